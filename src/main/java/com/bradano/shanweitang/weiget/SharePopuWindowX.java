/*
 * Shows a share-target popup that reports the user's choice to a Handler supplied by the caller,
 * and can also show a coupon. Both constructors inflate the same layout into a full-width,
 * wrap-content, focusable window with a transparent background and an animation style. They also
 * register this object as the click listener for each share option and for the cancel button. The
 * three-argument constructor also fills the coupon views from a bean. Each share tap sends one
 * Message whose what is one of the five int codes and whose obj is a short string tag, then
 * dismisses the popup.
 */
package com.bradano.shanweitang.weiget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.BonusListBean;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;

public class SharePopuWindowX extends PopupWindow implements View.OnClickListener {
    private LinearLayout QQFriend;// qq好友
    private LinearLayout wx_friend;
    private LinearLayout window_qq_space;
    private LinearLayout window_wx_circle_of_friends;
    private LinearLayout window_sina_share;
    private TextView customer_dismiss;
    /**
     * Codes placed in Message.what so the receiving Handler can tell which share target was
     * tapped.
     */
    public static final int WeChat = 911;
    public static final int QQ = 912;
    public static final int Sina = 913;
    public static final int CircleOfFriends = 914;
    public static final int QQ_zone= 915;
    Activity context;
    View view;
    /**
     * Receives every share Message; it is used from onClick without a null check, so callers must
     * pass a non-null Handler.
     */
    private Handler handler;

    private TextView quans_money;//优惠券金额
    private TextView quans_money_condition;//优惠券金额使用条件
    private TextView tv_quans_limit;//优惠券名称
    private TextView tv_quans_time;//优惠券使用起止时间
    private TextView tv_use;//优惠券立即使用
    /**
     * Stays null when the two-argument constructor is used or when a null bean is passed.
     */
    private BonusListBean.DataBean.IntegralBean listBean;

