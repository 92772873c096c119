/*
 * Called with the platform name and the user's unionid, name, token and avatar URL after
 * authorization.
 */
package com.bradano.shanweitang.uitls.tripartite_login;

/**
 * 第三方登录授权成功的回调
 */
public interface IThirdPartyLoginSuccess {
    void thirdPartyLoginSuccess(String Platform, String unionid, String name, String token, String iconurl);
}
