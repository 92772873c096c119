/*
 * Shows one points-mall product and lets the user share it or start an exchange. init reads the
 * goods and product ids from the launching Intent, sets up the image pager's page label, the
 * status bar and the WebView, and then calls loadData. loadData requests the product details and
 * fills the name, points price, struck-through market price, image pager, HTML description, stock
 * and shipping fee. The click handler dims the window while a bottom share popup is open. It also
 * requests a settlement with both ids and passes the returned string to PointsConfirmActivity.
 * init touches bound views, so the @BindView fields must be bound before it runs.
 */
package com.bradano.shanweitang.activity.points;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsDetails;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PointsGoodDetailAdapter;
import com.bradano.shanweitang.weiget.SharePopuWindow;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 积分商城商品详情
 */

public class PointsGoodsDetailActivity extends NoTitleBaseActivity {
    @BindView(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    /**
     * Holds the total number of images; tvPage next to it holds the 1-based index of the image on
     * screen.
     */
    @BindView(R.id.tv_page_count)
    TextView tvPageCount;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.layout_floor)
    ConstraintLayout layoutFloor;
    /**
     * Renders the HTML goods description; it is destroyed in onDestroy.
     */
    @BindView(R.id.goods_webview)
    WebView goodsWebview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_srcoll_back)
    LinearLayout layoutSrcollBack;
    @BindView(R.id.layout_srcoll_share)
    LinearLayout layoutSrcollShare;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.drawer_layout)
    LinearLayout drawerLayout;
    @BindView(R.id.viewpager_goods_img)
    ViewPager viewpagerGoodsImg;
    @BindView(R.id.tv_express_1)
    TextView tv_express_1;
    @BindView(R.id.tv_express_2)
    TextView tv_express_2;

    private PointsGoodDetailAdapter pointsGoodDetailAdapter;
    /**
     * Holds the most recent successful details response, which is null until the first onSuccess.
     */
    private PointsDetails pointsDetails;
    private LoadingDialog loadingDialog;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Read from the "Goods_id" extra, or null when the extra is absent. It is used by both the
     * details request and the settlement request.
     */
    private String goods_id;
    /**
     * Read from the "Product_id" extra; only the settlement request uses it.
     */
    private String product_id;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9001) {
                Bundle data = msg.getData();
                String region = data.getString("quick", "");
                String address_num = data.getString("order_number", "");
                ArrayList<String> specs = data.getStringArrayList("spec");
            }
        }
    };


    @Override
    public void init() {
        // A single dialog instance shared by loadData and the buy-now request, each of which shows
        // it and dismisses it in both callbacks.
        loadingDialog = DialogUtil.loadingDialog(this);
        personalInformationAction = new PersonalInformationActionImpl(this);
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("Goods_id");
        product_id = intent.getStringExtra("Product_id");

        //滑动时更新当前页码
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so they are shifted by one for display; for
                // example, position 2 of 5 images shows "3" beside the count "5".
                tvPage.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the layout insets steady; both flags are applied only from API 21.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        // The WebView is configured before loadData, so the description is rendered with these
        // settings.
        WebViewUtil webViewUtil = new WebViewUtil(this, goodsWebview);
        webViewUtil.setWebView();

        // Runs last, after the pager listener and the WebView are ready for the response.
        loadData();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_goods_detail;
    }

    @Override
    public void loadData() {
        // Besides the callbacks dismissing it, a task posted for 3000 ms later dismisses
        // loading_dialog when it is non-null, with any exception printed.
        loadingDialog.show();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//只要在此完成关闭对话框即可
                    try {
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests the details for the current user and goods_id, tagged with this class's simple
        // name. Success fills the views; error only hides the dialog.
        personalInformationAction.pointsDetails(BaseApplication.user_id, goods_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                pointsDetails = (PointsDetails) data;
                PointsDetails.DataBean dataBean = pointsDetails.getData();
                tvGoodsName.setText(dataBean.getGoods_name());
                // Displays the exchange points value followed by the R.string.test_points text.
                tvGoodsPrice.setText(dataBean.getExchange_integral() + getString(R.string.test_points));
                List<PointsDetails.DataBean.ImgListBean> imgList = pointsDetails.getData().getImg_list();
                pointsGoodDetailAdapter = new PointsGoodDetailAdapter(PointsGoodsDetailActivity.this, imgList, true);
                viewpagerGoodsImg.setAdapter(pointsGoodDetailAdapter);
                // Sets the total shown beside the current page; an empty image list gives "0".
                tvPageCount.setText(imgList.size() + "");
                tvMarketPrice.setText("¥" + dataBean.getMarket_price());
                //市场价加删除线
                tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The description is HTML passed directly as page data with a UTF-8 MIME type.
                goodsWebview.loadData(pointsDetails.getData().getGoods_desc(),
                        "text/html;charset=UTF-8", "UTF-8");
                // Stock is written only when present; otherwise the label keeps its layout text.
                if (dataBean.getGoods_number() != null) {
                    tv_express_1.setText("库存：" + dataBean.getGoods_number());
                }
                // A null or empty shipping fee falls back to "快递：￥0.00".
                if (!TextUtils.isEmpty(dataBean.getShipping_fee())) {
                    tv_express_2.setText("快递：" + dataBean.getShipping_fee());
                } else {
                    tv_express_2.setText("快递：￥0.00");
                }
            }

            @Override
            public void onError(String reason) {
                // Unlike a failed buy-now request, a failed details request shows no toast.
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because unbinding can clear the bound field.
        if (goodsWebview != null) {
            goodsWebview.destroy();
        }
    }

    @OnClick({R.id.layout_srcoll_back, R.id.layout_srcoll_share, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_srcoll_back:
                finish();
                break;
            case R.id.layout_srcoll_share:
                // Dims the whole window to 50% alpha while the popup is shown; the dismiss
                // listener below sets it back to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);

                // A new popup is built on each click and is shown anchored at the bottom of the
                // clicked view's window.
                SharePopuWindow conducted_menu = new SharePopuWindow(this, handler);
                conducted_menu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                conducted_menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);

                    }
                });
                break;
            case R.id.tv_buy_now:
                // The dialog stays up until the settlement callback returns.
                loadingDialog.show();
                personalInformationAction.pointsSettlement(product_id, goods_id, BaseApplication.user_id, getClass().getSimpleName(),
                        new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadingDialog.dismiss();
                                // The response is treated as a String and forwarded unchanged to
                                // the confirm screen under the "PointsData" key.
                                String data1 = (String) data;
                                Intent intent = new Intent(PointsGoodsDetailActivity.this, PointsConfirmActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("PointsData", data1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String reason) {
                                loadingDialog.dismiss();
                                // Shows the error reason as a toast.
                                showToast(reason);
                            }
                        });

                break;
            default:
                break;
        }
    }
}
