/*
 * Shows a popup in which the user picks one value for each property of a goods item and a
 * quantity, then hands the choice to the caller's Handler. The constructor inflates the layout and
 * runs init, which binds the views and click listeners, and then init_view, which uses those
 * views. init_view flattens every property's values into one tag list. Each tag tap fills that
 * property's slot, and once every slot is filled, a price and stock request updates the labels and
 * the commit button. isChoseGuige gates the commit, which posts SUBMIT_PRODUCT with the quantity,
 * the quick flag and the chosen value ids.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsAttrBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsGuiGe;
import com.bradano.action.bean.GoodsValues;
import com.bradano.action.bean.GroupInfoBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopPopRuleSelectionWindow extends PopupWindow implements View.OnClickListener {
	private View contenView;
	ImageView img_dismiss;
	private Context context;
	private GroupInfoBean groupInfoBean;
	// 规格，分类
	TextView shopPop_attr, tv_classification;
	TagFlowLayout flowlayout;
	NestedScrollView ns_view;
	TagAdapter tagAdapter;
	private List<String> mVals;
	ImageView shopPopJian, shopPopAdd;
	EditText tv_buy_Nums;

	Button commit;
	// 商品规格列表
	private List<GoodsGuiGe> GuidGeDatas = new ArrayList<GoodsGuiGe>();
	// goods_num：商品库存goods_price：商品价格img_goods_Img:商品图片
	TextView tv_goods_price, tv_goods_nums;
	ImageView img_goods_Img;
	private String GoodsPrice;
	private GoodsValues GoodsItembean = new GoodsValues();
	/**
	 * Set only when the goods has an empty property list or a stock query returns a non-zero
	 * stock, and cleared on a request error; commit is refused while it is false.
	 */
	private boolean isChoseGuige = false;
	private ArrayList<String> SpeceList = new ArrayList<>();
	/**
	 * One slot per property, indexed by the property's position; a slot stays null until a value
	 * of that property is tapped.
	 */
	private String[] SpeceIdStrArry, SpeceNameStrArry;
	private GoodsBean goodsBean;

	/**
	 * Holds the values in the same order as mVals, so a tag index maps straight to its
	 * GoodsValues.
	 */
	List<GoodsValues> goodsValuesList;
	Dialog dialog;
	private GoodsActionImpl goodsAction;
	private String quick;

	public ShopPopRuleSelectionWindow(Context context, Handler handler,
			GoodsBean bean, String quick) {
		this.quick = quick;
		goodsAction = new GoodsActionImpl(context);
		this.context = context;
		this.contenView = View.inflate(context,
				R.layout.pop_shop_rule_selection_view, null);
		this.setContentView(contenView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		// A focusable popup is needed for the quantity EditText to receive keyboard input.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.handler = handler;
		this.goodsBean = bean;
		init();
		init_view();
		// The cursor stays hidden until the first touch on the field; onTouch returns false, so
		// the EditText still handles the touch itself.
		tv_buy_Nums.setCursorVisible(false);
		tv_buy_Nums.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					tv_buy_Nums.setCursorVisible(true);
				}
				return false;
			}
		});
		tv_buy_Nums.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Passed unchanged to the price request, so it must be set before the user taps a tag.
	 */
	private String flow_type = "";

	public String getFlow_type() {
		return flow_type;
	}

	public void setFlow_type(String flow_type) {
		this.flow_type = flow_type;
	}

	private String groptag="";
	public String getGroptag() {
		return groptag;
	}

	public void setGroptag(String groptag) {
		this.groptag = groptag;
	}

	private void init_view() {
		if (goodsBean != null) {
			GuidGeDatas = goodsBean.getProperties();
			if (GuidGeDatas != null) {
				goodsValuesList = new ArrayList<GoodsValues>();
				mVals = new ArrayList<String>();
				if (GuidGeDatas != null && GuidGeDatas.size() > 0) {
					// The heading shows only the first property's name, even when there are
					// several properties.
					tv_classification.setText(GuidGeDatas.get(0).getName());
					// Values are appended property by property; with colours {red, blue} and sizes
					// {S}, the tags become red, blue, S at indices 0 to 2.
					for (int i = 0; i < GuidGeDatas.size(); i++) {
						for (int j = 0; j < GuidGeDatas.get(i).getValues()
								.size(); j++) {
							mVals.add(GuidGeDatas.get(i).getValues().get(j)
									.getLabel());
						} goodsValuesList.addAll(GuidGeDatas.get(i).getValues());
					}
				}

			}
		}

		if (mVals != null && mVals.size() > 0) {
			ns_view.setVisibility(View.VISIBLE);
			// The adapter is built only once and reads mVals by position.
			if (tagAdapter == null) {
				tagAdapter = new TagAdapter(mVals) {
					@Override
					public View getView(FlowLayout parent, int position,
							Object o) {
						TextView tv = (TextView) View.inflate(context,
								R.layout.view_textview_guige2, null);
						tv.setText(mVals.get(position));
						return tv;
					}
				};
				flowlayout.setAdapter(tagAdapter);
			}
		}
		// A null property list gives zero-length slot arrays, so isChoseGuige stays false and
		// commit is refused.
		int propSize = goodsBean.getProperties() != null ? goodsBean
				.getProperties().size() : 0;
		SpeceIdStrArry = new String[propSize];
		SpeceNameStrArry = new String[propSize];
		// With an empty property list there is nothing to choose, so the attribute label is
		// cleared and commit is allowed at once.
		if (((goodsBean.getProperties() != null) && (goodsBean.getProperties()
				.size() == 0))) {
			shopPop_attr.setText("");
			isChoseGuige = true;
		}

		flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int i, FlowLayout parent) {
				GoodsValues item = goodsValuesList.get(i);
				MyLog.logResponse(item.toString());
				for (int j = 0; j < goodsBean.getProperties().size(); j++) {
					// getTAG_Layout is compared with the property index, so the tapped value
					// replaces any earlier choice for that property only.
					if (j == item.getTAG_Layout()) {
						SpeceIdStrArry[j] = item.getId();
						SpeceNameStrArry[j] = item.getLabel();
					}
				}
				SpesIdStr = "";
				boolean check = true;
				// Empty slots are joined as the text "null"; for two properties with only the
				// first chosen as id 12, SpesIdStr becomes "12,null" and check turns false.
				for (int i1 = 0; i1 < SpeceIdStrArry.length; i1++) {
					SpesIdStr += SpeceIdStrArry[i1] + ",";
					if (SpeceIdStrArry[i1] == null) {
						check = false;
					}
				}
				// Drops the trailing comma, so "12,34," becomes "12,34".
				if ((SpesIdStr != null) && (SpesIdStr.length() > 0)) {
					SpesIdStr = SpesIdStr
							.substring(0, SpesIdStr.length() - 1);
				}
				String Name = "";
				for (int i1 = 0; i1 < SpeceNameStrArry.length; i1++) {
					if (SpeceNameStrArry[i1] != null) {
						Name = Name + SpeceNameStrArry[i1] + " ";
					}
				}
				shopPop_attr.setText(Name);
				// The label already lists the partial choice, but no request is sent until every
				// property has a value.
				if (!check) {
					return true;
				}
				// The loading dialog is dismissed in both callbacks.
				dialog = DialogUtil.loadingDialog(context);
				dialog.show();
				goodsAction.getGoodsPrice(BaseApplication.user_id,
						goodsBean.getGoods_id(), "1", SpesIdStr, flow_type,
						new ActionCallbackListener() {
							@Override
							public void onSuccess(Object data) {
								dialog.dismiss();
								GoodsAttrBean goodsAttrBean = (GoodsAttrBean) data;

								if (goodsAttrBean.getAttr_num()!=null){
									// A stock of "0" disables the commit button and leaves
									// isChoseGuige as it was.
									if (goodsAttrBean.getAttr_num().equals("0")) {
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
								}else {
									tv_goods_nums.setText("");
									commit.setEnabled(false);
								}

							}

							@Override
							public void onError(String error) {
								dialog.dismiss();
								// A failed request blocks commit until a later successful query.
								isChoseGuige = false;
								ToastUtil.showToast(context, error);
							}
						});
				return true;
			}
		});
	}

	Handler handler;
	String SpesIdStr = "";

	private void init() {
		ns_view = (NestedScrollView) contenView.findViewById(R.id.ns_view);
		tv_classification = (TextView) contenView
				.findViewById(R.id.tv_classification);
		flowlayout = (TagFlowLayout) contenView.findViewById(R.id.flowlayout);

		tv_goods_price = (TextView) contenView.findViewById(R.id.shopPop_price);
		shopPop_attr = (TextView) contenView.findViewById(R.id.shopPop_attr);
		tv_goods_nums = (TextView) contenView.findViewById(R.id.shopPop_num);
		tv_buy_Nums = (EditText) contenView.findViewById(R.id.tv_buy_nums);
		img_dismiss = (ImageView) contenView
				.findViewById(R.id.pop_shop_dismiss);
		shopPopJian = (ImageView) contenView.findViewById(R.id.shopPop_jian);
		shopPopAdd = (ImageView) contenView.findViewById(R.id.shopPop_add);
		img_goods_Img = (ImageView) contenView.findViewById(R.id.shopPop_img);
		commit = (Button) contenView.findViewById(R.id.commit);
		commit.setEnabled(true);
		commit.setOnClickListener(this);
		shopPopAdd.setOnClickListener(this);
		shopPopJian.setOnClickListener(this);
		img_dismiss.setOnClickListener(this);
		// At most one tag can be selected at a time across the whole flattened list, even when
		// there are several properties.
		flowlayout.setMaxSelectCount(1);

	}

	/**
	 * Falls back to a bundled drawable when the URL is null or empty.
	 */
	public void setShopPop_img(String goods_img) {
		if (!TextUtils.isEmpty(goods_img)) {
			ImageLoader.getInstance().displayImage(goods_img, img_goods_Img,
					BaseApplication.options);
		} else {
			img_goods_Img.setImageResource(R.drawable.defult_goods__icon_48dp);
		}
	}

	public void setShopPop_price(String goods_price) {
		tv_goods_price.setText(goods_price);
	}

	public void setShopPop_goodNums(String goodNums) {
		tv_goods_nums.setText("库存" + goodNums + "件");
	}

	// 减1
	private void Jian_num(int order_number, TextView tv_goodnums) {
		// The count never drops below 1; for example, 3 becomes 2, while 1 or 0 becomes 1.
		int number = order_number;
		if (number > 1) {
			number--;
		} else {
			number = 1;
		}
		tv_goodnums.setText(String.valueOf(number));
	}

	// 加一
	private void add_num(int order_number, TextView tv_goodnums) {
		// An empty or invalid field reads as 0 and becomes 1; a positive count goes up by one, so
		// 4 becomes 5.
		int number = order_number;
		if (number > 0) {
			number++;
		} else {
			number = 1;
		}
		tv_goodnums.setText(String.valueOf(number));
	}

	// 购买数量为空或非法时按0处理
	private int getBuyNum() {
		try {
			return Integer.valueOf(tv_buy_Nums.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static final int SUBMIT_PRODUCT = 9001;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_shop_dismiss:
			dismiss();
			break;

		case R.id.shopPop_jian:
			// The current field text is parsed fresh on each tap, so edits typed by hand are
			// picked up.
			Jian_num(getBuyNum(),
					tv_buy_Nums);
			break;
		case R.id.shopPop_add:
			add_num(getBuyNum(),
					tv_buy_Nums);

			break;
		case R.id.commit:
			if (isChoseGuige) {
				// The slot ids are copied in property order, so the receiver can match each id to
				// its property by position.
				for (int i = 0; i < SpeceIdStrArry.length; i++) {
					SpeceList.add(SpeceIdStrArry[i]);
				}
				// The message goes to the Handler given to the constructor.
				Message msg = handler.obtainMessage();
				msg.what = SUBMIT_PRODUCT;
				Bundle bundle = new Bundle();
				// The raw field text is sent and is not checked against the stock or the plus and
				// minus limits.
				bundle.putString("order_number", tv_buy_Nums.getText()
						.toString());
				bundle.putString("quick", quick);
				bundle.putStringArrayList("spec", SpeceList);
				msg.setData(bundle);
				handler.sendMessage(msg);
				dismiss();
			} else {
				ToastUtil.showToast(context,
						context.getString(R.string.please_choos_attr));
			}
			break;
		default:
			break;
		}

	}

}
