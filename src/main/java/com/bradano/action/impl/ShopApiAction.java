/*
 * Turns the shop request descriptions built by ShopApiImpl into live HTTP calls whose responses
 * arrive as typed beans. Each overridden method asks super for a RequestBean, sends it by GET or
 * POST through the two helper methods, and reports to the listener read from that same
 * RequestBean. A parsed bean goes to onSuccess with the request URL, and any exception while
 * parsing becomes onError with the net_error string. Transport failures and errors are passed on
 * unchanged. The Context supplies that string and is handed to HttpUtil with its simple class
 * name.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.R;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.ShopApiImpl;

public class ShopApiAction extends ShopApiImpl{
	private Context context;
	
	public ShopApiAction(Context context){
		this.context = context;
	}
	/**
	 * 获取供应商详情
	 */
	@Override
	public RequestBean getSupplierDetails(String proid,String token){
		// super only builds the URL and parameters; the request is sent by httpRequestGet below.
		final RequestBean requestBean = super.getSupplierDetails(proid, token);
		httpRequestGet(requestBean,new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String result) {
				try {
					// Only this method runs the body through StringRequest.getJsonObj before
					// mapping it to ShopBean. A body that fails either step lands in the catch
					// below.
					ShopBean bean = StringRequest.getBean(StringRequest.getJsonObj(result).toString(), new TypeToken<ShopBean>() {
					});
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (Exception e) {
					// Every exception here, not only JSON errors, reaches the listener as the same
					// localized net_error text.
					requestBean.getiRequestListener().onError(context.getString(R.string.net_error));
				}
			}
			
			@Override
			public void Failure(int errorNo, String strMsg) {
				// Unlike the parse path, a failure keeps its error number and message.
				requestBean.getiRequestListener().onFailure(errorNo, strMsg);
			}
			
			@Override
			public void Error(String error) {
				requestBean.getiRequestListener().onError(error);
			}
		});
		
		return requestBean;
	}
	/**
	 * 获取供应商内商品
	 */
	@Override
	public RequestBean getSupplierGoods(String supplierId, String token,
			String pageIndex, String pageSize, String sort, String order) {
		final RequestBean requestBean = super.getSupplierGoods(supplierId, token, pageIndex, pageSize, sort, order);
		// Supplier goods are fetched by POST, while supplier details use GET.
		httpRequestPost(requestBean,new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String result) {
				try {
					GoodsListBean bean = StringRequest.getBean(result.toString(), new TypeToken<GoodsListBean>() {
					});
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (Exception e) {
					requestBean.getiRequestListener().onError(context.getString(R.string.net_error));
				}
			}
			
			@Override
			public void Failure(int errorNo, String strMsg) {
				requestBean.getiRequestListener().onFailure(errorNo, strMsg);
			}
			
			@Override
			public void Error(String error) {
				requestBean.getiRequestListener().onError(error);
			}
		});
		
		return requestBean;
	}
	/**
	 * 供应商收藏/取消收藏
	 */
	@Override
	public RequestBean getSupplierGuanzhu(String proid, String token) {
		final RequestBean requestBean = super.getSupplierGuanzhu(proid, token);
		httpRequestPost(requestBean,new HttpUtil.GetResultListener() {
			
			@Override
			public void Result(String result) {
				try {
					// Both follow and unfollow return a JsonMessageBean, so the caller reads the
					// outcome from that message.
					JsonMessageBean bean = StringRequest.getBean(result.toString(), new TypeToken<JsonMessageBean>() {
					});
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (Exception e) {
					requestBean.getiRequestListener().onError(context.getString(R.string.net_error));
				}
			}
			
			@Override
			public void Failure(int errorNo, String strMsg) {
				requestBean.getiRequestListener().onFailure(errorNo, strMsg);
			}
			
			@Override
			public void Error(String error) {
				requestBean.getiRequestListener().onError(error);
			}
		});
		
		return requestBean;
	}
	
	public void httpRequestPost(RequestBean requestBean, HttpUtil.GetResultListener getResultListener){
		// The caller's Context and its simple class name are passed with the URL and parameter
		// map; the listener receives the response.
		HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
	}
	
	public void httpRequestGet(RequestBean requestBean, HttpUtil.GetResultListener getResultListener){
		HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
	}
}
