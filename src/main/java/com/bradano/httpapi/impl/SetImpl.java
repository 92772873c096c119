/*
 * Every SetApi method here returns null instead of building a RequestBean, so callers of these
 * four settings requests get no request to send.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.SetApi;
import com.bradano.httpapi.http.RequestBean;

public class SetImpl implements SetApi {
    RequestBean requestBean;
    @Override
    public RequestBean act_about_us() {
        return null;
    }

    @Override
    public RequestBean act_help() {
        return null;
    }

    @Override
    public RequestBean act_copyright_notice() {
        return null;
    }

    @Override
    public RequestBean act_platform_description() {
        return null;
    }
}
