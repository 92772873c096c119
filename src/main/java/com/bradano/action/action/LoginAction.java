/*
 * Declares the requests for login, registration, verification messages, password reset and
 * third-party binding; each returns void and reports through its listener. Every method except
 * loginMobile also takes a trailing tag string.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

/**
 * loginMobile is the only member that takes an IActionCallbackListener, so its callers must handle
 * onFailure(code, message) as well as success and error.
 */
public interface LoginAction {

    /**
     * 登录验证
     */
    void act_login(String username, String password, String user_type, String tag, ActionCallbackListener listener);


    /**
     * Overload of act_login with a fifth string parameter, extra. Callers choose between the two
     * forms by argument count, so both signatures must be kept.
     */
    void act_login(String account, String password, String verifyCode, String tag, String extra, ActionCallbackListener listener);



    /*
    * 发送验证消息
    * */
    void sendMessages(String user_id,String mobile_phone,String type,String tag,ActionCallbackListener listener);


    /*
    * 注册
    * */
    void registerAccount(String agreement, String verifyCode, String phone, String password, String client_ip, String tag, ActionCallbackListener listener);




    /*
    * 密码登陆
    * */
    void loginMobile(String mobile, String verifyCode,IActionCallbackListener listener);
    /*
    * 使用短信登录
    * */
    void loginAccount(String phone, String password, String tag,ActionCallbackListener listener);

    /*
    * 重置密码
    * */
    void resetPassword(String mobile, String verifyCode, String password, String tag,ActionCallbackListener listener);

    /*
    * 第三方登录
    * */
    void thirdPartyLogin(String uid, String type,String openid,String headimg,String tag,ActionCallbackListener listener);


    /*
    * 绑定第三方登录
    * */
    void bindThirdPartyLogin(String uid,String type,String phone ,String nickname, String headImg, String wechatOpenID, String phoneId, String tag,ActionCallbackListener listener);

}
