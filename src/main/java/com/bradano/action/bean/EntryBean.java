/*
 * Maps a reply holding a code and a message, parsed with Gson either from a whole JSON string or
 * from the text stored under one key of an outer JSON object.
 */
package com.bradano.action.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryBean {


    /**
     * code : 10000
     */

    private String code;
    private String message;

    public static EntryBean objectFromData(String str) {

        return new Gson().fromJson(str, EntryBean.class);
    }

    /**
     * The outer text is parsed with org.json, the value under key is read as a string, and that
     * text goes to Gson; malformed outer JSON or a missing key raises JSONException, which is
     * printed and turns into null.
     */
    public static EntryBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EntryBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<EntryBean> arrayEntryBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<EntryBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<EntryBean> arrayEntryBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<EntryBean>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the single-object variant, failure here yields an empty list rather than null.
        return new ArrayList<>();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
