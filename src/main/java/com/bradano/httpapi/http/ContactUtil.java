/*
 * Adds the shared api_key entry to a request's parameter map, replacing any existing value.
 */
package com.bradano.httpapi.http;

import java.util.Map;

/**
 * 每个请求都带的公共参数
 */
public class ContactUtil {

    public static String App_key = "APP_KEY_PLACEHOLDER";

    public static void putConstantParams(Map<String, String> params) {
        params.put("api_key", App_key);
    }
}
