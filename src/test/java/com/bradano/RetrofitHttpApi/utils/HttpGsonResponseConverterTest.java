/*
 * Checks HttpGsonResponseConverter in two ways: by feeding JSON bodies straight to convert, and by
 * making a Retrofit call whose reply is awaited on the main looper. The first test shows that an
 * empty data value, either an empty array in any position or an empty string, is dropped, so the
 * bean keeps its message and has null data. The second checks that the YouLIkeBean from
 * getUserLike is filled with its code, list size and the first item's fields.
 */
package com.bradano.RetrofitHttpApi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradano.RetrofitHttpApi.bean.EnterInfoBean;
import com.bradano.RetrofitHttpApi.bean.YouLIkeBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.Await;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpGsonResponseConverterTest {

    /**
     * Wraps the JSON as an application/json ResponseBody, the form in which Retrofit hands a reply
     * to the converter.
     */
    private EnterInfoBean convert(String json) throws Exception {
        return new HttpGsonResponseConverter<EnterInfoBean>(new Gson(), EnterInfoBean.class)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void anEmptyDataIsDroppedBeforeParsing() throws Exception {
        EnterInfoBean emptyList = convert("{\"code\":\"200\",\"data\":[],\"message\":\"未申请\"}");
        EnterInfoBean emptyAtEnd = convert("{\"code\":\"200\",\"message\":\"未申请\",\"data\":[]}");
        EnterInfoBean emptyText = convert("{\"code\":\"200\",\"data\":\"\",\"message\":\"未申请\"}");

        for (EnterInfoBean bean : new EnterInfoBean[]{emptyList, emptyAtEnd, emptyText}) {
            assertEquals("未申请", bean.getMessage());
            assertNull(bean.getData());
        }
    }

    @Test
    public void aServiceCallMadeThroughRetrofitUtilsIsParsedIntoItsBean() {
        // A one-element array lets the anonymous callback store the response from inside its body.
        Response<?>[] reply = {null};
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getUserLike("")
                .enqueue(new retrofit2.Callback<YouLIkeBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<YouLIkeBean> call, Response<YouLIkeBean> response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onFailure(retrofit2.Call<YouLIkeBean> call, Throwable t) {
                        // A failure becomes an assertion error raised while the main looper is
                        // idled.
                        throw new AssertionError(t);
                    }
                });
        // Retrofit delivers callbacks on the main looper, so Await idles it until the callback
        // fills reply.
        Await.until(() -> reply[0] != null);

        YouLIkeBean bean = (YouLIkeBean) reply[0].body();
        assertEquals(200, bean.getCode());
        assertEquals(6, bean.getData().size());
        assertEquals("不锈钢保温杯", bean.getData().get(0).getGoods_name());
        assertEquals("￥69.00", bean.getData().get(0).getFormat_shop_price());
    }
}
