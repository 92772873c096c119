/*
 * Caps an EditText at max characters by trimming the overflow after each edit, and keeps a counter
 * of the characters still allowed. The constructor does not register itself, so the watcher must
 * be added with addTextChangedListener on the same EditText.
 */
package com.bradano.RetrofitHttpApi.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.common.utils.ToastUtil;

/**
 * 输入字数限制监听: 超过 max 个字时截掉多出的字, counter 显示还可输入的字数
 */
public class LimitTextWatcher implements TextWatcher {
    private EditText editText;
    private int max;
    private Activity activity;
    private TextView counter;

    public LimitTextWatcher(EditText editText, int max, Activity activity, TextView counter) {
        this.editText = editText;
        this.max = max;
        this.activity = activity;
        this.counter = counter;
        // Shows the room left before any edit; for example, max 200 with 15 characters already
        // present shows 185.
        counter.setText("" + (max - editText.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > max) {
            ToastUtil.showToast(activity, "你输入的字数已经达到了限制！");
            // 删除会再次回调本方法, 那时长度已不超过 max
            s.delete(max, s.length());
            // Moves the cursor to the new end. For example, with max 10, a paste that reaches 13
            // deletes 3 characters, and the nested callback then shows 0.
            editText.setSelection(s.length());
            return;
        }
        counter.setText("" + (max - s.length()));
    }
}
