/*
 * Loading dialog styled by dialog_loading and inflated from ui_dialog_loading, holding a circular
 * progress bar and a message that setText fills and reveals.
 */
package com.bradano.common.weiget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class LoadingDialog extends Dialog {
    CircleProgressBar progressView;
    TextView mTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.ui_dialog_loading);
        mTextView = (TextView) findViewById(R.id.loading_message);
        progressView = (CircleProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void cancel() {
        super.cancel();

    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void setText(String text) {
        // Guards against a layout without the loading_message id; the view is made visible in case
        // the layout hides it.
        if (mTextView != null) {
            mTextView.setText(text);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down events are reported as unconsumed and skip Dialog's default touch handling, while
        // other actions reach it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }

}
