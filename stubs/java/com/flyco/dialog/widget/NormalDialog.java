// Stand-in for the unserved flyco dialog library (com.flyco.dialog): only the members this app calls.
// A message dialog built in code on framework views: a title, the content and one or two buttons.
// No button listener is ever set by the app, so a button dismisses the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button[] buttons = new Button[2];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        String[] defaults = {"取消", "确定"};
        for (int i = 0; i < buttons.length; i++) {
            Button b = new Button(context);
            buttons[i] = b;
            b.setText(defaults[i]);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bar.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        btnNum(2);
        setContentView(root);
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog contentTextSize(float size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public NormalDialog style(int style) {
        // one look only here
        return this;
    }

    public NormalDialog titleTextSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < buttons.length; i++) {
            buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
        }
        return this;
    }

    /**
     * Here num is not checked, and there are only two buttons. The library's NormalDialog also has
     * a middle button and throws for counts outside one to three.
     */
    public NormalDialog btnNum(int num) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < buttons.length; i++) {
            buttons[i].setText(texts[i]);
        }
        return this;
    }
}
