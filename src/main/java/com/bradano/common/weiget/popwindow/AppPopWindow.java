/*
 * Base for popups whose layout id a subclass returns from setContentViewId(). The constructor
 * inflates that layout, sets the size, and then calls init, which hooks up the key and touch
 * listeners, focus, a transparent background and a dismiss listener that brings the activity
 * window back to full opacity. showInScreenCenter dims the window to 0.5; the bottom variants
 * leave it as it is. The menu key closes the popup, and a touch on the content closes it only
 * after setTouchMiss(true).
 */
package com.bradano.common.weiget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class AppPopWindow extends PopupWindow implements View.OnKeyListener, View.OnTouchListener{
    public Context context;
    public View view;

    /**
     * setContentViewId() is called from the constructor, before the subclass's own field
     * initializers run, so it should return a constant resource id.
     */
    public AppPopWindow(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(setContentViewId(), null);
        this.setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        init(this.view);
    }

    /**
     * wt and hg go to setWidth and setHeight unchanged; there is no rule here that turns 0 into
     * wrap content.
     */
    public AppPopWindow(Context context, int wt, int hg) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(setContentViewId(), null);
        this.setContentView(view);
        setWidth(wt);
        setHeight(hg);
        init(this.view);
    }

    public abstract int setContentViewId();

    private void init(View view) {
        this.view.setFocusable(true);
        // Making the content focusable in touch mode is what lets key events such as the menu key
        // reach onKey.
        this.view.setFocusableInTouchMode(true);
        this.view.setOnKeyListener(this);
        this.view.setOnTouchListener(this);

        this.setFocusable(true);//设置PopupWindow获得焦点
        this.setOutsideTouchable(true);//设置PopupWindow控件外部可以被触摸
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Opacity is reset to 1 on every dismissal, even after a bottom show that never dimmed.
        // Calling setOnDismissListener again replaces this listener, so the window would then stay
        // dimmed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
    }

    public void cancel() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // The cast throws ClassCastException unless context is an Activity; the alpha applies to
        // the whole activity window behind the popup.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            cancel();
            return true;
        }
        // Any other key, including back, returns false and gets its default handling.
        return false;
    }


    /**
     * Starts as false, so touches on the content are passed on and the popup stays open.
     */
    private Boolean isTouchMiss = false;

    public void setTouchMiss(Boolean b) {
        isTouchMiss = b;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isTouchMiss) {
            if (isShowing()) {
                cancel();
                // Consumes the touch only when it actually closed a showing popup.
                return true;
            }
        }
        return false;
    }

    public void showInScreenCenter(View rootView) {
        backgroundAlpha(0.5f);
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public void showInScreenBottom(View rootView) {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void showInScreenBottomHeight(View rootView, int height) {
        // height is the y offset in pixels from the bottom edge of the screen.
        showAtLocation(rootView, Gravity.BOTTOM, 0, height);
    }

    @Override
    public View getContentView() {
        return view;
    }

    @Override
    public void setContentView(View view) {
        // The field is updated before delegating, so getContentView returns the same view that the
        // superclass displays.
        this.view = view;
        super.setContentView(view);
    }
}
