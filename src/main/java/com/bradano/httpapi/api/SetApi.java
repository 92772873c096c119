/*
 * Declares four requests that take no parameters, each returning a RequestBean.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface SetApi {
    RequestBean act_about_us();
    RequestBean act_help();
    RequestBean act_copyright_notice();
    RequestBean act_platform_description();
}
