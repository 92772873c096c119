/*
 * Stores settings in one private preferences file named "Sysini", using a single editor created in
 * the constructor. Each setter writes through that shared editor and commits synchronously before
 * returning. Getters read directly with fixed defaults. String arrays are saved as one string with
 * '#' after every element.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.SharedPreferences;


public class ShareUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    public ShareUtil(Context context) {
        this.context=context;
        sp = context.getSharedPreferences("Sysini", context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void SetContent(String field, String content) {
        editor.putString(field, content);
        editor.commit();
    }
    public void SetIntContent(String field,int i){
        editor.putInt(field,i);
        editor.commit();
    }

    public void SetStatus(String field, boolean content) {
        editor.putBoolean(field, content);
        editor.commit();
    }

    public boolean GetStatus(String field) {
        return sp.getBoolean(field, false);
    }

    public String GetContent(String field) {
        // A missing key returns null.
        return sp.getString(field, null);
    }
    public int GetIntContent(String field){
        // A missing key returns 1, not 0.
        return sp.getInt(field,1);
    }

    public void RemoveContent(String field) {
        editor.remove(field);
        editor.commit();
    }

    public void ClearContent() {
        editor.clear();
        editor.commit();
    }
    public String[] getContentArray(String field){
        String sArray=sp.getString(field, "");
        // Split drops trailing empty strings, so the final '#' adds no element: "a#b#" gives [a,
        // b]. A missing key gives one empty string.
        String[] array=sArray.split("#");
        return array;
    }
    public void setContentArray(String field,String[] sArray){
        String dbcontent="";
        // A null array writes nothing and keeps any stored value.
        if(sArray!=null){
            for(int i=0;i<sArray.length;i++){
                dbcontent+=sArray[i];
                dbcontent+="#";
            }
            editor.putString(field, dbcontent);
            editor.commit();
        }
    }
}
