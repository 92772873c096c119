// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    // No session is opened by the stand-in, so the source is not kept.
    public ConsultSource(String uri, String title, String custom) {
    }
}
