/*
 * Checks every edit against the whole text it would produce, and keeps or drops the edit as a
 * unit.
 */
package com.bradano.shanweitang.uitls;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤: 只允许数字, 最多一个小数点, 小数点后最多两位
 */
public class CashierInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("\\d+(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //删除总是允许
        if (start == end) {
            // An empty source means a deletion or an empty replacement, which passes without a
            // check.
            return null;
        }
        // Splices the typed text between the untouched parts: "12.3" plus "4" gives "12.34", and
        // null keeps it; another "5" gives "12.345", so "" discards it. ".5" fails because a digit
        // must come before the point.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        //输入不合法时拒绝本次输入
        return MONEY.matcher(result).matches() ? null : "";
    }
}
