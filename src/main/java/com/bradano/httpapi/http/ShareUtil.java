/*
 * Wraps the private SharedPreferences file "Sysini" with typed getters and setters. One Editor is
 * created in the constructor and reused, and every setter commits synchronously, so the value is
 * stored by the time the setter returns.
 */
package com.bradano.httpapi.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description:存储工具类
 * desc : 本地存储
 */


public class ShareUtil {

    private Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public ShareUtil(Context context) {
        this.context = context;
        sp = this.context.getSharedPreferences("Sysini", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void SetContent(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void SetIntContent(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void SetStatus(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean GetStatus(String key) {
        return sp.getBoolean(key, false);
    }

    public String GetContent(String key) {
        return sp.getString(key, null);
    }

    public int GetIntContent(String key) {
        // A missing key reads as 1, not 0.
        return sp.getInt(key, 1);
    }

    public void RemoveContent(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void ClearContent() {
        editor.clear();
        editor.commit();
    }

    public String[] getContentArray(String key) {
        String[] str;
        // A missing key gives "".split("#"), which is an array holding one empty string, not null
        // and not an empty array.
        str = sp.getString(key, "").split("#");
        return str;
    }

    public void setContentArray(String key, String[] value) {
        String strtemp = "";
        if (value != null) {
            int len = value.length;
            for (int i = 0; i < len; i++) {
                // Each element, the last included, is followed by '#', so {"a","b"} is stored as
                // "a#b#". split drops the trailing empty piece, so getContentArray returns
                // {"a","b"}. An element that contains '#' comes back as several elements.
                strtemp += value[i];
                strtemp += "#";
            }
            editor.putString(key, strtemp);
            editor.commit();
        }
    }
}
