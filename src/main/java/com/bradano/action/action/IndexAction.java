/*
 * Declares the home-screen requests; each call returns nothing and reports through the passed
 * listener. getIndexAd is overloaded, with one form taking an ad position and one taking none.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

public interface IndexAction {

    /**
     * 获取首页数据
     */
    void getHome( String userId, String tag, ActionCallbackListener listener);


    /**
     * 首页地区选择
     */
    void  getIndexHead(IActionCallbackListener listener);


    /**
     * 广告位
     */
    void  getIndexAd(String adPosition,IActionCallbackListener listener);


    /**
     * 广告接口
     */
    void getIndexAd(IActionCallbackListener listener);

}
