/*
 * Runs Volley requests whose body is delivered as text, and offers static helpers that read the
 * app's JSON envelope, an object with code, message and data members. parseNetworkResponse decodes
 * the raw bytes, and deliverResponse hands the text to the listener given at construction. The
 * text can then be judged by CheckJson or checkJsonCode, and unpacked by the getJson*, getList and
 * getBean helpers. Each helper reparses its input string with a new JsonParser; none of them
 * shares a parsed tree.
 */
package com.bradano.httpapi.http;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description:请求处理帮助类
 */

public class StringRequest extends Request<String> {

    /**
     * Set once in the constructor and called from deliverResponse with the decoded body.
     */
    private final Response.Listener<String> mListener;

    /**
     * These are the outcome codes compared with the envelope's code member. checkJsonCode also
     * returns 999 for any other code and for text it cannot parse.
     */
    public static final int json_Success = 200;
    public static final int json_Failure = 999;
    public static final int json_Toast   = 500;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }


    public StringRequest(String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    /**
     * 订制化返回的数据
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the response headers. If that charset is
            // unsupported or decoding throws, the catch falls back to the platform default
            // charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (Exception e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * 校验json
     *
     * @param response
     * @return
     */
    public static boolean CheckJson(Context mContext, String response) {
        // Returns false for null or empty text, and for text that isn't a JSON object, because
        // getAsJsonObject throws and the catch swallows it. The code check runs only when both
        // code and message are present.
        try {
            if (response != null && response.length() > 0) {
                JsonObject jsonob = new JsonParser().parse(response).getAsJsonObject();
                if (jsonob != null && jsonob.get("message") != null && jsonob.get("code") != null) {
                    // Example: {"code":500,"message":"x"} shows the toast "x" and returns false.
                    // Code 999 returns false without a toast. Code 200 continues to the data
                    // check.
                    if (jsonob.get("code").getAsInt() != json_Success) {
                        if (jsonob != null && jsonob.get("message") != null) {
                            if (jsonob.get("code").getAsInt() == json_Toast) {
                                Toast.makeText(mContext, new JsonParser().parse(response).getAsJsonObject().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        return false;
                    }
                }
                // A data object with an error member fails even under code 200:
                // {"code":200,"message":"ok","data":{"error":"e"}} toasts "e" and returns false.
                // Any other data, or no data at all, passes.
                if (new JsonParser().parse(response).getAsJsonObject().get("data") != null && new JsonParser().parse(response).getAsJsonObject().get("data").isJsonObject()) {
                    if (new JsonParser().parse(response).getAsJsonObject().get("data").getAsJsonObject().get("error") != null) {
                        Toast.makeText(mContext, new JsonParser().parse(response).getAsJsonObject().get("data").getAsJsonObject().get("error").getAsString(), Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        return true;
                    }
                }
                return true;
            }else{
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports only whether Gson can parse the text, so an array or a number also counts as good.
     * Input that fails to parse is printed to standard output.
     */
    public static boolean isGoodJson(String json) {
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            System.out.println("bad json: " + json);
            return false;
        }
    }

    /**
     * 获取错误的类型 或者成功也是一个类型
     * @param strict
     * @return
     */
    public static int checkJsonCode(Context mContext, String response, boolean strict) {
        // In strict mode the text must be a JSON object. A parse failure is logged through HttpLog
        // and mapped to 999.
        if (strict) {
            boolean isJsonObject = false;
            try {
                isJsonObject = new JsonParser().parse(response).isJsonObject();
            } catch (Exception e) {
                HttpLog.logResponse("json>error:" + response);
                return json_Failure;
            }
            if (response != null && response.length() > 0 && isJsonObject) {
                JsonObject jsonob = new JsonParser().parse(response).getAsJsonObject();
                // When code and message are both present, code alone decides: 200 and 500 pass
                // through, and every other value, 999 included, becomes 999. getAsInt runs outside
                // the try, so a code that can't be read as a number throws to the caller.
                if (jsonob != null && jsonob.get("message") != null && jsonob.get("code") != null) {
                    int code = jsonob.get("code").getAsInt();
                    switch (code) {
                        case json_Success:
                            return json_Success;
                        case json_Failure:
                            return json_Failure;
                        case json_Toast:
                            return json_Toast;
                        default:
                            return json_Failure;
                    }
                }
                // Without that pair, a data member that is an object or an array counts as
                // success. For example, {"data":[1,2]} gives 200, while {"data":"x"} or {} gives
                // 999.
                if (jsonob != null && jsonob.get("data") != null && jsonob.get("data").isJsonObject()) {
                    return json_Success;
                }
                if (jsonob != null && jsonob.get("data") != null && jsonob.get("data").isJsonArray()) {
                    return json_Success;
                }
                return json_Failure;
            } else {
                return json_Failure;
            }
        } else {
            // Non-strict mode ignores the envelope: any JSON object or array gives 200, and
            // anything else, or a parse failure, gives 999.
            try {
                if (new JsonParser().parse(response).isJsonObject() || new JsonParser().parse(response).isJsonArray()) {
                    return json_Success;
                } else {
                    return json_Failure;
                }
            } catch (Exception e) {
                return json_Failure;
            }
        }
    }

    /**
     * 获取json数组
     *
     * @param key
     * @param json
     * @return
     */
    public static String getJsonArray(String key, String json) {
        String jsonarray = "";
        // The text must be an object with a data member; without data, get("data") is null and the
        // call throws. Example: key "list" on {"data":{"list":[1,2]}} gives "[1,2]". When data
        // isn't an object, or the key isn't an array, the result is "".
        if (new JsonParser().parse(json).getAsJsonObject().get("data").isJsonObject()) {
            JsonObject jsonOb = new JsonParser().parse(json).getAsJsonObject().get("data").getAsJsonObject();
            if (jsonOb.get(key) != null && jsonOb.get(key).isJsonArray()) {
                jsonarray = jsonOb.get(key).getAsJsonArray().toString();
            }
        }
        return jsonarray;
    }

    /**
     * 获取json对象
     * @param json
     * @return
     */
    public static JsonObject getJsonObj(String json) {
        JsonObject jsonob = new JsonObject();
        // When data is present but not an object, an empty JsonObject comes back, so callers can
        // probe it without a null check.
        if (new JsonParser().parse(json).getAsJsonObject().get("data").isJsonObject()) {
            jsonob = new JsonParser().parse(json).getAsJsonObject().get("data").getAsJsonObject();
        }
        return jsonob;
    }

    /**
     * 获取json中msg
     *
     * @param json
     * @return
     */
    public static String getJsonMsg(String json) {
        if (new JsonParser().parse(json).getAsJsonObject().get("message") != null) {
            return new JsonParser().parse(json).getAsJsonObject().get("message").getAsString();
        } else {
            return "";
        }

    }

    /**
     * 获取json中data的数组
     *
     * @param json
     * @return
     */
    public static String getJsonArray(String json) {
        String jsonarray = new String();
        // Returns "" unless data is an array.
        if (new JsonParser().parse(json).getAsJsonObject().get("data").isJsonArray()) {
            jsonarray = new JsonParser().parse(json).getAsJsonObject().get("data").getAsJsonArray().toString();
        }
        return jsonarray;
    }


    /**
     * 获取列表的总页面数
     *
     * @param json
     * @return
     */
    public static int getTotalPage(String json) {
        // Reads page_count from inside data, parsing the text twice. {"data":{"page_count":5}}
        // gives 5, while a missing count or a non-object data gives 1.
        if (getJsonObj(json).get("page_count") != null) {
            return getJsonObj(json).get("page_count").getAsInt();
        } else {
            return 1;
        }
    }

    /**
     * 列表解析
     */
    public static <T> List<T> getList(String response ,TypeToken<List<T>> typeToken){
        // Gson maps the whole text, not just data, to the list type. Unlike getBean, a syntax
        // error here is not caught.
        Gson gson = new Gson();
        List<T>  list  = gson.fromJson(response, typeToken.getType());
        return  list ;
    }

    /**
     * 描述详情解析
     */
    public static <T> T getBean(String response ,TypeToken<T> typeToken){
        Gson gson = new Gson();
        try {
            // On malformed text the exception is printed and null is returned.
            T  t  = gson.fromJson(response, typeToken.getType());
            return  t ;
        }catch (JsonSyntaxException exception){
            exception.printStackTrace();
        }
        return null ;
    }

    /**
     *  显示错误响应信息
     *
     */
    public static void showJsonInfo(Context mContext , String response){
        try {
            if (response != null && response.length() > 0){
                JsonObject jsonob = new JsonParser().parse(response).getAsJsonObject();
                // Shows the message whenever code and message both exist, whatever the code's
                // value, 200 included. Parse errors are printed and ignored.
                if (jsonob != null && jsonob.get("code") != null && jsonob.get("message") != null && jsonob.get("message").getAsString() != null){
                    Toast.makeText(mContext, new JsonParser().parse(response).getAsJsonObject().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
