/*
 * Runs requests through the action-layer classes and checks which screen callback each reply
 * reaches, and with what. Each test gives every request its own Callback recorder and blocks in
 * Await.until until every recorder has been called. Only then does it assert on the parsed bean or
 * on the error text. One test also adds a listener to HttpUtil's shared Volley queue, so it can
 * see the method and URL that went out.
 */
package com.bradano.action.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bradano.Await;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.DiscountSuitBean;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.bean.MessageBean;
import com.bradano.httpapi.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The action layer turns the shop's replies into the screens' callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ActionImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Either callback sets `called`, so the wait ends whether the reply succeeded or failed.
     * `data` stays null on the error path, and the refusal assertions rely on that.
     */
    private static class Callback implements ActionCallbackListener<Object> {
        Object data;
        String error;
        boolean called;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            called = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            called = true;
        }
    }

    @Test
    public void aLoginIsParsedAndARefusalWithCode500ReachesOnError() {
        Callback ok = new Callback();
        Callback refused = new Callback();
        // Both logins go out before the wait, so the two replies may come back in either order.
        // Each one lands in its own recorder.
        LoginActionImpl action = new LoginActionImpl(context);
        action.loginAccount("13800000001", "123456", "test", ok);
        action.loginAccount("13800000001", "654321", "test", refused);
        Await.until(() -> ok.called && refused.called);

        // The cast to LoginAccount requires onSuccess to receive the parsed bean, not the raw
        // reply text.
        assertEquals("1", ((LoginAccount) ok.data).getData().getUser_id());
        assertNull(refused.data);
        // The message of the code-500 reply is passed unchanged to onError.
        assertEquals("密码错误", refused.error);
    }

    @Test
    public void aReplyThatDoesNotFitTheBeanReachesOnError() {
        Callback inPackage = new Callback();
        Callback inNone = new Callback();
        GoodsActionImpl action = new GoodsActionImpl(context);
        // The same call with category "3" gets a package list, while "1" gets a reply that
        // DiscountSuitBean can't hold.
        action.getPackageGoodsList("", "3", inPackage);
        action.getPackageGoodsList("", "1", inNone);
        Await.until(() -> inPackage.called && inNone.called);

        DiscountSuitBean.DataBean.PackageGoodsBean pack = ((DiscountSuitBean) inPackage.data).getData().getPackage_goods().get(0);
        assertEquals("356.00", pack.getSubtotal());
        assertEquals(2, pack.getGoods_list().size());
        assertNull(inNone.data);
        // The mismatch reaches onError with an empty message rather than throwing or calling
        // onSuccess.
        assertEquals("", inNone.error);
    }

    @Test
    public void aRefusedPasswordChangeReachesOnErrorAndThePasswordsGoInAPostBody() {
        // HttpUtil hands out one shared queue, so a listener on it sees the request that
        // MineInfoActionImpl sends. The listener is removed after the wait so it stops collecting
        // requests.
        RequestQueue queue = HttpUtil.getInstance().getRequestQueue(context);
        List<String> sent = new ArrayList<>();
        // Each finished request is logged as "method url". Request.Method.POST is an int constant,
        // so the expected entry starts with that number.
        RequestQueue.RequestFinishedListener<Object> seen = request -> sent.add(request.getMethod() + " " + request.getUrl());
        queue.addRequestFinishedListener(seen);
        Callback refused = new Callback();
        new MineInfoActionImpl(context, "1").act_change_pwd("123456", "1234567", "000000", "test", refused);
        Await.until(() -> refused.called);
        queue.removeRequestFinishedListener(seen);

        assertNull(refused.data);
        assertEquals("验证码错误", refused.error);
        // The URL carries only the act parameter, so none of the three passwords can be in the
        // query; they must travel in the POST body.
        assertTrue(sent.toString(), sent.contains(Request.Method.POST + " https://www.shop-api.example/qdapi/?act=passport/updateUserPWD"));
    }

    @Test
    public void aListedPageHoldsTheBeansItWasAskedFor() {
        Callback listed = new Callback();
        // The TypeToken gives the element type the listed items become. The cast below works only
        // if the action built its list with that type.
        new MessageActionImpl(context, "1").Get_Listarray("1", 1, new TypeToken<List<MessageBean.DataBean.ListBean>>() {
        }, "list", listed);
        Await.until(() -> listed.called);

        assertEquals("欢迎加入", ((List<MessageBean.DataBean.ListBean>) listed.data).get(0).getTitle());
    }
}
