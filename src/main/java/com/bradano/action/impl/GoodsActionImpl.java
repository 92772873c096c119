/*
 * Sends goods, cart, gift and bargain requests and turns each JSON reply into a typed bean. The
 * callback-style methods get a RequestBean from the goodsApi field, wrap the caller's
 * ActionCallbackListener in an HttpUtil.GetResultListener that parses the body with Gson or
 * StringRequest, and send it as GET or POST through the HttpUtil singleton. The methods that
 * return a RequestBean build it through the inherited GoodsApiImpl methods via super, report to
 * the listener stored on that bean, and return the same bean. The callback-style methods drop the
 * HTTP failure code and send only its message to onError, while the RequestBean-style methods pass
 * it on through onFailure.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.GoodsAction;
import com.bradano.action.bean.BargainMallBean;
import com.bradano.action.bean.BargainReordListBean;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.CollectAddOrCancel;
import com.bradano.action.bean.DiscountSuitBean;
import com.bradano.action.bean.DoBargainBean;
import com.bradano.action.bean.GetGiftListBean;
import com.bradano.action.bean.GoodClassifyBean;
import com.bradano.action.bean.GoodsAttrBean;
import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.PresaleBean;
import com.bradano.action.bean.SearchGood;
import com.bradano.action.bean.SpikeGoodBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.GoodsApiImpl;

import java.util.Map;

public class GoodsActionImpl extends GoodsApiImpl implements GoodsAction {
	/**
	 * Passed with every request, and its class simple name tags most of them; searchGood uses its
	 * sn argument as the tag.
	 */
	private Context context;
	/**
	 * A separate GoodsApiImpl used only to build request beans for the callback-style methods; the
	 * overrides that return a RequestBean build it through super.
	 */
	private GoodsApiImpl goodsApi;


	public GoodsActionImpl(Context context) {
		this.context = context;
		goodsApi = new GoodsApiImpl();
	}


	@Override
	public void getPackageGoodsList(String userId, String packageId,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.getPackageGoodsList(userId, packageId);
		// A JsonSyntaxException while parsing becomes onError with an empty message. Error and
		// Failure both go to onError, so the caller never sees the failure code; the methods below
		// that take an ActionCallbackListener follow the same pattern.
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					DiscountSuitBean bean = new Gson().fromJson(result, DiscountSuitBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String msg) {
				callbackListener.onError(msg);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		// URL and parameter map both come from the RequestBean, so any parameter it leaves out
		// never reaches the server.
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void category_query_get(String catId, String supplierId,
			final ActionCallbackListener callbackListener) {
		// Category query for a catalogue and supplier id, parsed into GoodClassifyBean and sent as
		// GET.
		RequestBean requestBean = goodsApi.category_query_get(catId, supplierId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					GoodClassifyBean bean = new Gson().fromJson(result, GoodClassifyBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String msg) {
				callbackListener.onError(msg);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String url_ = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url_, maps, context, context.getClass().getSimpleName(), listener);

	}

	@Override
	public void goods_list_bargainLog(String userId, String bargainId, String page, String page_size,
                                      final ActionCallbackListener callbackListener) {
		// Page and page_size are passed through as strings unchanged; no paging state is kept
		// here, unlike ActionImpl.
		RequestBean requestBean = goodsApi.goods_list_bargainLog(userId, bargainId, page, page_size);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					BargainReordListBean bean = new Gson().fromJson(result, BargainReordListBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void goods_list_post(String userId, String catId, String supplierId, String brandId,
                                String minPrice, String maxPrice, String pageSize, String page,
                                String order, String sort, String filterJson, String keywords, String is_real,
                                final ActionCallbackListener callbackListener) {
		// The goods list goes out as POST with its filter fields in the parameter map and is
		// parsed into GoodsListBean, the same bean type the presale, group and bargain lists use.
		RequestBean requestBean = goodsApi.goods_list_post(userId, catId, supplierId, brandId, minPrice, maxPrice, pageSize, page,
				sort, order, filterJson, keywords, is_real);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					GoodsListBean bean = new Gson().fromJson(result, GoodsListBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public RequestBean getPresaleList(String presale_id, String page, String order, String sort,
			String keywords, final String userId) {
		// super builds the request; this override adds sending it and returns the same bean so the
		// caller can reach its URL and listener.
		RequestBean requestBean = super.getPresaleList(presale_id, page, order, sort, keywords, userId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				try {
					GoodsListBean bean = new Gson().fromJson(data, GoodsListBean.class);
					// The listener is read from the bean when the reply arrives, not when the
					// request is sent, and receives the request URL as its key so one listener can
					// tell several requests apart.
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (JsonSyntaxException e) {
					// Parse errors here carry the fixed text "json error" rather than an empty
					// message.
					requestBean.getiRequestListener().onError("json error");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				requestBean.getiRequestListener().onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				// Unlike the callback-style methods, the HTTP failure code reaches the caller
				// here.
				requestBean.getiRequestListener().onFailure(code, msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String urlx = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(urlx, maps, context, context.getClass().getSimpleName(), listener);
		return requestBean;
	}

	@Override
	public RequestBean getGroupList(String group_id, String page, String order, String sort,
			String keywords, final String userId) {
		// Same flow as getPresaleList: build through super, send as GET, report through the bean's
		// listener keyed by URL, and return the bean.
		RequestBean requestBean = super.getGroupList(group_id, page, order, sort, keywords, userId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				try {
					GoodsListBean bean = new Gson().fromJson(data, GoodsListBean.class);
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (JsonSyntaxException e) {
					requestBean.getiRequestListener().onError("json error");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				requestBean.getiRequestListener().onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				requestBean.getiRequestListener().onFailure(code, msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String urlx = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(urlx, maps, context, context.getClass().getSimpleName(), listener);
		return requestBean;
	}

	@Override
	public RequestBean getBarginList(String bargain_id, String page, String order, String sort,
			String keywords, final String userId) {
		// Same flow as getPresaleList, for the bargain list.
		RequestBean requestBean = super.getBarginList(bargain_id, page, order, sort, keywords, userId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				try {
					GoodsListBean bean = new Gson().fromJson(data, GoodsListBean.class);
					requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
				} catch (JsonSyntaxException e) {
					requestBean.getiRequestListener().onError("json error");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				requestBean.getiRequestListener().onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				requestBean.getiRequestListener().onFailure(code, msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String urlx = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(urlx, maps, context, context.getClass().getSimpleName(), listener);
		return requestBean;
	}

	@Override
	public void goods_detail_info_presale(String userId, String goodsId, String action_id, String current_num,
			final ActionCallbackListener callbackListener) {
		// Presale detail takes the activity id and current_num and parses the reply into
		// PresaleBean.
		RequestBean requestBean = goodsApi.goods_detail_info_presale(userId, goodsId, action_id, current_num);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					PresaleBean bean = new Gson().fromJson(result, PresaleBean.class);
					callbackListener.onSuccess(bean);
				} catch (Exception e) {
					e.printStackTrace();
					callbackListener.onError("数据发生错误");
				}
			}

			@Override
			public void Error(String msg) {
				callbackListener.onError(msg);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void goods_detail_info_get(String userId, String goodsId, String bargainId, String groupId, String proxyId,
                                      final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_detail_info_get(userId, goodsId, bargainId, groupId, proxyId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					// an empty "bonus" array is dropped before parsing
					if (result.contains("\"bonus\":[],")) {
						// For example, a body containing "bonus":[],"price":"9" becomes
						// "price":"9" before parsing. Only the form followed by a comma is
						// removed, so an empty bonus array that is the last member stays in place.
						result = result.replace("\"bonus\":[],", "");
					}

					// Parsed through StringRequest.getBean with a TypeToken instead of Gson
					// directly; a JsonSyntaxException thrown from it lands in the catch below.
					GoodsInfoBean bean = StringRequest.getBean(result, new TypeToken<GoodsInfoBean>() {
					});
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String msg) {
				callbackListener.onError(msg);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url_ = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url_, maps, context, context.getClass().getSimpleName(), listener);

	}

	@Override
	public void addGiftToCart(String userId, String actId, String giftIds,
			final ActionCallbackListener callbackListener) {
		// giftIds is passed as one string to the request builder; the reply uses
		// SubmitProductBean, as add_package_to_cart and submit_product_post do.
		RequestBean requestBean = goodsApi.addGiftToCart(userId, actId, giftIds);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					SubmitProductBean bean = new Gson().fromJson(result, SubmitProductBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url_ = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		// Sent as POST because it changes the cart, while cart_getGift below only reads and uses
		// GET.
		httpUtil.RequestPost(url_, maps, context, context.getClass().getSimpleName(), listener);

	}

	@Override
	public void cart_getGift(String userId, String packageId, final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.cart_getGift(userId, packageId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					// The gift list for a package is parsed into GetGiftListBean.
					GetGiftListBean bean = new Gson().fromJson(result, GetGiftListBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url_ = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url_, maps, context, context.getClass().getSimpleName(), listener);

	}

	@Override
	public void goods_seckill_list_get(String userId, String supplierId,
			final ActionCallbackListener callbackListener) {
		// The seckill list, scoped by user and supplier, is parsed into SpikeGoodBean.
		RequestBean requestBean = goodsApi.goods_seckill_list_get(userId, supplierId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					SpikeGoodBean bean = new Gson().fromJson(result, SpikeGoodBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void goods_comment_list_get(String goodsId, String userId, String page_size,
			String page, String cTag, String type,
			final ActionCallbackListener callbackListener) {
		// Comment paging and filter values go to the builder in the order page_size, page, cTag,
		// type.
		RequestBean requestBean = goodsApi.goods_comment_list_get(goodsId, userId, page_size, page, cTag, type);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					GoodsCommentBean bean = new Gson().fromJson(result, GoodsCommentBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void product_bargain_detail(String user_id, String bargain_id, String help_user_id,
			final ActionCallbackListener callbackListener) {
		// Reads one bargain as seen by help_user_id; submit_product_bargain below takes the same
		// three ids and POSTs the bargain action, answered with DoBargainBean.
		RequestBean requestBean = goodsApi.product_bargain_detail(user_id, bargain_id, help_user_id);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					BargainMallBean bean = new Gson().fromJson(result, BargainMallBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);

	}

	@Override
	public void submit_product_bargain(String user_id, String bargain_id, String help_user_id,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.submit_product_bargain(user_id, bargain_id, help_user_id);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					DoBargainBean bean = new Gson().fromJson(result, DoBargainBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(url, maps, context, context.getClass().getSimpleName(), listener);

	}

	@Override
	public void add_package_to_cart(String userId, String packageId,
			final ActionCallbackListener callbackListener) {
		// Adds a whole package to the cart with POST; the reply uses the same SubmitProductBean as
		// a single product submit.
		RequestBean requestBean = goodsApi.add_package_to_cart(userId, packageId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					SubmitProductBean bean = new Gson().fromJson(result, SubmitProductBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};

		HttpUtil httpUtil = HttpUtil.getInstance();
		String url_ = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(url_, maps, context, context.getClass().getSimpleName(), listener);


	}

	@Override
	public void submit_product_post(String userId, String jsonParam, final ActionCallbackListener callbackListener) {
		// jsonParam is handed to the builder as one string, so its content is whatever the caller
		// serialised.
		RequestBean requestBean = goodsApi.submit_product_post(userId, jsonParam);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				try {
					SubmitProductBean bean = new Gson().fromJson(data, SubmitProductBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void searchGood(String sn, final ActionCallbackListener callbackListener) {
		// The request is built with no arguments; sn is used only as the tag passed to HttpUtil,
		// where the other methods use the context's class name.
		RequestBean requestBean = goodsApi.searchGood();
		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(url, maps, context, sn, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				// Each callback checks for a null listener, so this method can be called with no
				// listener at all.
				if (callbackListener != null) {
					SearchGood bean = new Gson().fromJson(data, SearchGood.class);
					callbackListener.onSuccess(bean);
				}
			}

			@Override
			public void Error(String data) {
				if (callbackListener != null) {
					callbackListener.onError(data);
				}
			}

			@Override
			public void Failure(int code, String msg) {
				if (callbackListener != null) {
					callbackListener.onError(msg);
				}
			}
		});
	}

	@Override
	public void getGoodsPrice(String user_id, String act_id, String num, String goods_id, String attr, final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.getGoodsPrice(user_id, act_id, num, goods_id, attr);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					// Gson parses the object StringRequest.getJsonObj picks out of the reply, not
					// the whole body, so GoodsAttrBean maps to that inner object.
					GoodsAttrBean bean = new Gson().fromJson(StringRequest.getJsonObj(result), GoodsAttrBean.class);
					callbackListener.onSuccess(bean);
				} catch (JsonSyntaxException e) {
					callbackListener.onError("");
					e.printStackTrace();
				}
			}

			@Override
			public void Error(String data) {
				callbackListener.onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				callbackListener.onError(msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		// The price depends on act_id, num and attr, so it is requested again whenever those
		// values change.
		httpUtil.RequestPost(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public RequestBean addCollect(String userId, String goodsId) {
		RequestBean requestBean = super.addCollect(userId, goodsId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
				// The collect result is parsed with StringRequest.getBean and reported under the
				// request URL, the same key the list methods use.
				requestBean.getiRequestListener().onSuccess(requestBean.getURL(), StringRequest.getBean(data, new TypeToken<CollectAddOrCancel>() {}));
			}

			@Override
			public void Error(String data) {
				requestBean.getiRequestListener().onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				requestBean.getiRequestListener().onFailure(code, msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String urlx = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		// Sent as POST because it changes the user's collection; the RequestBean is returned so
		// the caller can read its URL and listener.
		httpUtil.RequestPost(urlx, maps, context, context.getClass().getSimpleName(), listener);
		return requestBean;
	}

	@Override
	public RequestBean cancelCollection(String objectId, String url) {
		return null;
	}

	@Override
	public RequestBean getShopCartNum(String userId) {
		// This override builds its request through goodsApi, not super, yet still reports through
		// that bean's listener and returns it.
		RequestBean requestBean = goodsApi.getShopCartNum(userId);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				CarMunberBean bean = StringRequest.getBean(result, new TypeToken<CarMunberBean>() {
				});
				// The success key is the fixed string "cart_num" rather than the URL, so a shared
				// listener must match on that string to recognise the cart count.
				requestBean.getiRequestListener().onSuccess("cart_num", bean);
			}

			@Override
			public void Error(String data) {
				requestBean.getiRequestListener().onError(data);
			}

			@Override
			public void Failure(int code, String msg) {
				requestBean.getiRequestListener().onFailure(code, msg);
			}
		};
		HttpUtil httpUtil = HttpUtil.getInstance();
		String urlx = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(urlx, maps, context, context.getClass().getSimpleName(), listener);
		return requestBean;
	}

}
