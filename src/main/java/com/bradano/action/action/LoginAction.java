package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

public interface LoginAction {

    /**
     * 登录验证
     */
    void act_login(String username, String password, String platform, String referer, ActionCallbackListener listener);


    void act_login(String username, String password, String captcha, String platform, String referer, ActionCallbackListener listener);



    /*
    * 发送验证消息
    * */
    void sendMessages(String act,String mobile,String u_type,String platform,ActionCallbackListener listener);


    /*
    * 注册
    * */
    void registerAccount(String username, String pwd, String pwdconfirm, String captcha, String platform, String token, ActionCallbackListener listener);




    /*
    * 密码登陆
    * */
    void loginMobile(String mobile, String pwd,IActionCallbackListener listener);
    /*
    * 使用短信登录
    * */
    void loginAccount(String mobile, String captcha, String token,ActionCallbackListener listener);

    /*
    * 重置密码
    * */
    void resetPassword(String pwd, String pwdconfirm, String captcha, String token,ActionCallbackListener listener);

    /*
    * 第三方登录
    * */
    void thirdPartyLogin(String pyj_open_id, String username,String nickname,String img_url,String token,ActionCallbackListener listener);


    /*
    * 绑定第三方登录
    * */
    void bindThirdPartyLogin(String pyj_open_id,String user_id,String is_bind_new ,String username, String img_url, String mobile_phone, String captcha, String token,ActionCallbackListener listener);

}
