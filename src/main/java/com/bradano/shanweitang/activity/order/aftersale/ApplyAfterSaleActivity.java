/*
 * Runs the after-sale application form for one order. init reads the ids and title from the launch
 * bundle, builds the two fixed goods-status options, sets up the image grid and the product list,
 * and then calls loadData. loadData's callback fills in the order number, amount, goods, reasons
 * and dynamically created back-type radio buttons. The user can then change the quantity, which
 * recomputes subtotal from goods_price, pick a reason and a goods status from pop-up lists, and
 * attach up to nine images through ImagePicker. ApplyAfter sends the shared fields (order_id,
 * product_id, goods_id, reason_id, back_type, subtotal, image paths) in one request. On success it
 * posts events and a broadcast, and this activity's own event subscriber then moves to
 * AfterSaleActivity.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrderInfoBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.bean.RefundBean;
import com.bradano.action.bean.ToCreateUserBackOrderBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.popwindow.TuanListWindow_hx;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.AddPhotoRVAdapter;
import com.bradano.shanweitang.adapter.NAfterSaleProductRVAdapter;
import com.bradano.shanweitang.uitls.NormalVerGLRVDecoration;
import com.bradano.shanweitang.uitls.photo.GlideImageLoader;
import com.bradano.shanweitang.uitls.photo.ImagePickerAdapter;
import com.bradano.shanweitang.uitls.photo.SelectDialog;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for its own image grid and for the add-photo callbacks, so the picker
 * adapters call back into this activity directly.
 */
