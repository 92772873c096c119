/*
 * Builds one Retrofit instance on first use and reuses it after that. Retrofit rejects a base URL
 * that does not end in a slash, so keep the trailing '/' if BASE_URL changes.
 */
package com.bradano.RetrofitHttpApi.utils;

import retrofit2.Retrofit;

/**
 * Retrofit 实例: RetrofitHttpService 的地址都是完整地址, baseUrl 只需是合法地址
 */
public class RetrofitUtils {
    private static final String BASE_URL = "https://api.shop.example/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(HttpGsonResponseConverterFactory.Companion.create())
                    .build();
        }
        return retrofit;
    }
}
