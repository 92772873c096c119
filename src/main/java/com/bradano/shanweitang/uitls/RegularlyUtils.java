/*
 * Validates form fields through a fluent chain that shares one isPass flag. Every check runs only
 * while isPass is still true. The first failure shows a toast and clears the flag, so later checks
 * in the chain do nothing and only one message appears. Callers finish the chain with isPass().
 * The flag is never set back to true, so each instance serves a single validation pass.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RegularlyUtils {
    /**
     * Starts true and is only ever set to false.
     */
    boolean isPass = true;
    Context context;

    public RegularlyUtils(Context context) {
        this.context = context;
    }

    /**
     * @param view 输入框
     */
    public RegularlyUtils isMobile(EditText view) {
        if (isPass) {
            // Accepts exactly 11 digits starting with 1, with any second digit. For example,
            // "12345678901" passes here but fails the pattern in the overload below.
            String pattern = "^[1][0-9][0-9]{9}$";
            // Trimming means surrounding spaces neither fail the emptiness check nor the pattern.
            String phone = view.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                isPass = false;
                ToastUtil.showToast(context, "请填写手机号码");
            } else if (!phone.matches(pattern)) {
                isPass = false;
                ToastUtil.showToast(context, "请正确填写手机号码");
            }
        }
        return this;
    }


    /**
     * @param view       输入框
     * @param emptyTips  为空时提示
     * @param matchesTip 错误提示
     */
    public RegularlyUtils isMobile(EditText view, String emptyTips, String matchesTip) {
        if (isPass) {
            // The second digit must be 3 to 9, so "13812345678" passes and "12345678901" does not.
            final String pattern = "^[1][3-9][0-9]{9}$";
            String phone = view.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                isPass = false;
                ToastUtil.showToast(context, emptyTips);
            } else if (!phone.matches(pattern)) {
                isPass = false;
                ToastUtil.showToast(context, matchesTip);
            }
        }
        return this;
    }

    public RegularlyUtils checkEmail(EditText view) {
        if (isPass) {
            // The local part is letter or digit runs optionally separated by '-', '|' or '.' and
            // ending in a letter or digit. Domain labels may contain one hyphenated segment, and
            // the final label needs at least two letters; "a.b@x-y.com" matches.
            String pattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            String email = view.getText().toString().trim();
            // An empty email passes, so this check only rejects a filled-in, malformed address.
            if (!TextUtils.isEmpty(email)) {
                if (!email.matches(pattern)) {
                    ToastUtil.showToast(context, "请输入有效邮箱");
                    isPass = false;
                    return this;
                }
            }
        }
        return this;
    }

    /**
     * @param view1 密码IuputEditText
     * @param view2 确认密码IuputEditText
     */
    public RegularlyUtils checkPs(EditText view1, EditText view2) {
        if (isPass) {
            String pass = view1.getText().toString().trim();
            String pass2 = view2.getText().toString().trim();
            // Checks run in a fixed order: password empty, confirmation empty, either shorter than
            // 6, then mismatch. "abc123" with "abc124" passes the length check and fails at
            // equality.
            if (TextUtils.isEmpty(pass)) {
                //密码为空
                ToastUtil.showToast(context, "请输入密码");
                isPass = false;
                return this;
            }
            if (TextUtils.isEmpty(pass2)) {
                //确认密码为空
                ToastUtil.showToast(context, "请再次输入密码");
                isPass = false;
                return this;
            }
            // Length is measured after trimming, so "  12345 " counts as 5 characters and is
            // rejected.
            if (pass.length() < 6 || pass2.length() < 6) {
                ToastUtil.showToast(context, "密码不能少于6位");
                isPass = false;
                return this;
            }
            if (!pass.equals(pass2)) {
                ToastUtil.showToast(context, "两次密码不一致");
                isPass = false;
                return this;
            }
        }
        return this;
    }

    public RegularlyUtils checkPs(EditText view) {
        if (isPass) {
            String pass = view.getText().toString().trim();
            if (TextUtils.isEmpty(pass)) {
                //密码为空
                ToastUtil.showToast(context, "请输入密码");
                isPass = false;
                return this;
            }
            if (pass.length() < 6) {
                ToastUtil.showToast(context, "密码不能少于6位");
                isPass = false;
                return this;
            }
        }
        return this;
    }

    public RegularlyUtils checkMoney(EditText view) {
        // Each character becomes a one-letter string so the next loop can count the '.'
        // occurrences in num.
        List<String> list = new ArrayList<>();
        if (isPass) {
            int num = 0;
            for (int i = 0; i < view.getText().toString().trim().length(); i++) {
                //变成取List里面的String
                char c = view.getText().toString().trim().charAt(i);
                String CStr = new String(new char[]{c});
                list.add(CStr);
            }
            for (int i = 0; i < list.size(); i++) {
                //加i计数 判断是否包含小数
                if (list.get(i).equals(".")) {
                    num++;
                }
            }
            String money = view.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                //金额为空
                ToastUtil.showToast(context, "请输入金额");
                isPass = false;
                return this;
            }
            // The input is known to be non-empty here, so substring(0, 1) cannot fail. "1.2.3"
            // (two dots) and ".5" (leading dot) are rejected. "5." has one dot and no leading dot,
            // and Double.parseDouble reads it as 5.0.
            if (num > 1 || money.substring(0, 1).equals(".")) {
                //金额错误
                ToastUtil.showToast(context, "请正确输入金额");
                isPass = false;
                return this;
            }
            double amount;
            try {
                // Catches text that has no more than one dot but is still not a number, such as
                // "12a".
                amount = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                //金额错误
                ToastUtil.showToast(context, "请正确输入金额");
                isPass = false;
                return this;
            }
            // Zero and negatives fail here; "0.00" parses to 0.0 and "-3" to -3.0, both after
            // passing the dot checks.
            if (amount <= 0) {
                //提现金额小于0
                ToastUtil.showToast(context, "提现金额必须大于0");
                isPass = false;
                return this;
            }
        }
        return this;
    }

    public RegularlyUtils isNull(EditText view, String string) {
        if (isPass) {
            String valueText = view.getText().toString().trim();
            if (TextUtils.isEmpty(valueText)) {
                ToastUtil.showToast(context, string);
                isPass = false;
                return this;
            }
        }
        return this;
    }

    /**
     * EditText arguments pick the EditText overload at compile time. This overload serves other
     * TextViews and behaves the same way.
     */
    public RegularlyUtils isNull(TextView view, String string) {
        if (isPass) {
            String valueText = view.getText().toString().trim();
            if (TextUtils.isEmpty(valueText)) {
                ToastUtil.showToast(context, string);
                isPass = false;
                return this;
            }
        }
        return this;
    }

    public boolean isPass() {
        return isPass;
    }
}
