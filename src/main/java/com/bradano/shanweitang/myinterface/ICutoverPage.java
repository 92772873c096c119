/*
 * Callback through which a caller asks for the main screen to switch pages, naming the page with a
 * String.
 */
package com.bradano.shanweitang.myinterface;

/**
 * 切换主界面页面
 */
public interface ICutoverPage {
    void cutoverPage(String position);
}
