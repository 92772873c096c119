/*
 * Holds only a callback interface reporting tab checks and pager page selections by index.
 */
package com.bradano.common.utils;

public class FragmentTabTextUtils {

    /**
     * 标签切换 / 页面切换回调
     */
    public interface OnRadioBtnCheckedChangedListener {
        void onCheckedChanged(int checkedIndex);

        void onPagerSelect(int position);
    }
}
