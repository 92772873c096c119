/*
 * A bottom popup for choosing one value for each goods property, adjusting a purchase quantity and
 * submitting the choice to the caller's Handler. The constructor inflates the layout, init binds
 * views and click handling, and init_view sizes the selection arrays to the property count and
 * wires the property picker. Each pick fills one slot. Only once every slot is filled does it
 * query price and stock with flow_type, and the result enables or disables the commit button.
 * Commit needs isChoseGuige set, then posts a SUBMIT_PRODUCT message with quantity, quick flag and
 * spec ids, and dismisses.
 */
package com.bradano.shanweitang.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsAttrBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsValues;
import com.bradano.action.bean.GroupInfoBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShopPopWindow extends PopupWindow implements View.OnClickListener {
	LinearLayout ll_sn_layout;// 属性布局
	/**
	 * Value of Message.what that the caller's Handler receives when the user confirms.
	 */
	public static final int SUBMIT_PRODUCT = 9001;// 提交订单
	private GroupInfoBean groupInfoBean;
	private String GoodsPrice;
	/**
	 * One slot per goods property, indexed by the picker's layout tag; a null slot means that
	 * property is still unchosen.
	 */
	private String[] SpeceIdStrArry;
	private String[] SpeceNameStrArry;
	private GoodsValues GoodsItembean = new GoodsValues();
	private View contenView;
	ImageView img_dismiss;
	Button commit;

	private Context context;

	private GoodsBean goodsBean;
	TextView tv_goods_price, tv_goods_nums;
	ImageView img_goods_Img;
	EditText tv_buy_Nums;// 购买数量
	ImageView shopPopJian, shopPopAdd;
	NestedScrollView ns_view;
	private boolean isChoseGuige = false;// 如果没有选中规格则不给添加
	/**
	 * Filled from SpeceIdStrArry on commit and sent in the bundle under "spec".
	 */
	private ArrayList<String> SpeceList = new ArrayList();
	Handler handler;
	ShopGoodsTypeLinearLayout popShopGuigeLin;// 属性
	/**
	 * Comma-joined selected ids sent to the price query, e.g. "3,7" for two chosen properties.
	 */
	String SpesIdStr = "";
	/**
	 * Passed as-is to getGoodsPrice, so it must be set before the user picks a property to affect
	 * the query.
	 */
	private String flow_type = "";
	private String groptag = "";
	private String quick;

	public String getFlow_type() {
		return flow_type;
	}

	public void setFlow_type(String flow_type) {
		this.flow_type = flow_type;
	}

	public String getGroptag() {
		return groptag;
	}

	public void setGroptag(String groptag) {
		this.groptag = groptag;
	}

	private GoodsActionImpl goodsAction;
	Dialog dialog;
	private TextView shopPop_attr;

	/**
	 * goodsBeans must not be null, because init_view reads its properties unconditionally;
	 * mhandler receives the submit message.
	 */
	public ShopPopWindow(Context context, Handler mhandler, GoodsBean goodsBeans, String quick) {
		this.quick = quick;
		goodsAction = new GoodsActionImpl(context);
		this.context = context;
		contenView = View.inflate(context, R.layout.pop_shop_view, null);
		// 设置弹出窗体的View
		this.setContentView(contenView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// A focusable popup can receive soft-keyboard input, which the quantity EditText needs.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.handler = mhandler;
		this.goodsBean = goodsBeans;
		// init must run first, since init_view and the listeners below use the views it looks up.
		init();
		init_view();
		// The cursor stays hidden until the first touch; onTouch returns false so the EditText
		// still handles the event itself.
		tv_buy_Nums.setCursorVisible(false);
		tv_buy_Nums.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_UP:// 手指抬起
								break;
							case MotionEvent.ACTION_DOWN:// 手指按下
								tv_buy_Nums.setCursorVisible(true);
								break;
							case MotionEvent.ACTION_MOVE:// 手指移动
								break;
						}
						return false;
					}
				});

		tv_buy_Nums.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				}
		);
	}

	/**
	 * The scroll area is shown only when the goods has at least one property.
	 */
	private void init_view() {
		if (goodsBean != null) {
			if (goodsBean.getProperties() != null) {
				if (goodsBean.getProperties().size() > 0) {
					ns_view.setVisibility(View.VISIBLE);
				}
			}
		}
		popShopGuigeLin.setdatas(goodsBean);
		// A null property list gives zero-length arrays, so no slots exist to fill.
		int propSize = goodsBean.getProperties() != null ? goodsBean.getProperties().size() : 0;
		SpeceIdStrArry = new String[propSize];
		SpeceNameStrArry = new String[propSize];

		// With an empty property list there is nothing to choose, so commit is allowed at once; a
		// null list leaves isChoseGuige false.
		if (goodsBean.getProperties() != null) {
			if (goodsBean.getProperties().size() == 0) {
				shopPop_attr.setText("");
				isChoseGuige = true;
			}
		}
		popShopGuigeLin.setItemClickListener(new ShopGoodsTypeLinearLayout.ItemClickListener() {
					@Override
					public void itmeClick(Object item) {
						boolean canGetPrice = true;
						GoodsValues goodsValues = (GoodsValues) item;
						MyLog.logResponse(goodsValues.toString());
						// Stores the pick only at the index equal to its layout tag; a tag outside
						// the property range changes nothing.
						for (int i = 0; i < goodsBean.getProperties().size(); i++) {
							if (i == goodsValues.getTAG_Layout()) {
								SpeceIdStrArry[i] = goodsValues.getId();
								SpeceNameStrArry[i] = goodsValues.getLabel();
							}
						}
						SpesIdStr = "";
						// Example: slots "3", null, "7" build "3,null,7," and set canGetPrice
						// false, so no price query is made.
						for (int m = 0; m < SpeceIdStrArry.length; m++) {
							SpesIdStr += SpeceIdStrArry[m] + ",";
							if (SpeceIdStrArry[m] == null) {
								canGetPrice = false;
							}

						}
						// The length check matters for zero properties, where the loop leaves the
						// string empty and substring would fail.
						if (SpesIdStr != null && SpesIdStr.length() > 0) {
							SpesIdStr = SpesIdStr.substring(0, SpesIdStr.length() - 1);
						}
						String SpeceNameStr = "";
						// Unchosen properties are skipped, so the label shows only what has been
						// picked so far.
						for (int l = 0; l < SpeceNameStrArry.length; l++) {
							if (SpeceNameStrArry[l] != null) {
								SpeceNameStr += SpeceNameStrArry[l] + " ";
							}
						}
						shopPop_attr.setText(SpeceNameStr);
						// 还有未选的属性时不查询价格
						if (!canGetPrice) {
							return;
						}
						// The loading dialog is dismissed in both the success and error callbacks.
						dialog = DialogUtil.loadingDialog(context);
						dialog.show();
						goodsAction.getGoodsPrice(BaseApplication.user_id, goodsBean.getGoods_id(), "1", SpesIdStr
								, flow_type, new
										ActionCallbackListener() {

									@Override
									public void onSuccess(Object data) {
										dialog.dismiss();
										final GoodsAttrBean goodsAttrBean = (GoodsAttrBean) data;
										if (goodsAttrBean.getAttr_num() != null) {
											// Zero stock turns commit into a disabled grey button;
											// isChoseGuige is left as it was, but the disabled
											// button blocks submission.
											if (goodsAttrBean.getAttr_num().equals("0")) {// 库存为0的属性
												tv_goods_nums.setText("暂无库存");
												commit.setText("缺货");
												commit.setEnabled(false);
												commit.setBackgroundResource(R.color.gray);
											} else {
												tv_goods_nums.setText("库存" + goodsAttrBean.getAttr_num() + "件");
												isChoseGuige = true;
												tv_goods_price.setText(goodsAttrBean.getResult());
												commit.setText("确认");
												commit.setEnabled(true);
												commit.setBackgroundResource(R.color.red);
											}
										} else {
											// A missing stock value disables commit without
											// showing a price.
											tv_goods_nums.setText("");
											commit.setEnabled(false);
										}
									}

									@Override
									public void onError(String data) {
										dialog.dismiss();
										// A failed query clears isChoseGuige, so commit shows the
										// choose-attribute prompt until a later query succeeds.
										isChoseGuige = false;
										ToastUtil.showToast(context, data);
									}
								});
					}
				}
		);
		SetInitHight();
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, giving the content's natural height; it is capped at
	 * 150dp, e.g. 450px at density 3.
	 */
	private void SetInitHight() {// 设置列表的高度

		ns_view.measure(0, 0);
		if (ns_view.getMeasuredHeight() > dip2px(context, 150f)) {
			ViewGroup.LayoutParams lp = ns_view.getLayoutParams();
			lp.height = dip2px(context, 150f);
			ns_view.setLayoutParams(lp);
		}

	}

	private void init() {
		ll_sn_layout = (LinearLayout) contenView.findViewById(R.id.ll_sn_layout);
		ns_view = (NestedScrollView) contenView.findViewById(R.id.ns_view);
		tv_goods_price = (TextView) contenView.findViewById(R.id.shopPop_price);
		shopPop_attr = (TextView) contenView.findViewById(R.id.shopPop_attr);
		tv_goods_nums = (TextView) contenView.findViewById(R.id.shopPop_num);
		tv_buy_Nums = (EditText) contenView.findViewById(R.id.tv_buy_nums);
		img_dismiss = (ImageView) contenView.findViewById(R.id.pop_shop_dismiss);
		shopPopJian = (ImageView) contenView.findViewById(R.id.shopPop_jian);
		shopPopAdd = (ImageView) contenView.findViewById(R.id.shopPop_add);
		img_goods_Img = (ImageView) contenView.findViewById(R.id.shopPop_img);
		commit = (Button) contenView.findViewById(R.id.commit);

		// Commit starts enabled; whether a press submits depends on isChoseGuige.
		commit.setEnabled(true);

		popShopGuigeLin = (ShopGoodsTypeLinearLayout) contenView.findViewById(R.id.pop_shop_guige_lin);
		commit.setOnClickListener(this);
		shopPopAdd.setOnClickListener(this);
		shopPopJian.setOnClickListener(this);
		img_dismiss.setOnClickListener(this);
	}

	/**
	 * An empty or null URL shows the placeholder drawable instead of loading.
	 */
	public void setShopPop_img(String picUrl) {
		if (!TextUtils.isEmpty(picUrl)) {
			ImageLoader.getInstance().displayImage(picUrl, img_goods_Img, BaseApplication.options);
		} else {
			img_goods_Img.setImageResource(R.drawable.defult_goods__icon_48dp);
		}
	}

	public void setShopPop_price(String Price) {
		tv_goods_price.setText(Price);
	}

	public void setShopPop_goodNums(String goodNums) {
		tv_goods_nums.setText("库存" + goodNums + "件");
	}

	/**
	 * Floors the quantity at 1: 3 becomes 2, and both 1 and an empty field (read as 0) become 1.
	 */
	private void Jian_num(int buy_num, TextView tv_buy_Nums) {
		if (buy_num > 1) {
			buy_num = buy_num - 1;
		} else {
			buy_num = 1;
		}
		tv_buy_Nums.setText(String.valueOf(buy_num));
	}

	/**
	 * Any value of 0 or below becomes 1, otherwise it increases by one, e.g. 4 becomes 5.
	 */
	private void add_num(int buy_Num, TextView tv_buy_Nums) {
		if (buy_Num > 0) {
			buy_Num = buy_Num + 1;
		} else {
			buy_Num = 1;
		}
		tv_buy_Nums.setText(String.valueOf(buy_Num));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shopPop_jian:
				// An empty field is read as 0 before being adjusted.
				int buy_num = TextUtils.isEmpty(tv_buy_Nums.getText()) ? 0 : Integer.valueOf(tv_buy_Nums.getText().toString());
				Jian_num(buy_num, tv_buy_Nums);
				break;
			case R.id.shopPop_add:
				int buy_Num = TextUtils.isEmpty(tv_buy_Nums.getText()) ? 0 : Integer.valueOf(tv_buy_Nums.getText().toString());
				add_num(buy_Num, tv_buy_Nums);
				break;
			case R.id.commit:
				if (!isChoseGuige) {
					ToastUtil.showToast(context, context.getString(R.string.please_choos_attr));
				} else {
					// Copies ids in property order; with zero properties the list stays as it was.
					for (int n = 0; n < SpeceIdStrArry.length; n++) {
						SpeceList.add(SpeceIdStrArry[n]);
					}
					Message msg = handler.obtainMessage();
					msg.what = SUBMIT_PRODUCT;
					Bundle bundle = new Bundle();
					// The quantity is sent as the raw field text.
					bundle.putString("order_number", tv_buy_Nums.getText().toString());
					bundle.putString("quick", quick);
					bundle.putStringArrayList("spec", SpeceList);
					msg.setData(bundle);
					handler.sendMessage(msg);
					// The popup closes after the message is queued, so the caller handles the
					// order from the Handler.
					dismiss();
				}
				break;
			case R.id.pop_shop_dismiss:
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Converts pixels to dp, rounding to nearest: 301px at density 2.0 gives 150.5 + 0.5 = 151.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Converts dp to pixels, rounding to nearest: 150dp at density 2.0 gives 300.5, which
	 * truncates to 300.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}


}
