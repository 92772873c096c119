// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.customization.page_ad.IMPageViewConfig;

public class YSFOptions {

    public IMPageViewConfig imPageViewConfig;
}
