/*
 * Builds request descriptions for one user's message and article endpoints. The user id lives in a
 * field that is set by the constructor and can be replaced with setUser_id. Every builder reads
 * that field, so changing it affects all later requests. Each method fills a fresh TreeMap, passes
 * it to ContactUtil.putConstantParams, wraps it with a fixed endpoint in a new RequestBean and
 * returns it.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.MessageApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class MessageImpl implements MessageApi
{
	/**
	 * Holds the last request built; every builder overwrites it.
	 */
	RequestBean requestBean;
	/**
	 * Put into every map without an emptiness check, so a null id is sent as a null value rather
	 * than left out.
	 */
	private String user_id;

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

	public MessageImpl(String user_id)
	{
		this.user_id = user_id;
	}

	//====================================================消息
	@Override public RequestBean my_message(String user_id, String page_size)
	{
		Map<String,String> map = new TreeMap<String,String>();
		// The user_id argument is not read; the field is sent instead, so the id comes from the
		// constructor or setUser_id.
		map.put("user_id",this.user_id);
		map.put("page_size",page_size);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/getMyNews",map);
		return requestBean;
	}

	//获取文章列表
	@Override public RequestBean articleList(String cat_id,String page, String page_size)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("cat_id",cat_id);
		map.put("user_id",user_id);
		map.put("page",page);
		map.put("page_size",page_size);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=article/getArticleList",map);
		return requestBean;
	}

	@Override public RequestBean articleDetails(String id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("user_id",user_id);
		map.put("id",id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=article/getArticleDefault",map);
		return requestBean;
	}

	/**
	 * Builds the same parameters for the same endpoint as getMyNewsDetail.
	 */
	@Override public RequestBean act_message_detail(String l_id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("l_id",l_id);
		map.put("user_id",user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/getMyNewsDetail",map);
		return requestBean;
	}

	/**
	 * Builds the same parameters for the same endpoint as deleteMyNews.
	 */
	@Override public RequestBean act_delete_message(String l_id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("l_id",l_id);
		map.put("user_id",user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/delMyNews",map);
		return requestBean;
	}

	@Override public RequestBean act_all_read()
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("user_id",user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/readMessageMore",map);
		return requestBean;
	}

	@Override public RequestBean deleteMyNews(String l_id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("l_id",l_id);
		map.put("user_id",user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/delMyNews",map);
		return requestBean;
	}

	@Override public RequestBean haveRead(String l_id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("user_id",user_id);
		// Without a non-empty l_id, the request carries only user_id and the constant parameters,
		// so it reaches the same endpoint with no message named.
		if(!TextUtils.isEmpty(l_id))
		{
			map.put("l_id",l_id);
		}
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/getMyNewsChange",map);
		return requestBean;
	}

	@Override public RequestBean getMyNewsDetail(String l_id)
	{
		Map<String,String> map = new TreeMap<String,String>();
		map.put("l_id",l_id);
		map.put("user_id",user_id);
		ContactUtil.putConstantParams(map);
		requestBean = new RequestBean("https://www.shop-api.example/qdapi/?act=user/getMyNewsDetail",map);
		return requestBean;
	}
}
