/*
 * Declares home-page requests. getIndexAd is overloaded with and without postionId.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface IndexApi {
    RequestBean getIndexHead();
    RequestBean getIndexAd();
    RequestBean getIndexAd(String postionId);
    RequestBean getHome(String userId);
}
