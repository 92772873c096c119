/*
 * A complaint and suggestion screen with a text box, a live character counter out of 200 and a
 * submit button. Overrides of BaseActivity supply the layout, the title "投诉建议" and setup in init,
 * which finds the views and then attaches the counter's text watcher.
 */
package com.bradano.shanweitang.activity.shop;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.common.base.BaseActivity;
import com.bradano.shanweitang.R;

/**
 * 投诉建议界面
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    protected EditText etSuggestion;
    protected TextView tvLimit;
    protected Button btnSubmit;

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void init() {
        // initView must run before initParams, because initParams attaches the watcher to
        // etSuggestion.
        loadAagin();
        initView();
        initParams();
    }

    private void initParams() {
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows current length over 200, e.g. 45 characters gives "45/200". At
                // 200 or more the counter turns red, and below that it returns to the base color.
                // The watcher only colors the counter and does not itself cut the input.
                int length = TextUtils.isEmpty(charSequence)?0:charSequence.length();
                tvLimit.setText(length+"/200");
                if (length >= 200){
                    tvLimit.setTextColor(ContextCompat.getColor(SuggestionActivity.this,R.color.red_c0));
                    return;
                }
                tvLimit.setTextColor(ContextCompat.getColor(SuggestionActivity.this,R.color.baseTextColor));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        etSuggestion = findViewById(R.id.et_suggestion);
        tvLimit = findViewById(R.id.tv_limit);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public String setTopTitle() {
        return "投诉建议";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit){

        }
    }
}
