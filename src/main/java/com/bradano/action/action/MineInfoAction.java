package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

public interface MineInfoAction {

    /**
     * 修改昵称
     *
     * @param user_id
     * @param nickname
     * @param listener
     */
    void act_change_nickname(String user_id, String nickname, String platform, String token, ActionCallbackListener listener);

    /**
     * 收货地址
     *
     * @param id
     * @param listener
     */
    void act_rec_address(String id, ActionCallbackListener listener);

    void act_select_sex(String id, String sex, ActionCallbackListener listener);

    /*
    * 获取验证码
    * */
    void act_get_code(String mobile, String platform, ActionCallbackListener listener);


    /*
    * 获取区域列表
    * */
    void act_get_district(String parent_id, ActionCallbackListener listener);

    /*
     * 上传用户头像
     * */
    void act_upLoad_pc(String user_id, String file, ActionCallbackListener listener);

    void act_upLoad_pc(String user_id, String file, String token, ActionCallbackListener listener);

    /*
    * 修改密码
    * */
    void act_change_pwd(String pwd, String newPwld, String platform, String token, ActionCallbackListener listener);

    /*
    * 设置默认收货地址
    * */
    void act_is_default(String id, String aid, ActionCallbackListener listener);


    /*
    * 修改手机号
    * */
    void act_change_mobile(String user_id, String mobile_phone, ActionCallbackListener listener);

    /*
    * 修改手机
    * */
    void act_get_code_type(String mobile, String u_type, String platform, String token, ActionCallbackListener listener);

    /*
    * 添加编辑地址
    * */
    void act_edit_address(String user_id, String name, String mobile, String country, String province, String city, String area, String street_bro, String flat, ActionCallbackListener listener);

    /*
    * 删除收货地址
    * */
    void act_delete_address(String user_id, String address_id, ActionCallbackListener listener);

    /*
    * 更改手机号码验证
    * */
    void act_change_mobile(String user_id, String mobile_phone, String mobile_code, ActionCallbackListener listener);


    /*
    * 服务条款 隐私政策
    * */
    void fixedArticleDetails(String id, String lang, ActionCallbackListener listener);

    /*
     * 购物车数量
     * */
    void act_Cartnumber(String user_id, String platform, ActionCallbackListener listener);
}
