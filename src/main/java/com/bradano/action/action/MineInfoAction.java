/*
 * Declares the account-profile requests: nickname, sex, password and phone changes, verification
 * codes, delivery addresses, district list, avatar upload, fixed articles and cart count. Every
 * method returns void, takes a TaskKey string, and ends with an ActionCallbackListener that
 * receives onSuccess or onError.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

/**
 * Two member names are overloaded here. act_change_mobile has a one-string form and a form that
 * adds verfication_code. act_upLoad_pc has a path-only form and a form that adds a uid, so an
 * implementation must supply all four.
 */
public interface MineInfoAction {

    /**
     * 修改昵称
     *
     * @param name
     * @param email
     * @param listener
     */
    void act_change_nickname(String name, String email, String birthday, String TaskKey, ActionCallbackListener listener);

    /**
     * 收货地址
     *
     * @param TaskKey
     * @param listener
     */
    void act_rec_address(String TaskKey, ActionCallbackListener listener);

    void act_select_sex(String userid, String TaskKey, ActionCallbackListener listener);

    /*
    * 获取验证码
    * */
    void act_get_code(String mobile, String TaskKey, ActionCallbackListener listener);


    /*
    * 获取区域列表
    * */
    void act_get_district(String TaskKey, ActionCallbackListener listener);

    /*
     * 上传用户头像
     * */
    void act_upLoad_pc(String path, String TaskKey, ActionCallbackListener listener);

    /**
     * Differs from the act_upLoad_pc form above only by the leading uid; both forms end with the
     * TaskKey and the listener.
     */
    void act_upLoad_pc(String uid, String filePath, String TaskKey, ActionCallbackListener listener);

    /*
    * 修改密码
    * */
    void act_change_pwd(String old_password, String new_password, String verify_code, String TaskKey, ActionCallbackListener listener);

    /*
    * 设置默认收货地址
    * */
    void act_is_default(String id, String TaskKey, ActionCallbackListener listener);


    /*
    * 修改手机号
    * */
    void act_change_mobile(String mobile, String TaskKey, ActionCallbackListener listener);

    /*
    * 修改手机
    * */
    void act_get_code_type(String phone, String send_type, String thring_type, String TaskKey, ActionCallbackListener listener);

    /*
    * 添加编辑地址
    * */
    void act_edit_address(String id, String province, String city, String city2, String detailed_area, String username, String tel, String is_default_address, String TaskKey, ActionCallbackListener listener);

    /*
    * 删除收货地址
    * */
    void act_delete_address(String id, String TaskKey, ActionCallbackListener listener);

    /*
    * 更改手机号码验证
    * */
    void act_change_mobile(String phone, String verfication_code, String TaskKey, ActionCallbackListener listener);


    /*
    * 服务条款 隐私政策
    * */
    void fixedArticleDetails(String type_id, String TaskKey, ActionCallbackListener listener);

    /*
     * 购物车数量
     * */
    void act_Cartnumber(String user_id, String TaskKey, ActionCallbackListener listener);
}
