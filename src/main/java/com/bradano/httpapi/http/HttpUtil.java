/*
 * Sends the app's HTTP calls through two stacks. Signed and header-carrying GET and POST requests
 * go through one shared Volley queue, while multipart uploads and simple GETs build a fresh OkHttp
 * client per call and hand results to the caller's Callback. Signed calls add an api_sign value
 * that Md5_Sign computes over the same parameters. Volley responses are routed by the code
 * StringRequest.checkJsonCode returns into one of three GetResultListener callbacks. The singleton
 * owns the queue and a list of in-flight tags: addToRequestQueue fills it, each response or error
 * removes one entry, and cancelPendingRequests clears a tag.
 */
package com.bradano.httpapi.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.bradano.httpapi.R;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The Volley methods are instance methods and need getInstance() first, because they use the
 * shared queue and tag list; the OkHttp upload, GET and signing helpers are static and use no
 * instance state.
 */
public class HttpUtil {
    /**
     * 请求结果监听
     */
    GetResultListener resultListner;
    /**
     * Created on first use by getRequestQueue and then reused for every Volley request of the
     * singleton; cancelPendingRequests does nothing while it is still null.
     */
    private RequestQueue requestQueue;
    /**
     * Default Volley tag, used when a caller passes an empty tag and by the two-argument
     * addToRequestQueue; inside the request methods, their TAG parameters shadow this field.
     */
    public final String TAG = "VolleyPatterns";
    /**
     * Tags of Volley requests queued through the three-argument addToRequestQueue that have not
     * yet answered. A tag queued twice appears twice, and each response or error removes one
     * occurrence.
     */
    private List<String> requestTagsList = new ArrayList<>();

    /**
     * Returns the live list itself, so whatever a caller adds or removes changes the tracking used
     * here.
     */
    public List<String> getRequestTagsList() {
        return requestTagsList;
    }

    private HttpUtil() {
    }

    private static HttpUtil instance;
    /**
     * Holds the last signed GET URL built by Getquest or either RequestGet. Each call overwrites
     * it, which is why RequestGet copies it into a final local before its callbacks read it.
     */
    static String Url;

    /**
     * 声明 请求参数加密规则
     * 签名串为：密钥 + 所有参数的键值（api_sign 除外） + 密钥，再取 MD5
     */
    public static String Md5_Sign(Map<String, String> par) {
        // Builds the key string, then k1v1k2v2…, then the key string again, in the map's iteration
        // order with no separators. The same pairs in another order therefore give another
        // signature; e.g. a map iterating {a=1, b=2} signs key+a1b2+key.
        StringBuilder getParams = new StringBuilder();
        getParams.append("API_SIGN_KEY_PLACEHOLDER");
        Set<Map.Entry<String, String>> set1 = par.entrySet();
        for (Map.Entry<String, String> entry : set1) {
            // Null keys and api_sign are skipped, so signing a map that already contains api_sign
            // gives the same result as before it was added. StringBuilder appends a null value as
            // the text "null", while an empty value adds nothing and is only logged.
            if (entry.getKey() != null && !entry.getKey().equals("api_sign")) {
                getParams.append(entry.getKey());
                getParams.append(entry.getValue());
                if (TextUtils.isEmpty(entry.getValue())) {
                    HttpLog.logResponse("this  key>>> " + entry.getKey() + " <<<<  is Emity Value");
                }
            }
        }
        getParams.append("API_SIGN_KEY_PLACEHOLDER");
        return getMD5String(getParams.toString());
    }

