package com.bradano.action.bean;

/**
 * ecsapi/user.php act_login 的返回
 */
public class LoginBean {
}
