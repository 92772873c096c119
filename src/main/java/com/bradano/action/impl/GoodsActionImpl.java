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
	private Context context;
	private GoodsApiImpl goodsApi;


	public GoodsActionImpl(Context context) {
		this.context = context;
		goodsApi = new GoodsApiImpl();
	}


	@Override
	public void getPackageGoodsList(String suit_id, String market_id,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.getPackageGoodsList(suit_id, market_id);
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
		httpUtil.RequestGet(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public void category_query_get(String url, String id,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.category_query_get(url, id);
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
	public void goods_list_bargainLog(String sort, String order, String page, String page_size,
                                      final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_list_bargainLog(sort, order, page, page_size);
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
	public void goods_list_post(String sort, String order, String page, String size,
                                String categroy_id, String is_new, String is_best, String is_hot,
                                String brand, String max_price, String min_price, String attr, String keywords,
                                final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_list_post(sort, order, page, size, categroy_id, is_new, is_best, is_hot,
				max_price, brand, min_price, attr, keywords);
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
	public RequestBean getPresaleList(String sort, String order, String page, String page_size,
			String referer, final String url) {
		RequestBean requestBean = super.getPresaleList(sort, order, page, page_size, referer, url);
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
	public RequestBean getGroupList(String sort, String order, String page, String page_size,
			String referer, final String url) {
		RequestBean requestBean = super.getGroupList(sort, order, page, page_size, referer, url);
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
	public RequestBean getBarginList(String sort, String order, String page, String page_size,
			String referer, final String url) {
		RequestBean requestBean = super.getBarginList(sort, order, page, page_size, referer, url);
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
	public void goods_detail_info_presale(String id, String prom_id, String prom_type, String token,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_detail_info_presale(id, prom_id, prom_type, token);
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
	public void goods_detail_info_get(String url, String id, String user_id, String location_id, String token,
                                      final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_detail_info_get(url, id, user_id, location_id, token);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
					// an empty "bonus" array is dropped before parsing
					if (result.contains("\"bonus\":[],")) {
						result = result.replace("\"bonus\":[],", "");
					}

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
	public void addGiftToCart(String url, String gift_id, String token,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.addGiftToCart(url, gift_id, token);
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
	public void cart_getGift(String size, String token, final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.cart_getGift(size, token);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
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
	public void goods_seckill_list_get(String sort, String order,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_seckill_list_get(sort, order);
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
	public void goods_comment_list_get(String id, String page, String page_size,
			String comment_type, String is_img, String token,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.goods_comment_list_get(id, page, page_size, comment_type, is_img, token);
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
	public void product_bargain_detail(String id, String token, String mine_type,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.product_bargain_detail(id, token, mine_type);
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
	public void submit_product_bargain(String id, String token, String web_id,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.submit_product_bargain(id, token, web_id);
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
	public void add_package_to_cart(String package_id, String token,
			final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.add_package_to_cart(package_id, token);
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
	public void submit_product_post(String rec_id, String token, final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.submit_product_post(rec_id, token);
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
		RequestBean requestBean = goodsApi.searchGood();
		HttpUtil httpUtil = HttpUtil.getInstance();
		String url = requestBean.getURL();
		Map<String, String> maps = requestBean.getMaps();
		httpUtil.RequestPost(url, maps, context, sn, new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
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
	public void getGoodsPrice(String id, String is_goods_attr, String not_goods_attr, String goodsAttrId, String number, final ActionCallbackListener callbackListener) {
		RequestBean requestBean = goodsApi.getGoodsPrice(id, is_goods_attr, not_goods_attr, goodsAttrId, number);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				try {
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
		httpUtil.RequestPost(url, maps, context, context.getClass().getSimpleName(), listener);
	}

	@Override
	public RequestBean addCollect(String objectId, String url) {
		RequestBean requestBean = super.addCollect(objectId, url);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String data) {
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
		httpUtil.RequestPost(urlx, maps, context, context.getClass().getSimpleName(), listener);
		return requestBean;
	}

	@Override
	public RequestBean cancelCollection(String objectId, String url) {
		return null;
	}

	@Override
	public RequestBean getShopCartNum(String parma) {
		RequestBean requestBean = goodsApi.getShopCartNum(parma);
		HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
			@Override
			public void Result(String result) {
				CarMunberBean bean = StringRequest.getBean(result, new TypeToken<CarMunberBean>() {
				});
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
