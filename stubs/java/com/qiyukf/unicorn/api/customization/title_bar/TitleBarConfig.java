// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {

    public int titleBarRightQuitBtnBack;

    public int titleBarRightEvaluatorBtnBack;

    public int titleBarRightHumanBtnBack;

    public int titleBarRightTextColor;
}
