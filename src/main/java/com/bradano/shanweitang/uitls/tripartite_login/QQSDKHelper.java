package com.bradano.shanweitang.uitls.tripartite_login;

/**
 * QQ 登录助手 (QQ 登录经友盟进行, 这里没有自己的操作)
 */
public class QQSDKHelper {
}
