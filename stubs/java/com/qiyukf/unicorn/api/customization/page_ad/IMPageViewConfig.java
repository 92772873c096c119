// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn.api.customization.page_ad;

public class IMPageViewConfig {

    public AdViewProvider adViewProvider;
}
