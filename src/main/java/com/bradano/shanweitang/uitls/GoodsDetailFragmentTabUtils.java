/*
 * Keeps a RadioGroup of tabs and a ViewPager in step, matching the i-th RadioButton child to page
 * i. Checking a tab moves the pager, and swiping a page checks its tab. Either path ends in
 * onCheckedChanged, which slides the underline and notifies the optional listener. The constructor
 * checks the tab for the current page, so the group must hold at least as many RadioButtons as the
 * pager has positions.
 */
package com.bradano.shanweitang.uitls;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页顶部标签(商品/详情/评价)与 ViewPager 联动:
 * 选中第 i 个标签切到第 i 页, 滑到第 i 页选中第 i 个标签, 下划线移到选中的标签下并回调 onCheckedChanged(i)
 */
public class GoodsDetailFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {

    public interface OnRadioBtnCheckedChangedListener {
        void onCheckedChanged(int position);
    }

    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private ImageView underLine;
    private List<RadioButton> radioButtons = new ArrayList<>();
    private OnRadioBtnCheckedChangedListener onRadioBtnCheckedChangedListener;

    public GoodsDetailFragmentTabUtils(Activity activity, ViewPager viewPager, RadioGroup radioGroup, ImageView underLine) {
        this.viewPager = viewPager;
        this.radioGroup = radioGroup;
        this.underLine = underLine;
        // Non-RadioButton children are skipped, so tab indices count only radio buttons.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButtons.add((RadioButton) child);
            }
        }
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                radioButtons.get(position).setChecked(true);
            }
        });
        // The tab is checked after the group listener is set, so the underline is placed at once;
        // the outer listener is still null at this point.
        radioButtons.get(viewPager.getCurrentItem()).setChecked(true);
    }

    public void setRadioBtnCheckedChangedListener(OnRadioBtnCheckedChangedListener listener) {
        this.onRadioBtnCheckedChangedListener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioButtons.size(); i++) {
            final RadioButton button = radioButtons.get(i);
            if (button.getId() == checkedId) {
                // This guard avoids setting the page again when the check came from
                // onPageSelected.
                if (viewPager.getCurrentItem() != i) {
                    viewPager.setCurrentItem(i);
                }
                //布局完成后再移动下划线, 让它居中于选中的标签下
                underLine.post(new Runnable() {
                    @Override
                    public void run() {
                        // The underline's left edge lands at the button's centre minus half the
                        // underline width, in the group parent's coordinates, less its own left.
                        // For example, group left 0, button left 200, width 100, underline width
                        // 40 and left 0 give 230.
                        underLine.setTranslationX(radioGroup.getLeft() + button.getLeft()
                                + (button.getWidth() - underLine.getWidth()) / 2f - underLine.getLeft());
                    }
                });
                //构造时选中第一个标签时还没有设置监听
                if (onRadioBtnCheckedChangedListener != null) {
                    onRadioBtnCheckedChangedListener.onCheckedChanged(i);
                }
                return;
            }
        }
    }
}
