/*
 * Shows a share-target panel whose rows each turn a tap into a Handler message. The constructor
 * inflates view_share_window, sizes the window to full width and content height with a transparent
 * background and an animation style, and registers this as click listener for the five share rows
 * and the dismiss text; it does not show the window. onClick maps the tapped row to a public what
 * code plus a label in obj, sends it, then closes the window.
 */
package com.bradano.shanweitang.weiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.shanweitang.R;

public class SharePopuWindow extends PopupWindow implements View.OnClickListener {
	View view;
	Activity context;
	private Handler handler;
	private LinearLayout QQFriend;
	private LinearLayout wx_friend;
	private LinearLayout window_qq_space;
	private LinearLayout window_wx_circle_of_friends;
	private LinearLayout window_sina_share;
	private TextView customer_dismiss;

	/**
	 * Message what codes for the receiving Handler to switch on, e.g. the WeChat row arrives as
	 * what 911 with obj "WeChat".
	 */
	public static final int WeChat = 911;
	public static final int QQ=912;
	public static final int Sina = 913;
	public static final int CircleOfFriends = 914;
	public static final int QQ_zone = 915;

	/**
	 * The handler must be non-null, since each share row calls obtainMessage on it.
	 */
	public SharePopuWindow(Activity context, Handler handler) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.view_share_window, null);
		this.handler = handler;
		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0));
		
		QQFriend = (LinearLayout) view.findViewById(R.id.window_QQ);
		QQFriend.setOnClickListener(this);

		window_qq_space = (LinearLayout) view.findViewById(R.id.window_qq_space);
		window_qq_space.setOnClickListener(this);

		window_wx_circle_of_friends = (LinearLayout) view
				.findViewById(R.id.window_wx_circle_of_friends);
		window_wx_circle_of_friends.setOnClickListener(this);

		window_sina_share = (LinearLayout) view.findViewById(R.id.window_sina_share);
		window_sina_share.setOnClickListener(this);

		wx_friend = (LinearLayout) view.findViewById(R.id.window_wx);
		wx_friend.setOnClickListener(this);

		customer_dismiss = (TextView) view.findViewById(R.id.customer_dismiss);
		customer_dismiss.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Views are compared by identity, and since they are distinct at most one branch runs per
		// tap.
		if (v == QQFriend) {
			Message message = handler.obtainMessage();
			message.obj = "QQFriend";
			message.what = QQ;
			// sendMessage queues the message on the handler's looper, so the receiver is not run
			// inside this click callback.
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
			Message msg = handler.obtainMessage();
			msg.obj = "Sina";
			msg.what = Sina;
			handler.sendMessage(msg);
			dismiss();
		}
		
		// Only closes the window; no message is sent.
		if (v == customer_dismiss) {
			dismiss();
		}
		
	}

}
