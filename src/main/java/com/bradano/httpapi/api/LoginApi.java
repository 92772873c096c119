/*
 * Declares account requests: config, password login, code login, third-party login, registration,
 * sending messages, password reset and third-party binding. All arguments are Strings.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface LoginApi {
    RequestBean getConfig();
    /**
     * Both act_login and loginAccount take a password; act_login also takes user_type.
     */
    RequestBean act_login(String username, String password, String user_type);
    RequestBean registerAccount(String agreement, String verifyCode, String phone, String password,String client_ip);
    RequestBean sendMessages(String user_id, String mobile_phone, String type);
    RequestBean loginAccount(String phone, String password);
    RequestBean loginMobile(String phone, String verifyCode);
    RequestBean resetPassword(String phone, String verifyCode, String password);
    RequestBean thirdPartyLogin(String uid, String type, String openid, String headimg);
    RequestBean bindThirdPartyLogin(String uid, String type, String phone, String nickname, String headImg, String wechatOpenID, String phoneId);
}
