/*
 * A title-less dialog with a quantity field. Cancel dismisses it, while confirm only runs the
 * listener given to setOnclickListener, which has to read getEditText and dismiss by itself.
 */
package com.bradano.shanweitang.weiget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.shanweitang.R;

/**
 * 购物车修改商品数量对话框
 */
public class EditShopCartDialog extends Dialog {
    private EditText etNum;
    private TextView tvConfirm;

    public EditShopCartDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_shop_cart);
        etNum = (EditText) findViewById(R.id.et_num);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setEditText(String text) {
        etNum.setText(text);
        // Moves the cursor to the end of the new text.
        etNum.setSelection(etNum.getText().length());
    }

    public String getEditText() {
        // Returns the raw text, which may be empty or non-numeric; parsing is left to the caller.
        return etNum.getText().toString();
    }

    /**
     * 确定按钮的点击事件
     */
    public void setOnclickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }
}