@SuppressWarnings("all")
public class ApplyAfterSaleActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AddPhotoRVAdapter.OnActionCallback, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    // 退货类型
    @BindView(R.id.et_after_sale_type)
    RadioGroup etAfterSaleType;

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;

    @BindView(R.id.tv_order_sn_hint)
    TextView tvOrderSnHint;

    @BindView(R.id.tv_after_sale_type_hint)
    TextView tvAfterSaleTypeHint;

    @BindView(R.id.tv_after_sale_number_hint)
    TextView tvAfterSaleNumberHint;

    @BindView(R.id.tv_after_sale_reason_hint)
    TextView tvAfterSaleReasonHint;
    @BindView(R.id.et_after_sale_number)
    EditText etAfterSaleNumber;

    @BindView(R.id.tv_after_sale_amount_hint)
    TextView tvAfterSaleAmountHint;

    @BindView(R.id.et_after_sale_amount)
    EditText etAfterSaleAmount;

    @BindView(R.id.rb_tuikuai)
    RadioButton rbTuikuai;

    @BindView(R.id.rb_huanhuo)
    RadioButton rbHuanihuo;

    @BindView(R.id.rb_tuihuo)
    RadioButton rbTuihuo;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    private RecyclerView rv;

    @BindView(R.id.et_after_sale_reason_amount)
    TextView etAfterSaleReasonAmount; // 退款理由

    @BindView(R.id.tv_product_status_hint)
    TextView tvProductStatusHint;

    @BindView(R.id.et_product_status_amount)
    TextView etProductStatusAmount; // 货物状态

    @BindView(R.id.tv_shipping_sn_hint)
    TextView tvShippingSnHint;

    @BindView(R.id.et_shipping_sn_amount)
    EditText etShippingSnAmount;

    @BindView(R.id.tv_shipping_company)
    TextView tvShippingCompany; // 物流公司

    @BindView(R.id.cl_shipping_company)
    ConstraintLayout clShippingCompany;

    @BindView(R.id.et_receiver_phone_amount)
    EditText etReceiverPhoneAmount;

    @BindView(R.id.et_receiver_type)
    EditText etReceiverType;

    @BindView(R.id.et_receiver_address_amount)
    EditText etReceiverAddressAmount;

    @BindView(R.id.tv_note_hint)
    TextView tvNoteHint;

    @BindView(R.id.et_note_amount)
    EditText etNoteAmount;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.shop_jian)
    ImageView shop_jian;

    @BindView(R.id.shop_jia)
    ImageView shop_jia;

    @BindView(R.id.shop_num)
    TextView shop_num;

    @BindView(R.id.cl_refund_amount)
    ConstraintLayout cl_refund_amount;

    @BindView(R.id.layout_backorder)
    LinearLayout layoutBackorder;
    /**
     * Grid adapter for the attached images; it shares selImageList with this activity and is told
     * of every change through setImages.
     */
    private ImagePickerAdapter adapter;
    /**
     * Single source of the attached images: picker results are appended, preview results replace
     * the list, and ApplyAfter reads the paths in list order.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); // 当前选择的所有图片
    /**
     * Caps attachments at nine; each picker launch asks only for the remainder, so with 4 images
     * attached the limit passed is 9 - 4 = 5.
     */
    private int maxImgCount = 9;               // 允许选择图片最大数
    /**
     * Position that onItemClick receives for the add tile rather than for an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult pairs with specific result codes to tell a picker result
     * from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.iv_shipping_company_arrow)
    ImageView ivShippingCompanyArrow;

    @BindView(R.id.iv_hor_line_0)
    ImageView ivHorLine0;

    @BindView(R.id.iv_hor_line_1)
    ImageView ivHorLine1;

    @BindView(R.id.iv_hor_line_2)
    ImageView ivHorLine2;

    @BindView(R.id.iv_hor_line_3)
    ImageView ivHorLine3;

    @BindView(R.id.iv_hor_line_4)
    ImageView ivHorLine4;

    @BindView(R.id.iv_hor_line_5)
    ImageView ivHorLine5;

    @BindView(R.id.iv_hor_line_6)
    ImageView ivHorLine6;

    @BindView(R.id.tv_receiver_phone_hint)
    TextView tvReceiverPhoneHint;


    @BindView(R.id.tv_receiver_hint)
    TextView tvReceiverHint;

    @BindView(R.id.tv_receiver_address_hint)
    TextView tvReceiverAddressHint;

    @BindView(R.id.tv_shipping_company_hint)
    TextView tvShippingCompanyHint;


    /**
     * Id fields are seeded from the bundle and may later be overwritten by the bean extras or by
     * loadData when order_all is "0".
     */
    private String goods_id;
    private String product_id;
    private String title_name;
    private String order_id;
    private String type_id;
    private String back_reason;
    private String back_postscript;
    /**
     * Every assignment in this class sets this to "1"; it is sent as back_pay on submission.
     */
    private String back_pay = "1";
    private ToCreateUserBackOrderBean bean2;
    /**
     * Quantity currently shown in shop_num; the minus and plus buttons keep it between 1 and
     * returnMun.
     */
    private int INTmun;
    /**
     * Upper bound for the quantity, taken once from the first goods item's goods_number when data
     * loads; before that it stays 0.
     */
    private int returnMun;
    private NAfterSaleProductRVAdapter productRVAdapter;
    /**
     * Goods shown in rvProduct; only the first entry drives quantity, unit price and subtotal.
     */
    List<ToCreateUserBackOrderBean.DataBean.GoodsListBean> entityList
            = new ArrayList<>();
    List<ToCreateUserBackOrderBean.DataBean.BackTypeBean> BackTypeBeanList = new ArrayList<>();
    /**
     * Reason beans from the server; callselect uses them to turn the chosen reason name back into
     * a reason_id.
     */
    List<ToCreateUserBackOrderBean.DataBean.ReasonListBean> ReasonListBeanList = new ArrayList<>();
    /**
     * Fixed goods-status options built in init, each a map with "name" and "id" keys, shown by the
     * status pop-up.
     */
    List<Map<String, String>> BackTypeDatas = new ArrayList<>();
    /**
     * Reason options in server order; the pop-up position indexes straight into this list.
     */
    List<Map<String, String>> back_reasons = new ArrayList<>();
    /**
     * Recreated on every click that opens a pop-up, so each list shows fresh data.
     */
    private TuanListWindow_hx choosePopWindow;
    /**
     * One field per image slot, sent as separate request parameters; slots beyond the number of
     * attached images keep their initial value.
     */
    String img_srcs0 = "";
    String img_srcs1 = "";
    String img_srcs2 = "";
    String img_srcs3 = "";
    String img_srcs4 = "";
    String img_srcs5 = "";
    String img_srcs6 = "";
    String img_srcs7 = "";
    String img_srcs8 = "";
    /**
     * Replaced by the server value; when it is "0", loadData takes product_id and goods_id from
     * the first goods item.
     */
    String order_all = "0";
    /**
     * Set to the first reason's id once reasons load, so a submission without a pick still carries
     * an id; callselect replaces it.
     */
    String reason_id = "";
    /**
     * Overwritten with subtotal just before submission, so the server value read here is not what
     * gets sent.
     */
    String tui_goods_price;
    String tui_goods_number;
    String order_sn = "";
    /**
     * Starts as the first goods item's subtotal and is recomputed by UpdateProductData; ApplyAfter
     * sends it as the goods price.
     */
    String subtotal;
    /**
     * Unit price of the first goods item, multiplied by the chosen quantity in UpdateProductData.
     */
    String goods_price;
    /**
     * Created in init before loadData, which needs it; also used for submission.
     */
    private OrderActionImpl orderAction;

    @Override
    public String setTopTitle() {
        return getString(R.string.apply_backOrder);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_after_sale;
    }

    /**
     * Order matters: orderAction must exist before loadData, and initParams must attach layout
     * managers before loadData's callback sets the product adapter.
     */
    @Override
    public void init() {
        rbTuikuai.setChecked(true); // 默认选中
        orderAction = new OrderActionImpl(this);
        loadAagin();
        // Without a bundle the no-content state is shown and no data is requested; the image
        // picker is still configured below.
        if (bundle != null) {
            if (bundle.getString("goods_id") != null) {
                goods_id = bundle.getString("goods_id");
            }
            if (bundle.getString("product_id") != null) {
                product_id = bundle.getString("product_id");
            }
            if (bundle.getString("title_name") != null) {
                title_name = bundle.getString("title_name");
                // Both the exchange title and the refund-only title make the refund amount row
                // visible; any other title leaves it as the layout defines it.
                if (title_name.equals("换货")) {

                    cl_refund_amount.setVisibility(View.VISIBLE);
                }
                if (title_name.equals("退款（无需退货）")) {
                    cl_refund_amount.setVisibility(View.VISIBLE);
                }
                setTop_Title(title_name);
            }
            if (bundle.getString("order_id") != null) {
                order_id = bundle.getString("order_id");
            }

            if (bundle.getString("type_id") != null) {
                type_id = bundle.getString("type_id");
            }
            // A goodsBean extra overrides the loose order_id and product_id extras, and the order
            // number comes from the accompanying orderInfoBean. An ordersBean extra only supplies
            // the order number and order id.
            if (bundle.getSerializable("goodsBean") != null) {
                GoodsBean goodsBean = (GoodsBean) bundle.getSerializable("goodsBean");
                OrderInfoBean orderInfoBean = (OrderInfoBean) bundle.getSerializable("orderInfoBean");
                tvOrderSn.setText(orderInfoBean.getOrder_sn());
                order_id = goodsBean.getOrder_id();
                product_id = goodsBean.getProduct_id();
            } else if (bundle.getSerializable("ordersBean") != null) {
                OrdersBean ordersBean = (OrdersBean) bundle.getSerializable("ordersBean");
                tvOrderSn.setText(ordersBean.getOrder_sn());
                order_id = ordersBean.getOrder_id();
            }



            //货物状态
            Map<String, String> map = new HashMap<>();
            // Two fixed status choices with ids "1" and "2"; they are never loaded from the
            // server.
            map.put("name", "未收到货");
            map.put("id", "1");
            BackTypeDatas.add(map);
            Map<String, String> map1 = new HashMap<>();
            map1.put("name", "已收到货");
            map1.put("id", "2");
            BackTypeDatas.add(map1);
            initParams();
            loadData();
            // Matches the checked radio's view id against type ids in BackTypeBeanList. loadData
            // uses each type_id as its radio's view id, so checking the radio for type_id "3"
            // yields checkedId 3.
            etAfterSaleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int i = 0; i < BackTypeBeanList.size(); i++) {
                        if (Integer.valueOf(BackTypeBeanList.get(i).getType_id()) == checkedId) {
                            back_type = BackTypeBeanList.get(i).getType_id();
                            back_pay = "1";
                        }
                    }
                }
            });

        } else {
            setNoContentVisible(true);
        }


        initImagePicker();
    }

    /**
     * 获取订单数据
     */
    @Override
    public void loadData() {

        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        orderAction.getUserBackOrderDetail(BaseApplication.user_id,
                order_id, goods_id, product_id, type_id, TAG, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {

                        try {
                            // A null bean or a bean without data leaves the whole form as it was.
                            bean2 = (ToCreateUserBackOrderBean) data;
                            if (bean2 != null && bean2.getData() != null) {
                                tvOrderSn.setText(bean2.getData().getOrder_sn());
                                // The amount field shows the server's formatted subtotal until the
                                // quantity is first changed.
                                etAfterSaleAmount.setText(bean2.getData().getFormat_tui_goods_subtotal());
                                tui_goods_price = bean2.getData().getTui_goods_subtotal();
                                order_all = bean2.getData().getOrder_all();
                                order_sn = bean2.getData().getOrder_sn();
                                tui_goods_number = bean2.getData().getTui_goods_number();
                                //获取订单商品
                                if (bean2.getData().getGoods_list() != null && bean2.getData().getGoods_list().size() > 0) {
                                    // Appends rather than clears first; the first entry's values
                                    // seed the quantity state.
                                    entityList.addAll(bean2.getData().getGoods_list());
                                    if (entityList != null && entityList.size() > 0) {
                                        subtotal = entityList.get(0).getSubtotal();
                                        goods_price = entityList.get(0).getGoods_price();
                                        // Both counters start at the full count, so the user can
                                        // only lower the quantity and then raise it back. For
                                        // goods_number "3": minus gives 2, plus returns to 3, and
                                        // a further plus stays at 3. A non-numeric count throws
                                        // and skips everything after this point.
                                        INTmun = Integer.valueOf(entityList.get(0).getGoods_number());
                                        returnMun = Integer.valueOf(entityList.get(0).getGoods_number());
                                        shop_num.setText(entityList.get(0).getGoods_number());

                                        // The adapter is created on the first load and only
                                        // refreshed afterwards, so rvProduct keeps one adapter.
                                        if (productRVAdapter == null) {
                                            productRVAdapter = new NAfterSaleProductRVAdapter(activity, R.layout.item_after_sale_product_1, entityList);
                                            rvProduct.setAdapter(productRVAdapter);
                                        } else {
                                            productRVAdapter.updatalist(entityList);
                                        }
                                    }

                                }
                                // 获取退货理由
                                if (bean2.getData().getReason_list() != null && bean2.getData().getReason_list().size() > 0) {
                                    ReasonListBeanList.addAll(bean2.getData().getReason_list());
                                    for (int i = 0; i < bean2.getData().getReason_list().size(); i++) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("name", bean2.getData().getReason_list().get(i).getReason_name());
                                        map.put("id", bean2.getData().getReason_list().get(i).getReason_id());
                                        // Runs on every pass but always reads index 0, so
                                        // reason_id ends as the first reason's id.
                                        reason_id = bean2.getData().getReason_list().get(0).getReason_id();
                                        back_reasons.add(map);
                                    }
                                }

                                //获取退货类型
                                if (bean2.getData().getBack_type() != null && bean2.getData().getBack_type().size() > 0) {
                                    BackTypeBeanList.addAll(bean2.getData().getBack_type());
                                    // Builds one radio per back type. The type_id, parsed as an
                                    // integer, becomes the view id that the group listener relies
                                    // on.
                                    for (int i = 0; i < bean2.getData().getBack_type().size(); i++) {
                                        RadioButton radioButton = new RadioButton(activity);
                                        radioButton.setButtonDrawable(R.drawable.selector_invoice);
                                        radioButton.setPadding(4, 0, 0, 0);
                                        radioButton.setText(bean2.getData().getBack_type().get(i).getType_name());
                                        radioButton.setTag(bean2.getData().getBack_type().get(i));
                                        radioButton.setId(Integer.valueOf(bean2.getData().getBack_type().get(i).getType_id()));
                                        etAfterSaleType.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // The server marks the preselected type with the string
                                        // "checked"; that type also seeds back_type.
                                        if (bean2.getData().getBack_type().get(i).getSelected().equals("checked")) {
                                            radioButton.setChecked(true);
                                            back_type = bean2.getData().getBack_type().get(i).getType_id();
                                            back_pay = "1";
                                        }
                                    }
                                }

                                // For a partial return the first goods item's product and goods
                                // ids replace any ids from the bundle.
                                if (bean2.getData().getOrder_all().equals("0")) {
                                    product_id = bean2.getData().getGoods_list().get(0).getProduct_id();
                                }

                                if (bean2.getData().getOrder_all().equals("0")) {
                                    goods_id = bean2.getData().getGoods_list().get(0).getGoods_id();
                                }

                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Load errors are only toasted; the form stays as it was.
                        ToastUtil.showToast(ApplyAfterSaleActivity.this, error);
                    }
                });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {

        return loadingAgainListener;
    }


    /**
     * Sets up the four-column image grid and the product list, and ties the two fixed radio
     * buttons together.
     */
    private void initParams() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent))));
        // The adapter receives the shared list and the cap, and routes item clicks to onItemClick.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        // Disables nested scrolling so the product list scrolls with the enclosing page instead of
        // on its own.
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProduct.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        // Each change on one of these two buttons sets the other to the opposite state, so exactly
        // one of them ends up checked.
        rbTuikuai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbTuikuai.setChecked(true);
                    rbTuihuo.setChecked(false);
                } else {
                    rbTuikuai.setChecked(false);
                    rbTuihuo.setChecked(true);
                }
            }
        });
        rbTuihuo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbTuikuai.setChecked(false);
                    rbTuihuo.setChecked(true);
                } else {
                    rbTuikuai.setChecked(true);
                    rbTuihuo.setChecked(false);
                }
            }
        });
    }


    /**
     * 退货退款申请
     */
    private void ApplyAfter() {
        // Copies each attached image path into the slot matching its index; only the first nine
        // images have slots.
        img_srcs0 = img_srcs1 = img_srcs2 = img_srcs3 = img_srcs4 = img_srcs5 = img_srcs6 = img_srcs7 = img_srcs8 = "";
        if (selImageList != null && selImageList.size() > 0) {
            for (int i = 0; i < selImageList.size(); i++) {
                switch (i) {
                    case 0:
                        img_srcs0 = selImageList.get(0).path;
                        break;
                    case 1:
                        img_srcs1 = selImageList.get(1).path;
                        break;
                    case 2:
                        img_srcs2 = selImageList.get(2).path;
                        break;
                    case 3:
                        img_srcs3 = selImageList.get(3).path;
                        break;
                    case 4:
                        img_srcs4 = selImageList.get(4).path;
                        break;
                    case 5:
                        img_srcs5 = selImageList.get(5).path;
                        break;
                    case 6:
                        img_srcs6 = selImageList.get(6).path;
                        break;
                    case 7:
                        img_srcs7 = selImageList.get(7).path;
                        break;
                    case 8:
                        img_srcs8 = selImageList.get(8).path;
                        break;
                }
            }
        }
        // The reason sent is the text shown in the reason field, not reason_id, which is sent
        // separately.
        back_reason = etAfterSaleReasonAmount.getText().toString().trim();
        back_postscript = etNoteAmount.getText().toString().trim();
        // The loading dialog is shown before the request and dismissed in all three callbacks.
        final Dialog dialog = DialogUtil.loadingDialog(ApplyAfterSaleActivity.this);
        dialog.show();
        // The price sent is the current subtotal and the number is the displayed quantity, so both
        // reflect the latest minus or plus press.
        tui_goods_price = subtotal;
        tui_goods_number = shop_num.getText().toString().trim();
        orderAction.apply_back_order(BaseApplication.user_id, reason_id, product_id, tui_goods_price, tui_goods_number,
                order_id, order_all, order_sn, goods_id, back_reason, back_postscript, back_pay, back_type, img_srcs0
                , img_srcs1, img_srcs2, img_srcs3, img_srcs4, img_srcs5, img_srcs6, img_srcs7, img_srcs8)
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String Tag, Object data) {
                        dialog.dismiss();
                        try {
                            // The cast comes first, so if it fails no events or broadcast are sent
                            // and only the stack trace is printed.
                            RefundBean refundBean = (RefundBean) data;
                            EventBusUtil.sendEvent(
                                    new Event("MyOrderFragment", ""));
                            // This event comes back to onEventReceived in this same activity,
                            // which opens AfterSaleActivity and finishes.
                            EventBusUtil.sendEvent(
                                    new Event("ApplyAfterSaleActivity", ""));
                            // 发送全局广播
                            Intent intent = new Intent();
                            // Broadcast for receivers registered on this action string, alongside
                            // the EventBus events.
                            intent.setAction("com.bradano.order_list.updata");
                            activity.sendBroadcast(intent);
                            ToastUtil.showToast(ApplyAfterSaleActivity.this, refundBean.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dialog.dismiss();
                        ToastUtil.showToast(ApplyAfterSaleActivity.this, error);

                    }

                    @Override
                    public void onFailure(int i, String error) {
                        dialog.dismiss();
                        ToastUtil.showToast(ApplyAfterSaleActivity.this, error);

                    }
                });


    }

    @OnClick({R.id.shop_jian, R.id.shop_jia, R.id.et_product_status_amount, R.id.btn_submit
            , R.id.et_after_sale_reason_amount, R.id.shop_num})
    public void onViewClicked(View view) {
        // Minus never goes below 1; pressing it at 1 keeps 1.
        if (view.getId() == R.id.shop_jian) {
            if (INTmun > 1) {
                INTmun = INTmun - 1;
            } else {
                INTmun = 1;
            }
            shop_num.setText(String.valueOf(INTmun));
            UpdateProductData();
        }
        // Plus is capped at returnMun. If the quantity is still 0 because data has not loaded,
        // plus sets it to 1, and UpdateProductData then changes nothing because 1 exceeds
        // returnMun 0.
        if (view.getId() == R.id.shop_jia) {
            if (INTmun > 0) {
                INTmun = INTmun + 1;
                if (INTmun > returnMun) {
                    INTmun = returnMun;
                }
            } else {
                INTmun = 1;
            }
            shop_num.setText(String.valueOf(INTmun));
            UpdateProductData();
        }

        // Submits without checking quantity, reason or images first.
        if (view.getId() == R.id.btn_submit) {
            ApplyAfter();
        }
        // The status pop-up gets the handler and reports the picked position through callselect2.
        if (view.getId() == R.id.et_product_status_amount) {
            if (BackTypeDatas != null && BackTypeDatas.size() > 0) {
                choosePopWindow = new TuanListWindow_hx(ApplyAfterSaleActivity.this, BackTypeDatas, handler, view.getWidth(), 0);
                choosePopWindow.showAsDropDown(view);
                choosePopWindow.setCallSelect(callselect2);
            }
        }

        // The reason pop-up gets no handler and reports the picked position through callselect.
        if (view.getId() == R.id.et_after_sale_reason_amount) {
            if (back_reasons != null && back_reasons.size() > 0) {
                choosePopWindow = new TuanListWindow_hx(ApplyAfterSaleActivity.this, back_reasons, null, view.getWidth(), 0);
                choosePopWindow.setCallSelect(callselect);
                choosePopWindow.showAsDropDown(view);
            }
        }
    }

    /**
     * Recomputes the subtotal only for a quantity from 1 to returnMun; other values leave subtotal
     * and the amount field unchanged.
     */
    private void UpdateProductData() {
        int mun = Integer.valueOf(shop_num.getText().toString().trim()); // 商品数量
        if (mun > 0 && mun <= returnMun) {
            // Example: goods_price "12.5" and quantity 2 give 25.0, formatted as "25.00", so the
            // field shows "￥25.00" and subtotal becomes "25.00".
            DecimalFormat df = new DecimalFormat("##0.00");
            Float a = Float.valueOf(goods_price) * mun;
            String price = df.format(a);
            subtotal = price;
            etAfterSaleAmount.setText("￥" + price);
        }
    }


    /**
     * Receives messages with what equal to 1 from the status pop-up, which is the only pop-up
     * given this handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String name = bundle.getString("name");
                tvAfterSaleTypeHint.setText(name);
                tvAfterSaleTypeHint.setText("退款类型：");
            }

        }
    };
    ;

    /**
     * Shows the picked reason and looks its name up among the reason beans to set reason_id; with
     * duplicate names the last match wins.
     */
    TuanListWindow_hx.CallSelect callselect = new TuanListWindow_hx.CallSelect() {
        @Override
        public void callSelect(int pos) {
            etAfterSaleReasonAmount.setText(back_reasons.get(pos).get("name")); // 退款理由赋值
            for (int i = 0; i < ReasonListBeanList.size(); i++) {
                if (back_reasons.get(pos).get("name").equals(ReasonListBeanList.get(i).getReason_name())) {
                    reason_id = ReasonListBeanList.get(i).getReason_id();
                }
            }
        }
    };
    /**
     * Shows the picked goods status from BackTypeDatas at the pop-up position.
     */
    TuanListWindow_hx.CallSelect callselect2 = new TuanListWindow_hx.CallSelect() {
        @Override
        public void callSelect(int pos) {
            etProductStatusAmount.setText(BackTypeDatas.get(pos).get("name")); // 货物状态赋值
            for (int i = 0; i < BackTypeBeanList.size(); i++) {
                if (BackTypeDatas.get(pos).get("name")
                        .equals(BackTypeBeanList.get(i).getType_id())) {
                    back_type = BackTypeBeanList.get(i).getType_id();
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that handleMessage cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Null until loadData finds a preselected type or the radio group listener sets it; sent as
     * back_type on submission.
     */
    private String back_type;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == rbTuikuai) {
            rbTuikuai.setChecked(true);
            rbTuihuo.setChecked(false);
        } else if (buttonView == rbTuihuo) {
            rbTuikuai.setChecked(false);
            rbTuihuo.setChecked(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A select result appends the returned images to the list. A preview result replaces the
        // whole list, so images removed in the preview disappear here too. Each result code is
        // honoured only together with its matching request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Configures the shared ImagePicker singleton for single selection with no cropping.
     * onItemClick later narrows the select limit on each launch.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存

        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(false);                      //多选或者单选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    private void takePhoto() {

    }


    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The add tile opens a camera-or-album chooser; any other position opens the preview at that
     * index with the current image list.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(activity, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(activity, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);

                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onPhotoClick(int position) {
        switch (position) {
            case 0:
                takePhoto();
                break;
        }
    }


    @Override
    public void onDeleteClick(int position) {

    }


    /**
     * Opts this activity into event delivery, which onEventReceived depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and ignores null events; only the code posted by ApplyAfter's
     * success path triggers navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) {
            return;
        }
        String scode = event.getScode();
        switch (scode) {
            case "ApplyAfterSaleActivity":
                // Opens AfterSaleActivity and closes this form, so a successful submission ends
                // here.
                startActivity(new Intent(this, AfterSaleActivity.class));
                finish();

                break;
            default:
                break;
        }
    }

}
