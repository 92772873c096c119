/*
 * Cart actions that post requests from ShoppingCartApiImpl through HttpUtil and decode the JSON
 * replies with Gson. Results are delivered in two ways. shoppingcart_list_post builds its request
 * on a separate ShoppingCartApiImpl instance, reports to a caller-given ActionCallbackListener and
 * returns nothing. cart_dropCart and cart_updateCart build their requests through super and report
 * to the listener held by the RequestBean they return. Only JsonSyntaxException is caught while
 * decoding.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.ShoppingCartAction;
import com.bradano.action.bean.ShopCartInfoBean;
import com.bradano.action.bean.ShoppingCartBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.impl.ShoppingCartApiImpl;

public class ShoppingCartActionImpl extends ShoppingCartApiImpl implements ShoppingCartAction{
	/**
	 * Used only by shoppingcart_list_post; the other two methods build their requests through
	 * super.
	 */
	private ShoppingCartApiImpl shoppingCartApi;
	private Context context;
	public ShoppingCartActionImpl (Context context){
		this.context = context;
		shoppingCartApi = new ShoppingCartApiImpl();
	}
	
	@Override
	public void shoppingcart_list_post(String userid,final ActionCallbackListener callbackListener) {
		final RequestBean bean = shoppingCartApi.shoppingcart_list_post(userid);
		
		HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String result) {
				try {
					// This local bean hides the outer RequestBean named bean inside the listener.
					ShoppingCartBean bean = new Gson().fromJson(result, ShoppingCartBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					callbackListener.onError(e.getMessage());
				}
			}
			
			@Override
			public void Failure(int errorNo, String strMsg) {
				// The error number is discarded, so the callback gets only the message.
				callbackListener.onError(strMsg);
			}
			
			@Override
			public void Error(String error) {
				callbackListener.onError(error);
			}
		};
		
		HttpUtil.getInstance().RequestPost(bean.getURL(), bean.getMaps(), context,context.getClass().getSimpleName(), getResultListener);
	}

	@Override
	public RequestBean cart_dropCart(final String userid, String rec_id) {
		RequestBean bean = super.cart_dropCart(userid, rec_id);
		// finalBean is the name the anonymous listener uses to reach the returned RequestBean.
		final RequestBean finalBean = bean;
		HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String result) {
				try {
					// A drop reply is decoded as ShopCartInfoBean, while an update reply is
					// decoded as ShoppingCartBean.
					ShopCartInfoBean bean = new Gson().fromJson(result, ShopCartInfoBean.class);
					finalBean.getiRequestListener().onSuccess(finalBean.getURL(), bean);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					finalBean.getiRequestListener().onError(e.getMessage());
				}
			}
			
			@Override
			public void Failure(int errorNo, String strMsg) {
				// Here a failure goes to onError without its number. cart_updateCart instead
				// forwards both values to onFailure.
				finalBean.getiRequestListener().onError(strMsg);
			}
			
			@Override
			public void Error(String error) {
				finalBean.getiRequestListener().onError(error);
			}
		} ;
		HttpUtil.getInstance().RequestPost(bean.getURL(), bean.getMaps(), context,context.getClass().getSimpleName(), getResultListener);
		
		return bean;
	}

	@Override
	public RequestBean cart_updateCart(final String number, String userid,
			String rec_id, String goods_id) {
		RequestBean bean = super.cart_updateCart(number, userid, rec_id, goods_id);
		final RequestBean finalBean = bean;
		HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String result) {
				try {
					ShoppingCartBean bean = new Gson().fromJson(result, ShoppingCartBean.class);
					finalBean.getiRequestListener().onSuccess(finalBean.getURL(), bean);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					finalBean.getiRequestListener().onError(e.getMessage());
				}
			}
			
			@Override
			public void Failure(int errorNo, String strMsg) {
				finalBean.getiRequestListener().onFailure(errorNo, strMsg);
			}
			
			@Override
			public void Error(String error) {
				finalBean.getiRequestListener().onError(error);
			}
		} ;
		HttpUtil.getInstance().RequestPost(bean.getURL(), bean.getMaps(), context,context.getClass().getSimpleName(), getResultListener);
		
		return bean;
	}
}
