/*
 * Builds request descriptions for the user's profile: cart count, head image upload, profile
 * fields, phone change with SMS codes, delivery addresses, password change and fixed articles.
 * Most builders read the user id from a field set by the constructor or setUser_id; act_Cartnumber
 * and the two-argument act_upLoad_pc take it as an argument instead. Each method fills a fresh
 * TreeMap, passes it to ContactUtil.putConstantParams and returns a new RequestBean for a fixed
 * endpoint. The cart and head image requests also add an api_sign, computed by HttpUtil.Md5_Sign
 * from the map as it stands at that moment, so the order of the puts decides what the signature
 * covers.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.MineInfoApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class MineInfoImpl implements MineInfoApi
{
	/**
	 * Where a builder guards it with TextUtils.isEmpty, a null or empty id is left out; elsewhere
	 * it is put as it is.
	 */
	private String user_id;
	/**
	 * Holds the last request built; each call overwrites it.
	 */
	RequestBean requestBean;

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

	public MineInfoImpl(String user_id)
	{
		this.user_id = user_id;
	}

	@Override public RequestBean act_Cartnumber(String user_id)
	{
		Map<String,String> maps = new TreeMap<String,String>();
		// The parameter shadows the field, so the id passed in is the one sent and signed.
		maps.put("user_id", user_id);
		ContactUtil.putConstantParams(maps);
		// The signature is taken after the constant parameters are in but before api_sign itself
		// exists, so its input is user_id plus the constant parameters.
		maps.put("api_sign", HttpUtil.Md5_Sign(maps));
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=cart/getCartNum",maps);
		return requestBean;
	}

	@Override public RequestBean act_upLoad_pc(String value)
	{
		Map<String,String> map = new TreeMap<String,String>();
		ContactUtil.putConstantParams(map);
		map.put("user_id", user_id);
		// The signature is computed before headimg is added, so the image value is not in the
		// signed map; moving that put above this line would change the signature.
		map.put("api_sign", HttpUtil.Md5_Sign(map));
		map.put("headimg", value);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/updateHeadimg",map);
		return requestBean;
	}


	/**
	 * This works like the one-argument form, except that the user id comes from uid and headimg
	 * carries the given file path.
	 */
	@Override public RequestBean act_upLoad_pc(String uid, String filePath)
	{
		Map<String,String> map = new TreeMap<String,String>();
		ContactUtil.putConstantParams(map);
		map.put("user_id", uid);
		map.put("api_sign", HttpUtil.Md5_Sign(map));
		map.put("headimg", filePath);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/updateHeadimg",map);
		return requestBean;
	}

	/**
	 * 修改信息
	 * @param name
	 * @param email
	 * @param birthday
	 * @return
	 */
	@Override public RequestBean act_change_nickname(String name, String email, String birthday)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("user_id", user_id);
		// Each of name, email and birthday is sent only when it is non-empty, so a call can carry
		// just one of them.
		if(!TextUtils.isEmpty(name))
		{
			map.put("user_name", name);
		}
		if(!TextUtils.isEmpty(email))
		{
			map.put("email", email);
		}
		if(!TextUtils.isEmpty(birthday))
		{
			map.put("birthday", birthday);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/updateUserInfo",map);
		return requestBean;
	}

	@Override public RequestBean act_select_sex(String value)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// Sex goes to the same update endpoint as act_change_nickname, alone among the profile
		// fields.
		map.put("sex", value);
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/updateUserInfo",map);
		return requestBean;
	}

	@Override public RequestBean act_get_code(String phone)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("mobile_phone", phone);
		// send_type is fixed in this method; act_get_code_type lets the caller choose it.
		map.put("send_type", "5");
		if(!TextUtils.isEmpty(user_id))
		{
			map.put("user_id", user_id);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/sendMessage",map);
		return requestBean;
	}

	@Override public RequestBean act_get_code_type(String phone,String send_type,String thring_type)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// Every key here is optional: a null or empty argument, or an empty user id field, leaves
		// its key out.
		if(!TextUtils.isEmpty(phone))
		{
			map.put("mobile_phone", phone);
		}
		if(!TextUtils.isEmpty(send_type))
		{
			map.put("send_type", send_type);
		}
		if(!TextUtils.isEmpty(thring_type))
		{
			map.put("thrid_type", thring_type);
		}
		if(!TextUtils.isEmpty(user_id))
		{
			map.put("user_id", user_id);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/sendMessage",map);
		return requestBean;
	}

	/**
	 * Sends the phone number with its SMS code to the validation endpoint, whereas the
	 * one-argument overload sends the phone number alone to the profile update endpoint.
	 */
	@Override public RequestBean act_change_mobile(String phone, String verfication_code)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("mobile_phone", phone);
		map.put("mobile_code", verfication_code);
		if(!TextUtils.isEmpty(user_id))
		{
			map.put("user_id", user_id);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/validate_phone",map);
		return requestBean;
	}

	@Override public RequestBean act_change_mobile(String phone)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("mobile_phone", phone);
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/updateUserInfo",map);
		return requestBean;
	}

	@Override public RequestBean act_rec_address()
	{
		Map<String,String> map = new TreeMap<String,String>();
		// Paging is fixed at the first page of ten entries.
		map.put("page", "1");
		map.put("page_size", "10");
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/getUserAddress",map);
		return requestBean;
	}

	@Override public RequestBean act_delete_address(String id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("address_id", id);
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/dropUserAddress",map);
		return requestBean;
	}

	@Override public RequestBean act_is_default(String id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("address_id", id);
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/setUserDefaultAddress",map);
		return requestBean;
	}

	@Override public RequestBean act_get_district()
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=region/index",map);
		return requestBean;
	}

	@Override public RequestBean act_edit_address(String id, String province, String city, String city2, String detailed_area, String username, String tel, String is_default_address)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// address_id is sent only for a non-empty id.
		if(!TextUtils.isEmpty(id))
		{
			map.put("address_id", id);
		}
		// Null province, city and district become empty strings, while address, consignee, mobile
		// and is_default are put as given, null included.
		map.put("province", province == null ? "" : province);
		map.put("city", city == null ? "" : city);
		// The city2 argument is sent under the key district.
		map.put("district", city2 == null ? "" : city2);
		map.put("address", detailed_area);
		map.put("consignee", username);
		map.put("mobile", tel);
		map.put("is_default", is_default_address);
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/updateUserAddress",map);
		return requestBean;
	}

	@Override public RequestBean act_change_pwd(String old_password, String new_password, String verify_code)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// Both passwords and the verification code are put unchecked, so null values reach the map
		// as they are.
		map.put("old_password", old_password);
		map.put("new_password", new_password);
		map.put("verify_code", verify_code);
		map.put("user_id", user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=passport/updateUserPWD",map);
		return requestBean;
	}

	@Override public RequestBean fixedArticleDetails(String type_id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// The article is chosen by type_id, whereas MessageImpl.articleDetails chooses it by id.
		map.put("user_id",user_id);
		map.put("type_id",type_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=article/getArticleTypeDefault",map);
		return requestBean;
	}
}
