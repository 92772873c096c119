/*
 * Starts a platform user-info request through UMShareAPI as soon as it is constructed. On
 * completion it passes chosen fields of the returned map to the activity as an
 * IThirdPartyLoginSuccess. Errors and cancellations are only logged, so the activity hears nothing
 * in those cases.
 */
package com.bradano.shanweitang.uitls.tripartite_login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录: 通过友盟向平台(platform)请求授权和用户信息, 成功后交给
 * activity(须实现 IThirdPartyLoginSuccess) 的 thirdPartyLoginSuccess
 */
public class MThirdPartyLogin {
    private static final String TAG = "MThirdPartyLogin";

    private Activity activity;

    public MThirdPartyLogin(Activity activity, SHARE_MEDIA platform, Bundle bundle) {
        this.activity = activity;
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
    }

    /**
     * A field initializer, so it is already set when the constructor body passes it to
     * getPlatformInfo.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(TAG, "onStart " + platform);
        }

        // The activity must implement IThirdPartyLoginSuccess or this cast fails; keys missing
        // from the map arrive as null.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ((IThirdPartyLoginSuccess) activity).thirdPartyLoginSuccess(platform.toString(), data.get("unionid"),
                    data.get("name"), data.get("access_token"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.d(TAG, "onError 授权失败: " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d(TAG, "onCancel 授权取消");
        }
    };
}