    /**
     * Share-only variant: the coupon TextViews are never looked up here, so those fields stay null
     * and the coupon area keeps its layout defaults.
     */
    public SharePopuWindowX(Activity context, Handler handler) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_share_window_x, null);
        this.handler = handler;
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        QQFriend = (LinearLayout) view.findViewById(R.id.window_QQ);
        QQFriend.setOnClickListener(this);

        // QQ空间分享
        window_qq_space = (LinearLayout) view.findViewById(R.id.window_qq_space);
        window_qq_space.setOnClickListener(this);

        window_wx_circle_of_friends = (LinearLayout) view
                .findViewById(R.id.window_wx_circle_of_friends);
        window_wx_circle_of_friends.setOnClickListener(this);

        // 新浪分享
        window_sina_share = (LinearLayout) view.findViewById(R.id.window_sina_share);
        window_sina_share.setOnClickListener(this);

        wx_friend = (LinearLayout) view.findViewById(R.id.window_wx);
        wx_friend.setOnClickListener(this);
        // 取消分享按钮
        customer_dismiss = (TextView) view.findViewById(R.id.customer_dismiss);
        customer_dismiss.setOnClickListener(this);
    }
    public SharePopuWindowX(Activity context, Handler handler,BonusListBean.DataBean.IntegralBean listBean) {
        super(context);
        this.context = context;
        // Assigns only a non-null bean, so a null argument leaves the field null.
        if (listBean != null){
            this.listBean = listBean;
        }
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_share_window_x, null);
        this.handler = handler;
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        QQFriend = (LinearLayout) view.findViewById(R.id.window_QQ);
        QQFriend.setOnClickListener(this);

        // QQ空间分享
        window_qq_space = (LinearLayout) view.findViewById(R.id.window_qq_space);
        window_qq_space.setOnClickListener(this);

        window_wx_circle_of_friends = (LinearLayout) view
                .findViewById(R.id.window_wx_circle_of_friends);
        window_wx_circle_of_friends.setOnClickListener(this);

        // 新浪分享
        window_sina_share = (LinearLayout) view.findViewById(R.id.window_sina_share);
        window_sina_share.setOnClickListener(this);

        wx_friend = (LinearLayout) view.findViewById(R.id.window_wx);
        wx_friend.setOnClickListener(this);
        // 取消分享按钮
        customer_dismiss = (TextView) view.findViewById(R.id.customer_dismiss);
        customer_dismiss.setOnClickListener(this);

        quans_money = (TextView) view.findViewById(R.id.quans_money);
        tv_quans_limit = (TextView) view.findViewById(R.id.tv_quans_limit);
        quans_money_condition = (TextView) view.findViewById(R.id.quans_money_condition);
        tv_quans_time = (TextView) view.findViewById(R.id.tv_quans_time);
        tv_use = (TextView) view.findViewById(R.id.tv_use);
        // With no bean the coupon views are found but keep the text from the layout.
        if (listBean == null) return;
        // The minimum spend is placed between two string resources to form the usage condition.
        quans_money_condition.setText(context.getString(R.string.end_use_1) + listBean.getMin_goods_amount() + context.getString(R.string.end_use_2));
        String a_s = "";
        // Adds the currency sign only when it is missing: "20" becomes "￥20", "￥20" is kept as is,
        // and an empty or null amount leaves an empty string.
        if (!TextUtils.isEmpty(listBean.getType_money())) {
            if (listBean.getType_money().contains("￥")) {
                a_s = listBean.getType_money();
            } else {
                a_s = "￥" + listBean.getType_money();
            }
        }
        SpannableString sp = new SpannableString(a_s);
        // Shrinks only the first character, which is the sign when it was added, to 14dp and only
        // for strings longer than 4: "￥100.0" (6 chars) gets the span, while "￥20" (3 chars) does
        // not.
        if (a_s.length() > 4) {
            sp.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        quans_money.setText(sp);
        if (!TextUtils.isEmpty(listBean.getType_name())){
            tv_quans_limit.setText(listBean.getType_name());
        }
        // The start date is replaced by "" when empty, but the end date is appended as returned,
        // so by string concatenation a null end date shows as the text "null".
        tv_quans_time.setText("有效期：" + (!TextUtils.isEmpty(listBean.getUse_start_date()) ? listBean.getUse_start_date() : "") + "-" + listBean.getUse_end_date());
    }


    @Override
    public void onClick(View v) {
        // Only for tv_use, a fast repeat click or an empty user id returns at once. Otherwise
        // control falls through to the checks below, and none of them match tv_use.
        if (v ==tv_use){
            if (MyUtil.isFastClick()) return;
            if (TextUtils.isEmpty(BaseApplication.user_id)) return;
        }
        // Each share branch takes a Message from the Handler's pool, sets what and obj, and queues
        // it before dismissing, so the receiver gets the choice even though the window closes at
        // once.
        if (v == QQFriend) {
            Message message = handler.obtainMessage();
            message.obj = "QQFriend";
            message.what = QQ;
            handler.sendMessage(message);
            dismiss();
        }
        if (v == wx_friend) {
            Message message = handler.obtainMessage();
            message.obj = "WeChat";
            message.what = WeChat;
            handler.sendMessage(message);
            dismiss();
        }

        if (v == window_qq_space) {
            Message message = handler.obtainMessage();
            message.obj = "qq_zone";
            message.what = QQ_zone;
            handler.sendMessage(message);
            dismiss();
        }
        if (v == window_wx_circle_of_friends) {
            Message message = handler.obtainMessage();
            message.obj = "circle_of_friends";
            message.what = CircleOfFriends;
            handler.sendMessage(message);
            dismiss();
        }

        if (v == window_sina_share) {
            Message message = handler.obtainMessage();
            message.obj = "Sina";
            message.what = Sina;
            handler.sendMessage(message);
            dismiss();
        }

        // Cancel only closes the window and sends no Message.
        if (v == customer_dismiss) {
            dismiss();
        }
    }
}
