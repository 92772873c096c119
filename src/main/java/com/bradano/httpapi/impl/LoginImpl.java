/*
 * Builds request descriptions for account endpoints: app configuration, login by password, SMS
 * code or third-party account, registration, SMS sending, password reset and third-party binding.
 * Each method fills a fresh TreeMap, which keeps the keys sorted by name, pairs it with a fixed
 * endpoint address in a new RequestBean and returns it without sending anything. Every method
 * except act_login passes the map to ContactUtil.putConstantParams after its own keys are in.
 * Arguments guarded by TextUtils.isEmpty are optional, so a null or empty value leaves that key
 * out.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.LoginApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class LoginImpl implements LoginApi
{
	/**
	 * Holds the RequestBean from the most recent call on this instance; every builder overwrites
	 * it, so callers should use the returned reference.
	 */
	RequestBean requestBean;


	@Override public RequestBean getConfig()
	{
		Map<String,String> map = new TreeMap<String,String>();
		// The map starts empty, so this request carries only what ContactUtil.putConstantParams
		// adds.
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=index/getConfig",map);
		return requestBean;
	}

	/**
	 * 登录
	 * @param username
	 * @param password
	 * @param user_type
	 * @return
	 */
	@Override public RequestBean act_login(String username, String password, String user_type)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// Unlike the other builders, this one puts the action and the api key itself instead of
		// calling ContactUtil.putConstantParams. It targets a different script, and the action is
		// named in the map rather than in the address.
		map.put("act","act_login");
		map.put("username",username);
		map.put("password",password);
		map.put("user_type",user_type);
		map.put("api_key", ContactUtil.App_key);
		requestBean = new RequestBean("https://www.shop-api.example/ecsapi/user.php",map);
		return requestBean;
	}

	/**
	 * 注册
	 * @param agreement
	 * @param verifyCode
	 * @param phone
	 * @param password
	 * @param client_ip
	 * @return
	 */
	@Override public RequestBean registerAccount(String agreement, String verifyCode, String phone, String password,String client_ip)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// These required values are put as given, nulls included, because a TreeMap accepts null
		// values; only client_ip below is skipped when empty.
		map.put("password",password);
		map.put("mobile_phone",phone);
		map.put("mobile_code",verifyCode);
		map.put("agreement",agreement);
		if(!TextUtils.isEmpty(client_ip))
		{
			map.put("client_ip",client_ip);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/act_register",map);
		return requestBean;
	}

	@Override public RequestBean sendMessages(String user_id, String mobile_phone, String type)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// user_id is sent only when it is non-empty, so the same request serves callers with or
		// without an id.
		if(!TextUtils.isEmpty(user_id))
		{
			map.put("user_id",user_id);
		}
		map.put("mobile_phone",mobile_phone);
		map.put("send_type",type);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/sendMessage",map);
		return requestBean;
	}

	@Override public RequestBean loginAccount(String phone, String password)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// The phone number is sent under the key username.
		map.put("username",phone);
		map.put("password",password);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/act_login",map);
		return requestBean;
	}

	@Override public RequestBean loginMobile(String phone, String verifyCode)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("mobile_phone",phone);
		map.put("mobile_code",verifyCode);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/login_mobile_info",map);
		return requestBean;
	}

	@Override public RequestBean resetPassword(String phone, String verifyCode, String password)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("mobile_phone",phone);
		map.put("verify_code",verifyCode);
		map.put("password",password);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/reset_password",map);
		return requestBean;
	}

	@Override public RequestBean thirdPartyLogin(String uid, String type, String openid, String headimg)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("uid",uid);
		map.put("type",type);

		// openid and headimg are optional here, while uid and type are always put.
		if(!TextUtils.isEmpty(openid))
		{
			map.put("openid",openid);
		}
		if(!TextUtils.isEmpty(headimg))
		{
			map.put("headimg",headimg);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/thirdPartLogin",map);
		return requestBean;
	}

	@Override public RequestBean bindThirdPartyLogin(String uid, String type, String phone, String nickname, String headImg, String wechatOpenID, String phoneId)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// uid is optional here, unlike in thirdPartyLogin, and nickname and headimg are put even
		// when they are null.
		if(!TextUtils.isEmpty(uid))
		{
			map.put("uid",uid);
		}
		map.put("type",type);
		map.put("phone",phone);
		if(!TextUtils.isEmpty(wechatOpenID))
		{
			map.put("openid",wechatOpenID);
		}
		if(!TextUtils.isEmpty(phoneId))
		{
			// The phoneId argument is sent under the key client_ip.
			map.put("client_ip",phoneId);
		}

		map.put("nickname",nickname);
		map.put("headimg",headImg);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/thirdPartBind",map);
		return requestBean;
	}
}
