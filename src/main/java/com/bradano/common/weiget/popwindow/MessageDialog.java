/*
 * Dialog with a title, a message, and cancel and confirm text buttons. Clicks on the buttons are
 * passed to listeners that the caller sets; the buttons do not dismiss the dialog themselves.
 * Touching outside the dialog cancels it.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradano.common.R;

public class MessageDialog extends Dialog {
    private View view;
    private TextView tv_title;
    private TextView tv_message;
    private TextView text_cancel;
    private TextView text_confirm;

    private View.OnClickListener onConfirmClickListener;
    private View.OnClickListener onCancelClickListener;

    public MessageDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        // The message goes into the view with id edit_name.
        tv_message = (TextView) view.findViewById(R.id.edit_name);
        tv_title = (TextView) view.findViewById(R.id.text_title);
        text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        text_confirm = (TextView) view.findViewById(R.id.text_confirm);
        // The feature request must come before setContentView, or Dialog throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so it can be set before or after
                // show; with no listener the click does nothing and the dialog stays open.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(v);
                }
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    public  void setMessage(String msg){
        tv_message.setText(msg);
    }
    /**
     * An overload of Dialog.setTitle(CharSequence); a String argument selects this one, which
     * writes to the layout's title view because the window title bar is turned off.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public View.OnClickListener getOnConfirmClickListener() {
        return onConfirmClickListener;
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public View.OnClickListener getOnCancelClickListener() {
        return onCancelClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
