package com.bradano.shanweitang.uitls.tripartite_login;

/**
 * 微博登录 (微博登录经友盟进行, 这里没有自己的操作)
 */
public class WeiboLogin {
}
