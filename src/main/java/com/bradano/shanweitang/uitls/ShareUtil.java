/*
 * Lazily created singleton that reports a completed share to the server through the Retrofit
 * service, with one call for goods and one for activities. Both calls send the current user_id
 * from BaseApplication and are enqueued asynchronously. They only log the HTTP status or the
 * failure message, and nothing is returned to the caller.
 */
package com.bradano.shanweitang.uitls;

import android.app.Activity;
import android.util.Log;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.ShareGoodBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享成功后把分享记录回传给服务器
 * (与 common.utils.ShareUtil / httpapi.http.ShareUtil 的本地存储不是一回事)
 */
public class ShareUtil {
    private static final String TAG = "ShareUtil";
    private static ShareUtil instance;

    public static ShareUtil getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * 商品分享成功回传 (act=goods/share_goods)
     */
    public void shareGoodBackInfo(Activity activity, String goods_id) {
        // A service proxy is created on each call from the Retrofit instance that RetrofitUtils
        // returns.
        RetrofitHttpService httpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        httpService.GetShareGoods(BaseApplication.user_id, goods_id).enqueue(new Callback<ShareGoodBean>() {
            @Override
            public void onResponse(Call<ShareGoodBean> call, Response<ShareGoodBean> response) {
                // Only the status code is logged, and a non-2xx response still arrives here rather
                // than in onFailure.
                Log.d(TAG, "share goods back: " + response.code());
            }

            @Override
            public void onFailure(Call<ShareGoodBean> call, Throwable t) {
                // Network and conversion errors end here, and no retry is made.
                Log.d(TAG, "share goods back failed: " + t.getMessage());
            }
        });
    }

    /**
     * 活动(转盘/主题活动)分享成功回传 (act=turntable/saveShare)
     */
    public void shareActivityBackInfo(Activity activity, String id) {
        RetrofitHttpService httpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // Unlike the goods call, the parameters travel as a map with the keys user_id and id.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", BaseApplication.user_id);
        map.put("id", id);
        httpService.getSaveShare(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // As with goods, the response body is ignored and only the code is logged.
                Log.d(TAG, "share activity back: " + response.code());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.d(TAG, "share activity back failed: " + t.getMessage());
            }
        });
    }
}
