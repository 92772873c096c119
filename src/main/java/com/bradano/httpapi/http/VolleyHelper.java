package com.bradano.httpapi.http;

/**
 * Description:网络处理帮助类
 */

public class VolleyHelper {
}
