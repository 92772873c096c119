/*
 * A full-width popup of wrap-content height, built from a layout resource whose hosting context
 * must be a BaseActivity. Every show method dims that activity to 0.5 when isAlpha is set and
 * closes the keyboard, and dismiss sets the opacity back to 1. By default a touch on the content
 * closes the popup; passing isDismiss true to the constructor keeps it open.
 */
package com.bradano.common.weiget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.common.base.BaseActivity;

public class PublicPopupWindow extends PopupWindow {
    public View view;
    public Context context;
    private boolean isAlpha;

    public boolean isDismiss() {
        return isDismiss;
    }

    /**
     * Has an effect only before intitPop runs. The touch listener is attached in the constructor
     * and does not read this flag, so setting it to true afterwards does not stop content touches
     * from closing the popup.
     */
    public void setDismiss(boolean dismiss) {
        isDismiss = dismiss;
    }

    boolean isDismiss = false;
    public PublicPopupWindow(Context context,int res) {
        this.context = context;
        // Dimming is on by default; keep the same value between show and dismiss, so that the
        // opacity restored matches the dimming applied.
        isAlpha=true;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(res, null);
        ((BaseActivity)context).closeKeyBoard();
        intitPop();
    }

    public PublicPopupWindow(Context context,int res,boolean isDismiss) {
        this.context = context;
        isAlpha=true;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(res, null);
        this.isDismiss=isDismiss;
        ((BaseActivity)context).closeKeyBoard();
        intitPop();
    }

    public void intitPop(){
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 触摸内容区域时关闭popwindow
        if(!isDismiss) {
            // Fires for touches that the content's children leave unhandled; returning false lets
            // the default handling go on after the dismiss.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
        }
    }

    public boolean isAlpha() {
        return isAlpha;
    }

    public void setAlpha(boolean alpha) {
        isAlpha = alpha;
    }



    /**
     * Overrides PopupWindow.showAtLocation, so subclasses such as PicChoosePopupWindow reach this
     * through super.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if(isAlpha) ((BaseActivity)context).backgroundAlpha(0.5f);
        ((BaseActivity)context).closeKeyBoard();
    }
    public void showAsDropDown(View anchor){
        super.showAsDropDown(anchor);
        if(isAlpha) ((BaseActivity)context).backgroundAlpha(0.5f);
        ((BaseActivity)context).closeKeyBoard();
    }
    public void showAsDropDown(View anchor, int xoff, int yoff){
        super.showAsDropDown(anchor,xoff,yoff);
        if(isAlpha) ((BaseActivity)context).backgroundAlpha(0.5f);
        ((BaseActivity)context).closeKeyBoard();
    }
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity){
        super.showAsDropDown(anchor,xoff,yoff,gravity);
        if(isAlpha) ((BaseActivity)context).backgroundAlpha(0.5f);
        ((BaseActivity)context).closeKeyBoard();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        if(isAlpha) ((BaseActivity)context).backgroundAlpha(1f);
    }
}