    /**
     * Returns the MD5 of paramValue as 32 uppercase hex characters, two per digest byte, or null
     * if hashing throws (for example on a null input).
     */
    public static final String getMD5String(String paramValue) {
        char[] hexArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII parameter values are
            // hashed as encoded in that charset.
            byte[] inputByte = paramValue.getBytes();
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(inputByte);
            byte[] md = msgDigest.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so this yields the high nibble. For byte 0xA7 (-89),
                // the sign-extended int 0xFFFFFFA7 shifted gives 0x0FFFFFFA, and & 0xf leaves 10,
                // giving 'A'; the next line leaves 7, giving '7'.
                str[k++] = hexArr[byte0 >>> 4 & 0xf];
                str[k++] = hexArr[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the single instance on the first call and returns it afterwards, so the queue and
     * tag list it holds are shared by every caller.
     */
    public static HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Reassigned from the request's context each time a signed GET fails, then used to look up
     * content stored under that request's URL.
     */
    private static ShareUtil shareUtil;


    /**
     * Shows a short toast for the error type and returns the same text, so callers can pass it on
     * to Error. The checks run in order and the first matching type wins.
     */
    private static String ShowErrorToast(VolleyError volleyError, Context context) {
        Log.e("response", "错误是++++++++++ +" + volleyError.toString());

        if (volleyError instanceof TimeoutError) {
            Toast.makeText(context, R.string.TimeoutError, Toast.LENGTH_SHORT).show();
            return context.getString(R.string.TimeoutError);
        } else if (volleyError instanceof NoConnectionError) {
            Toast.makeText(context, R.string.NoConnectionError, Toast.LENGTH_SHORT).show();
            return context.getString(R.string.NoConnectionError);
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(context, R.string.NetworkError, Toast.LENGTH_SHORT).show();
            return context.getString(R.string.NetworkError);
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(context, R.string.AuthFailureError, Toast.LENGTH_SHORT).show();
            return context.getString(R.string.AuthFailureError);
        } else if (volleyError instanceof ServerError) {
            // The HTTP status code from the error's network response sits between the resource
            // text and the fixed suffix; e.g. a 502 gives the ServerError text, then 502, then the
            // suffix.
            Toast.makeText(context, context.getString(R.string.ServerError) + volleyError.networkResponse.statusCode + "，服务器发生错误", Toast.LENGTH_SHORT).show();
            return context.getString(R.string.ServerError) + volleyError.networkResponse.statusCode + "，服务器发生错误";
        }

        // Any other VolleyError type, such as a parse error, shows no toast and yields an empty
        // string.
        return "";
    }

    /**
     * Each Volley request normally ends in one call. Result is used for code 200, or for stored
     * content after a failed signed GET. Failure carries the server code and message for other
     * codes. Error carries a text message for transport failures or code 999. If Result throws,
     * Error follows it.
     */
    public interface GetResultListener {
        void Result(String result);

        void Failure(int statusCode, String msg);

        void Error(String e);
    }

    public interface IResultListener extends GetResultListener {
        void Result(String result, int statuscode);
    }

    /**
     * 定义上传图片格式
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType
            .parse("image/png");
    /**
     * The JPG type carries a charset parameter and the PNG type does not; each is used as the
     * content type of file parts.
     */
    private static final MediaType MEDIA_TYPE_JPG = MediaType
            .parse("image/jpeg; charset=utf-8");

    static String result = null;

    /**
     * 表单上传，图片字段以 JPG 文件提交
     */
    public static void UpLoadPhoto(String url, Map<String, String> map,
                                   Callback callback) {
        // Posts a multipart form without a signature. The OkHttpClient is new for each call, and
        // the Callback runs on an OkHttp worker thread, not the main thread.
        HttpLog.logResult("Url:" + url);
        HttpLog.LogMap(map);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> item : map.entrySet()) {
            // Keys in this list, or keys containing "upload_file" anywhere (e.g. "upload_file2"),
            // are treated as local file paths. The path becomes both the part's filename and the
            // file read for the body, with the JPG type. Example: {headimg=/sdcard/a.jpg, uid=7}
            // sends a file part named headimg and a text field uid=7.
            if (item.getKey().equals("filedata")
                    || item.getKey().equals("visa")
                    || item.getKey().equals("proof_residence")
                    || item.getKey().equals("location_verification")
                    || item.getKey().equals("headimg")
                    || item.getKey().equals("clock_img")

                    || item.getKey().equals("img_srcs[0]")
                    || item.getKey().equals("img_srcs[1]")
                    || item.getKey().equals("img_srcs[2]")
                    || item.getKey().equals("img_srcs[3]")
                    || item.getKey().equals("img_srcs[4]")
                    || item.getKey().equals("img_srcs[5]")
                    || item.getKey().equals("img_srcs[6]")
                    || item.getKey().equals("img_srcs[7]")
                    || item.getKey().equals("img_srcs[8]")
                    || item.getKey().equals("back_imgs[0]")
                    || item.getKey().equals("back_imgs[1]")
                    || item.getKey().equals("back_imgs[2]")
                    || item.getKey().equals("back_imgs[3]")
                    || item.getKey().equals("back_imgs[4]")
                    || item.getKey().equals("back_imgs[5]")
                    || item.getKey().equals("back_imgs[6]")
                    || item.getKey().equals("back_imgs[7]")
                    || item.getKey().equals("back_imgs[8]")
                    || item.getKey().indexOf("upload_file") != -1) {
                String value = item.getValue();
                builder.addFormDataPart(item.getKey(), item.getValue(),
                        RequestBody.create(MEDIA_TYPE_JPG, new File(value)));
            } else {
                // Every other key is sent as a plain text field with its value unchanged.
                builder.addFormDataPart(item.getKey(), item.getValue());
            }
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody)
                .build();
        // enqueue returns at once; success and failure both reach only the caller's Callback, with
        // no toast or listener handling here.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 表单上传，图片字段以 PNG 文件提交
     */
    public static void UpLoadPhotoP(String url, Map<String, String> map,
                                    Callback callback) {
        // Builds the form the same way as UpLoadPhoto, but file parts are typed PNG and the file
        // key list differs. It adds idcard_front, idcard_reverse, zhizhao and general_taxpayer,
        // and has no img_srcs or back_imgs entries.
        HttpLog.logResult("Url:" + url);
        HttpLog.LogMap(map);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> item : map.entrySet()) {
            if (item.getKey().equals("filedata")
                    || item.getKey().equals("visa")
                    || item.getKey().equals("proof_residence")
                    || item.getKey().equals("idcard_front")
                    || item.getKey().equals("idcard_reverse")
                    || item.getKey().equals("zhizhao")
                    || item.getKey().equals("location_verification")
                    || item.getKey().equals("general_taxpayer")
                    || item.getKey().equals("headimg")
                    || item.getKey().equals("clock_img")
                    || item.getKey().indexOf("upload_file") != -1) {
                String value = item.getValue();
                builder.addFormDataPart(item.getKey(), item.getValue(),
                        RequestBody.create(MEDIA_TYPE_PNG, new File(value)));
            } else {
                builder.addFormDataPart(item.getKey(), item.getValue());
            }
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody)
                .build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * 表单上传，仅身份证正反面以 PNG 文件提交
     */
    public static void UpLoadPhotoP2(String url, Map<String, String> map,
                                     Callback callback) {
        HttpLog.logResult("Url:" + url);
        HttpLog.LogMap(map);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> item : map.entrySet()) {
            // Only idcard_front and idcard_reverse are sent as PNG file parts; every other key,
            // including those UpLoadPhotoP treats as files, goes as text.
            if (item.getKey().equals("idcard_front")) {
                String value = item.getValue();
                builder.addFormDataPart(item.getKey(), item.getValue(),
                        RequestBody.create(MEDIA_TYPE_PNG, new File(value)));
            } else if (item.getKey().equals("idcard_reverse")) {
                String value = item.getValue();
                builder.addFormDataPart(item.getKey(), item.getValue(),
                        RequestBody.create(MEDIA_TYPE_PNG, new File(value)));
            } else
                builder.addFormDataPart(item.getKey(), item.getValue());
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody)
                .build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * 简单的okhttp 应用（带签名的 get）
     */
    public static void Getquest(String url, Map<String, String> map,
                                Callback callback) {
        // Signed OkHttp GET. The parameters are appended after '&', so url is expected to already
        // contain its own '?' part; e.g. ".../p?x=1" with {b="x y"} becomes
        // ".../p?x=1&b=x+y&api_sign=…".
        OkHttpClient client = new OkHttpClient();
        StringBuilder sb = new StringBuilder();
        sb.append("&");
        for (Map.Entry<String, String> byt : map.entrySet()) {
            sb.append(byt.getKey()).append('=')
                    .append(URLEncoder.encode(byt.getValue())).append('&');
        }
        // The signature covers the raw values while the query carries URL-encoded ones, and the
        // static Url is overwritten with the full address.
        Url = url + sb + "api_sign=" + Md5_Sign(map);
        Request request = new Request.Builder().url(Url).get().build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 简单的okhttp 应用（不带参数的 get）
     */
    public static void GetQuestNormal(String url, Callback callback) {
        // Plain OkHttp GET of the URL as given, with no parameters or signature; the Callback runs
        // on an OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 普通的Get方法
     */

    public void RequestGet(final String UrlP, Map<String, String> MapP,
                           final Context mActivity, final String TAG,
                           final GetResultListener getResultListener) {
        // Signed Volley GET. It builds the same '&'-prefixed query and api_sign as Getquest and
        // sends it with a 9-second timeout and no retry. It reports through getResultListener on
        // the main thread, where Volley delivers by default. On network errors it first tries the
        // content ShareUtil holds for this URL.
        final Context context = mActivity;
        StringBuilder sb = new StringBuilder();
        sb.append("&");
        for (Map.Entry<String, String> byt : MapP.entrySet()) {
            sb.append(byt.getKey()).append('=')
                    .append(URLEncoder.encode(byt.getValue())).append('&');
        }
        Url = UrlP + sb + "api_sign=" + Md5_Sign(MapP);
        // Copied into a final local because another request can overwrite the static Url before
        // this one answers. The ShareUtil lookup key is this full signed URL, so it matches only
        // when every parameter and the signature are identical.
        final String urlnow = Url;
        StringRequest request = new StringRequest(urlnow,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        HttpLog.logResult("Url:" + urlnow);
                        HttpLog.logJson(arg0);
                        // remove drops one occurrence, matching the single add made in
                        // addToRequestQueue for this request.
                        requestTagsList.remove(TAG);
                        int code = StringRequest.checkJsonCode(context, arg0, true);
                        // 200 means success. An exception thrown by the listener's Result is
                        // caught and turned into an Error call with the network-error text, so the
                        // listener may see Result and then Error.
                        if (code == 200) {
                            try {
                                getResultListener.Result(arg0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                getResultListener.Error(context.getString(R.string.NetworkError));
                            }
                        } else if (code == 999) {
                            //链接错误
                            getResultListener.Error(context.getString(R.string.NetworkError));
                        } else if (code == 500) {
                            // 500 and every other code that is not 200 or 999 end the same way:
                            // Failure with that code and the message StringRequest.getJsonMsg
                            // returns for the body.
                            getResultListener.Failure(500, StringRequest.getJsonMsg(arg0));
                        } else {
                            getResultListener.Failure(code, StringRequest.getJsonMsg(arg0));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                HttpLog.logResult("Villey 错误情况下的 Url:" + urlnow + "\nVolleyError:" + arg0);
                shareUtil = new ShareUtil(mActivity);
                requestTagsList.remove(TAG);
                // 有缓存时提示错误并返回缓存内容
                if (shareUtil.GetContent(urlnow) != null) {
                    HttpUtil.ShowErrorToast(arg0, mActivity);
                    getResultListener.Result(shareUtil.GetContent(urlnow));
                } else {
                    String erroMesage = HttpUtil.ShowErrorToast(arg0, mActivity);
                    getResultListener.Error(erroMesage);
                }

            }
        });
        // 9000 ms timeout with 0 retries; the 1.0 backoff multiplier has no effect when no retry
        // happens.
        request.setRetryPolicy(new DefaultRetryPolicy(9000, 0, 1.0f));
        // Passing the application context means a queue created here is not tied to this caller's
        // context, though the listeners above still hold mActivity until the request ends.
        addToRequestQueue(request, TAG, mActivity.getApplicationContext());
    }

    /**
     * 普通Get 方法（带请求头）
     */
    public void RequestGet(final String UrlP, Map<String, String> mapP, final Map<String, String> headMap,
                           final Context mActivity, final String TAG,
                           final GetResultListener getResultListener) {
        // Header variant of the signed GET. The query starts with '?', so UrlP is expected to be a
        // path without its own query; e.g. ".../p" with {a=1} becomes ".../p?a=1&api_sign=…".
        final Context context = mActivity;
        final StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (Map.Entry<String, String> byt : mapP.entrySet()) {
            sb.append(byt.getKey()).append('=')
                    .append(URLEncoder.encode(byt.getValue())).append('&');
        }
        Url = UrlP + sb + "api_sign=" + Md5_Sign(mapP);
        final String urlnow = Url;
        StringRequest request;
        request = new StringRequest(urlnow,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        HttpLog.logResult("Url:" + urlnow);
                        HttpLog.logJson(arg0);
                        requestTagsList.remove(TAG);
                        int code = StringRequest.checkJsonCode(context, arg0, true);
                        if (code == 200) {
                            try {
                                getResultListener.Result(arg0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                getResultListener.Error(context.getString(R.string.NetworkError));
                            }
                        } else if (code == 999) {
                            //链接错误
                            getResultListener.Error(context.getString(R.string.NetworkError));
                        } else if (code == 500) {
                            getResultListener.Failure(500, StringRequest.getJsonMsg(arg0));
                        } else {
                            getResultListener.Failure(code, StringRequest.getJsonMsg(arg0));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        HttpLog.logResult("Url:" + urlnow + "\nVolleyError:" + arg0);
                        shareUtil = new ShareUtil(mActivity);
                        requestTagsList.remove(TAG);
                        if (shareUtil.GetContent(urlnow) != null) {
                            HttpUtil.ShowErrorToast(arg0, mActivity);
                            getResultListener.Result(shareUtil.GetContent(urlnow));
                        } else {
                            String erroMesage = HttpUtil.ShowErrorToast(arg0, mActivity);
                            getResultListener.Error(erroMesage);
                        }
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // The caller's map is returned as the request headers exactly as passed.
                return headMap;
            }
        };


        // Unlike the other RequestGet, no retry policy is set here, so the request's own default
        // applies.
        addToRequestQueue(request, TAG, mActivity.getApplicationContext());
    }

    /**
     * 请求post方法
     */

    public void RequestPost(final String Url, final Map<String, String> MapP,
                            final Context mActivity, final String TAG,
                            final GetResultListener getResultListener) {
        // Signed Volley POST: parameters go in the form body with api_sign added, the timeout is
        // long, and network errors go straight to Error with no stored-content fallback.
        final Context context = mActivity;
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        HttpLog.logResult("Url:" + Url);
                        HttpLog.logResponse("json>" + arg0);

                        // Formatted JSON logging runs only for a non-empty body; the raw body was
                        // already logged above either way.
                        if (arg0 != null && arg0.length() > 0) {
                            HttpLog.logJson(arg0);
                        }
                        requestTagsList.remove(TAG);
                        int code = StringRequest.checkJsonCode(context, arg0, true);
                        if (code == 200) {
                            try {
                                getResultListener.Result(arg0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                getResultListener.Error(context.getString(R.string.NetworkError));
                            }
                        } else if (code == 999) {
                            //链接错误
                            getResultListener.Error(context.getString(R.string.NetworkError));
                        } else if (code == 500) {
                            getResultListener.Failure(500, StringRequest.getJsonMsg(arg0));
                        } else {
                            getResultListener.Failure(code, StringRequest.getJsonMsg(arg0));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                requestTagsList.remove(TAG);
                String erroMesage = HttpUtil.ShowErrorToast(arg0, mActivity);
                getResultListener.Error(erroMesage);
            }
        }) {
            // Adds api_sign to the caller's own map, so MapP still holds it after the request is
            // built. Because Md5_Sign skips api_sign, computing it again over that map yields the
            // same value as long as the other entries are unchanged.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // 参数中加入签名
                MapP.put("api_sign", Md5_Sign(MapP));
                HttpLog.LogMap(MapP);
                //参数
                return MapP;
            }
        };
        // 500 * 1000 = 500,000 ms, a 500-second timeout, with 0 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(500 * 1000,
                0, 1.0f));
        addToRequestQueue(request, TAG, mActivity.getApplicationContext());

    }

    /**
     * In the shown code, this has the same signing, callbacks and 500-second timeout as the signed
     * RequestPost.
     */
    public void RequestPost2(final String Url, final Map<String, String> MapP,
                             final Context mActivity, final String TAG,
                             final GetResultListener getResultListener) {
        final Context context = mActivity;
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        HttpLog.logResult("Url:" + Url);
                        HttpLog.logResponse("json>" + arg0);

                        if (arg0 != null && arg0.length() > 0) {
                            HttpLog.logJson(arg0);
                        }
                        requestTagsList.remove(TAG);
                        int code = StringRequest.checkJsonCode(context, arg0, true);
                        if (code == 200) {
                            try {
                                getResultListener.Result(arg0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                getResultListener.Error(context.getString(R.string.NetworkError));
                            }
                        } else if (code == 999) {
                            //链接错误
                            getResultListener.Error(context.getString(R.string.NetworkError));
                        } else if (code == 500) {
                            getResultListener.Failure(500, StringRequest.getJsonMsg(arg0));
                        } else {
                            getResultListener.Failure(code, StringRequest.getJsonMsg(arg0));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                requestTagsList.remove(TAG);
                String erroMesage = HttpUtil.ShowErrorToast(arg0, mActivity);
                getResultListener.Error(erroMesage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // 参数中加入签名
                MapP.put("api_sign", Md5_Sign(MapP));
                HttpLog.LogMap(MapP);
                //参数
                return MapP;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(500 * 1000,
                0, 1.0f));
        addToRequestQueue(request, TAG, mActivity.getApplicationContext());

    }

    /**
     * 带请求头的post方法（不加签名）
     */
    public void RequestPost(final String Url, final Map<String, String> MapP,
                            final Map<String, String> headMap,
                            final Context mActivity,
                            final String TAG,
                            final GetResultListener getResultListener) {
        // Header POST: the map is sent as form parameters without api_sign, headers come from
        // headMap unchanged, and no retry policy is set here.
        final Context context = mActivity;
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        HttpLog.logResult("Url:" + Url);
                        HttpLog.logResponse("json>" + arg0);

                        if (arg0 != null && arg0.length() > 0) {
                            HttpLog.logJson(arg0);
                        }
                        requestTagsList.remove(TAG);
                        int code = StringRequest.checkJsonCode(context, arg0, true);
                        if (code == 200) {
                            try {
                                getResultListener.Result(arg0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                getResultListener.Error(context.getString(R.string.NetworkError));
                            }
                        } else if (code == 999) {
                            //链接错误
                            getResultListener.Error(context.getString(R.string.NetworkError));
                        } else if (code == 500) {
                            getResultListener.Failure(500, StringRequest.getJsonMsg(arg0));
                        } else {
                            getResultListener.Failure(code, StringRequest.getJsonMsg(arg0));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestTagsList.remove(TAG);
                String erroMesage = HttpUtil.ShowErrorToast(error, mActivity);
                getResultListener.Error(erroMesage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HttpLog.LogMap(MapP);
                return MapP;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //参数，头文件
                return headMap;
            }
        };
        addToRequestQueue(request, TAG, mActivity.getApplicationContext());

    }

    /**
     * Creates the queue from the context of the first call only; later calls return that queue and
     * ignore their context argument.
     */
    public RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null && requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * An empty tag is replaced by the default TAG on the request, but the raw tag (possibly empty
     * or null) goes into requestTagsList. cancelPendingRequests with that empty tag then clears
     * the list entries without cancelling anything.
     */
    public <T> void addToRequestQueue(StringRequest req, String tag, Context context) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        HttpLog.Log("Volly addToRequestQueue TAG::" + tag);
        //加入队列
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getRequestQueue(context).add(req);

        // The tag is recorded only after the request is queued; the response and error listeners
        // each remove one copy of it.
        requestTagsList.add(tag);
    }

    /**
     * Tags the request with the default TAG and records nothing in requestTagsList, so these
     * requests can only be cancelled with the default tag.
     */
    public <T> void addToRequestQueue(StringRequest req, Context context) {
        req.setTag(TAG);
        getRequestQueue(context).add(req);
    }

    /**
     * Does nothing before the queue exists. Otherwise it drops every copy of tag from the list,
     * because Volley delivers no callback for a cancelled request and the listeners would never
     * remove them. It then cancels each queued request whose tag matches.
     */
    public void cancelPendingRequests(final String tag) {
        if (requestQueue != null) {
            HttpLog.Log("Volly cancelPendingRequests TAG::" + tag);
            this.requestTagsList.removeAll(java.util.Collections.singleton(tag));
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(com.android.volley.Request<?> request) {
                    // An empty or null tag matches nothing, so it never cancels all requests.
                    if (TextUtils.isEmpty(tag)) {
                        return false;
                    }
                    Object obReqTag = request.getTag();
                    if (obReqTag == null) {
                        return false;
                    }
                    String reqTag = obReqTag.toString();
                    // The comparison ignores case, e.g. tag "Home" also cancels a request tagged
                    // "home"; requests added through the two-argument addToRequestQueue match
                    // "VolleyPatterns".
                    return tag.equalsIgnoreCase(reqTag);
                }
            });
        }
    }

}
