// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class UICustomization {

    public TitleBarConfig titleBarConfig;

    // 1 = light title bar
    public int titleBarStyle;
}
