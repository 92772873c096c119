/*
 * Calls HttpUtil's RequestGet and RequestPost directly with RequestBeans built by IndexApiImpl and
 * LoginImpl. It checks which of the three listener methods the reply reaches. get and post share
 * the same pattern: send, then block until the Reply recorder holds something. The last test calls
 * StringRequest's static JSON checks on bodies that are not JSON at all.
 */
package com.bradano.httpapi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bradano.Await;
import com.bradano.httpapi.impl.IndexApiImpl;
import com.bradano.httpapi.impl.LoginImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests as the action layer makes them: a RequestBean sent through HttpUtil to the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** What HttpUtil hands to its listener. */
    private static class Reply implements HttpUtil.GetResultListener {
        /**
         * Each field stays null until its own listener method runs. failureCode stays 0 unless
         * Failure was called.
         */
        String result, failure, error;
        int failureCode;

        @Override
        public void Result(String result) {
            this.result = result;
        }

        @Override
        public void Failure(int code, String message) {
            failureCode = code;
            failure = message;
        }

        @Override
        public void Error(String message) {
            error = message;
        }

        /**
         * This is true after the first of the three methods runs, which is what lets Await.until
         * in get and post return.
         */
        boolean arrived() {
            return result != null || failure != null || error != null;
        }
    }

    private Reply get(RequestBean request) {
        Reply reply = new Reply();
        // The URL and parameter map come from the bean, and "test" is the tag this request is sent
        // under.
        HttpUtil.getInstance().RequestGet(request.getURL(), request.getMaps(), context, "test", reply);
        Await.until(reply::arrived);
        return reply;
    }

    private Reply post(RequestBean request) {
        Reply reply = new Reply();
        HttpUtil.getInstance().RequestPost(request.getURL(), request.getMaps(), context, "test", reply);
        Await.until(reply::arrived);
        return reply;
    }

    @Test
    public void signedGetReachesTheShopAndItsReplyReachesTheListener() throws Exception {
        Reply reply = get(new IndexApiImpl().getIndexAd("1"));

        // The failure text doubles as the assertion message, so a failed run prints the shop's
        // reason.
        assertNull(reply.failure, reply.failure);
        JSONArray banners = new JSONObject(reply.result).getJSONArray("data");
        assertEquals(2, banners.length());
        // This reads the second banner (index 1) of the "data" array.
        assertEquals("1", banners.getJSONObject(1).getString("position_id"));
    }

    @Test
    public void signedPostReachesTheShopAndItsReplyReachesTheListener() throws Exception {
        Reply reply = post(new LoginImpl().loginAccount("13800000001", "123456"));

        assertNull(reply.failure, reply.failure);
        assertEquals("1", new JSONObject(reply.result).getJSONObject("data").getString("user_id"));
    }

    @Test
    public void aReplyWithCode500TakesTheFailurePath() {
        // A wrong password gets a code-500 reply. That reply reaches Failure with both the code
        // and the message, and Result is never called.
        Reply reply = post(new LoginImpl().loginAccount("13800000001", "wrong"));

        assertNull(reply.result);
        assertEquals(500, reply.failureCode);
        assertEquals("密码错误", reply.failure);
    }

    @Test
    public void aPlainTextReplyIsAFailureInEachCheck() {
        // A bare "Bad Gateway" body gives json_Failure rather than an exception, and CheckJson
        // answers false for "Forbidden".
        assertEquals(StringRequest.json_Failure, StringRequest.checkJsonCode(context, "Bad Gateway", false));
        assertFalse(StringRequest.CheckJson(context, "Forbidden"));
        // Nothing is asserted here; the test only requires that showJsonInfo does not throw on
        // plain text.
        StringRequest.showJsonInfo(context, "Forbidden");
    }
}
