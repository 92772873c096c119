/*
 * Single callback that reports a clicked item's position together with the clicked View.
 */
package com.bradano.shanweitang.myinterface;

import android.view.View;

/**
 * 列表条目点击
 */
public interface ItemClickListener {
    void clickItem(int position, View view);
}
