/*
 * Holds a code, message and data response parsed from JSON with Gson. The static factories build
 * either one object or a list, reading either the whole string or the value under one key of a
 * top-level JSON object. data is typed List<?>, so its elements get no bean type.
 */
package com.bradano.action.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankBean {

    /**
     * code : 0
     * message : 设置默认银行卡成功
     * data : []
     */

    private int code;
    private String message;
    private List<?> data;

    public static AddBankBean objectFromData(String str) {

        return new Gson().fromJson(str, AddBankBean.class);
    }

    /**
     * Reads the value under key with org.json's getString, then gives that text to Gson. On a
     * JSONException, raised for bad outer JSON or a missing key, it prints the stack trace and
     * returns null, so callers must check for null.
     */
    public static AddBankBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AddBankBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<AddBankBean> type at runtime; without
     * it Gson would fill the list with generic maps instead of AddBankBean objects.
     */
    public static List<AddBankBean> arrayAddBankBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AddBankBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On a JSONException this form returns a new empty ArrayList rather than null, so callers can
     * iterate the result directly. Gson errors from the inner parse are not JSONExceptions and are
     * not caught here.
     */
    public static List<AddBankBean> arrayAddBankBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AddBankBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
