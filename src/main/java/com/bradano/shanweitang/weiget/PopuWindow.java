/*
 * Shows a full-screen popup for picking a sex code and hands the choice back to the hosting
 * Context. The constructor inflates sex_popu, starts a fade on the whole popup and a slide-in on
 * ll_sex, wires the rows and buttons to onClick, and shows itself at once, so creating an instance
 * is enough to display it. Row taps record a code and pass that row's image to chooseViewGrop;
 * confirm reports the code through CallChooseSex and dismisses, cancel just dismisses.
 */
package com.bradano.shanweitang.weiget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.shanweitang.R;

public class PopuWindow extends PopupWindow implements View.OnClickListener {
    private  int current;

    private LinearLayout ll_man;
    private LinearLayout ll_woman;
    private LinearLayout ll_secret;
    private TextView tv_cancel;
    private TextView tv_sure;

    private CallChooseSex callChooseSex;
    private ImageView iv_choose_man;
    private ImageView iv_choose_woman;
    private ImageView iv_choose_secret;
    /**
     * Starts as the value passed in, so confirming without tapping a row reports it unchanged;
     * rows set "1", "2" or "0".
     */
    private String sex;
    private ChooseViewGrop chooseViewGrop;
    public PopuWindow(Context context, TextView view, String sex) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View popu= View.inflate(context, R.layout.sex_popu,null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        popu.startAnimation(animation);
        LinearLayout ll= (LinearLayout) popu.findViewById(R.id.ll_sex);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2);
        ll.startAnimation(animation2);
        // The Context must implement CallChooseSex, otherwise this cast throws ClassCastException
        // while the popup is being built.
        callChooseSex= (CallChooseSex) context;
        this.sex=sex ;
        iv_choose_man= (ImageView) popu.findViewById(R.id.iv_choose_man);
        iv_choose_woman= (ImageView) popu.findViewById(R.id.iv_choose_woman);
        iv_choose_secret= (ImageView) popu.findViewById(R.id.iv_choose_secret);

        ll_man= (LinearLayout) popu.findViewById(R.id.ll_man);
        ll_woman= (LinearLayout) popu.findViewById(R.id.ll_woman);
        ll_secret= (LinearLayout) popu.findViewById(R.id.ll_secret);

        tv_sure= (TextView) popu.findViewById(R.id.tv_sure);
        tv_cancel= (TextView) popu.findViewById(R.id.tv_cancel);

        ll_man.setOnClickListener(this);
        ll_woman.setOnClickListener(this);
        ll_secret.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Given two mipmap dot drawables and the three choice images; onClick later hands it the
        // tapped row's image.
        chooseViewGrop = new ChooseViewGrop(R.mipmap.ic_feedback_dot, R.mipmap.ic_feedback_dot_gray);
        chooseViewGrop.addImageView(iv_choose_secret);
        chooseViewGrop.addImageView(iv_choose_man);
        chooseViewGrop.addImageView(iv_choose_woman);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popu);
        // Displayed at the bottom of the window holding view; update then applies the size and
        // focus settings made above.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        update();
    }

    /**
     * Row taps leave the popup open; only confirm and cancel dismiss it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_man:
                chooseViewGrop.choose(iv_choose_man);
                sex="1";
                break;
            case R.id.ll_woman:
                chooseViewGrop.choose(iv_choose_woman);
                sex="2";
                break;
            case R.id.ll_secret:
                chooseViewGrop.choose(iv_choose_secret);
                sex="0";
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The callback runs before dismiss, while the popup is still showing.
                callChooseSex.call_select_sex(sex);
                dismiss();
                break;
        }
    }
    /**
     * Implemented by the constructor's Context; receives "1", "2", "0" or the initial value.
     */
    public interface CallChooseSex{
        void call_select_sex(String sex);
    }
}
