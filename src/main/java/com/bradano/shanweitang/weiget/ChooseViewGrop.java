/*
 * Keeps a list of ImageViews and, on choose, gives the chosen one selectedRes and every other one
 * normalRes, so at most one looks selected.
 */
package com.bradano.shanweitang.weiget;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选图标组：选中的图标显示 selectedRes，其余显示 normalRes
 */
public class ChooseViewGrop {
    private final int selectedRes;
    private final int normalRes;
    private final List<ImageView> imageViews = new ArrayList<>();

    public ChooseViewGrop(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
    }

    public void addImageView(ImageView imageView) {
        imageViews.add(imageView);
    }

    /**
     * Passing a view that was never added leaves every icon on normalRes.
     */
    public void choose(ImageView chosen) {
        for (ImageView imageView : imageViews) {
            imageView.setImageResource(imageView == chosen ? selectedRes : normalRes);
        }
    }
}
