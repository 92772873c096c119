/*
 * Builds a product's option picker inside a vertical LinearLayout: one block per property of a
 * GoodsBean, each with a title and option chips that wrap into rows. Rows are filled by measuring
 * each label with a Paint, and a new row starts when the label no longer fits the screen width
 * minus the container's padding. Every chip carries its GoodsValues as a tag, stamped with the
 * index of its property. Tapping a chip passes that value to the ItemClickListener and restyles
 * all chips of the same property so only the tapped one is highlighted. setdatas appends blocks
 * without clearing, so calling it twice adds the groups twice.
 */
package com.bradano.shanweitang.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsGuiGe;
import com.bradano.action.bean.GoodsValues;
import com.bradano.common.MyLog;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsTypeLinearLayout extends LinearLayout {
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener itemClickListener;
    List<String> slist  = new ArrayList<String>();
    /**
     * Replaced by the bean's property list in setdatas.
     */
    private List<GoodsGuiGe> GuidGeDatas = new ArrayList<GoodsGuiGe>();
    private List<GoodsBean> TypesDatas = new ArrayList<GoodsBean>();

    public ShopGoodsTypeLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ShopGoodsTypeLinearLayout(Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopGoodsTypeLinearLayout(Context context,
                                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shared by all three constructors; keeps the inflater used later by setdatas and init_layout.
     */
    private void init(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        mInflater = LayoutInflater.from(context);
        this.removeAllViewsInLayout();
    }

    /**
     * A null bean or a null property list adds nothing; views already present are not removed.
     */
    public void setdatas(GoodsBean goodsdatas) {
        if (goodsdatas != null){
            GuidGeDatas = goodsdatas.getProperties();
            if (GuidGeDatas != null) {
                for (int i = 0; i < GuidGeDatas.size(); i++) {
                    View view = mInflater.inflate(R.layout.item_lin_guige, null);
                    TextView text_guige = (TextView) view
                            .findViewById(R.id.text_guige);
                    LinearLayout layout = (LinearLayout) view
                            .findViewById(R.id.container);
                    // The property index set here is copied onto each row and from there into
                    // every GoodsValues as its group index.
                    layout.setTag(i);
                    text_guige.setText(GuidGeDatas.get(i).getName());
                    init_layout(layout, GuidGeDatas.get(i).getValues());
                    this.addView(view);
                }
            }
        }
    }

    /**
     * Lays the option chips of one property into one or more horizontal rows inside mVg.
     */
    private void init_layout(LinearLayout mVg, List<GoodsValues> list) {
        // 获得可用的宽度
        int maxWidth = BaseApplication.screenWidth - mVg.getPaddingRight()
                - mVg.getPaddingLeft();
        // Holds the width left in the current row; it is based on BaseApplication.screenWidth, so
        // it assumes the container spans the screen.
        int avaiWidth = maxWidth;
        // This template chip is inflated only to read its paddings and text size; it is never
        // added to the layout.
        TextView tv = (TextView) mInflater.inflate(R.layout.view_textview_guige, null);
        // The extra 15 matches the right margin each chip gets from tvLp below.
        int padding = tv.getCompoundPaddingLeft()
                + tv.getCompoundPaddingRight() + 15;
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.setMargins(0, 10, 15, 0);
        // 测量字体宽度
        Paint mPaint = new Paint();
        mPaint.setTextSize(tv.getTextSize());

        // 动态生成的线性布局
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams1.setMargins(0, 5, 0, 5);
        linearLayout.setLayoutParams(mLayoutParams1);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Row tags carry the property index that addItemView stamps into each GoodsValues.
        linearLayout.setTag(mVg.getTag());
        // 添加进容器
        mVg.addView(linearLayout);
        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams2.setMargins(0, 0, 0, 0);
        final ArrayList<TextView> groupTextList = new ArrayList<TextView>();
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i).getLabel();

            float textWidth = mPaint.measureText(text) + padding;
            // With maxWidth 1000 and labels 300 wide, the int avaiWidth goes 1000 → 700 → 400 →
            // 100. The fourth label does not fit, so a new row starts, the width resets to 1000
            // and drops to 700 after it. A label wider than maxWidth leaves the first row empty
            // and sits alone in a new row.
            if (avaiWidth > (textWidth == 0 ? 0 : (int) (textWidth))) {
                addItemView(mInflater, linearLayout, tvLp, text, list.get(i), groupTextList);
            } else {
                // 当前行放不下，换一行
                linearLayout = new LinearLayout(context);
                // Rows after the first use params with no vertical margins, while the first row
                // uses 5px above and below.
                linearLayout.setLayoutParams(mLayoutParams2);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setTag(mVg.getTag());
                addItemView(mInflater, linearLayout, tvLp, text, list.get(i), groupTextList);
                mVg.addView(linearLayout);
                avaiWidth = maxWidth;
            }
            // Compound assignment on an int truncates, so 1000 − 299.5 is stored as 700.
            avaiWidth -= textWidth - 0.5f;
        }
        // Only the last chip of the last row loses its right margin; every other chip keeps 15.
        resetTextViewMarginsRight(linearLayout);

        MyLog.logResponse("layout.getChildCount():" + linearLayout.getChildCount());
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView tv2 = (TextView) linearLayout.getChildAt(i);
        }
    }

    /**
     * Gives the row's last child fresh params instead of editing the shared tvLp, which would
     * change the margins of every chip using it.
     */
    private void resetTextViewMarginsRight(LinearLayout linearLayout) {
        if (linearLayout.getChildCount() == 0) {
            return;
        }
        View itemlayout = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.setMargins(0, 10, 0, 0);
        itemlayout.setLayoutParams(tvLp);
    }

    private TextView addItemView(LayoutInflater mInflater,
                                 LinearLayout linearLayout, LinearLayout.LayoutParams tvLp,
                                 String text, GoodsValues good, final List<TextView> groupTextList) {
        // 引用布局
        TextView tv = (TextView) mInflater.inflate(R.layout.view_textview_guige, null);
        tv.setText(text);
        // The cast relies on the row tag being the Integer property index set in setdatas and
        // init_layout.
        good.setTAG_Layout((Integer) linearLayout.getTag());
        tv.setTag(good);
        linearLayout.addView(tv, tvLp);
        // One list spans every row of a property, so selection is exclusive across the whole
        // property, not per row.
        groupTextList.add(tv);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int other_padding = 0;
                TextView gtv = (TextView) v;
                if (itemClickListener != null) {
                    // The listener runs before restyling and receives the tapped chip's
                    // GoodsValues.
                    itemClickListener.itmeClick(gtv.getTag());
                }
                for (int i = 0; i < groupTextList.size(); i++) {
                    // Takes the tapped chip's bottom padding and applies it to all four sides of
                    // every chip in the group.
                    other_padding = gtv.getPaddingBottom();
                    GoodsValues good = (GoodsValues) groupTextList.get(i).getTag();

                    if (gtv == groupTextList.get(i)) {
                        groupTextList.get(i).setBackgroundResource(R.drawable.red_button);
                        groupTextList.get(i).setTextColor(
                                Color.parseColor("#ffffff"));
                        groupTextList.get(i).setPadding(other_padding,
                                other_padding, other_padding, other_padding);
                    } else {
                        groupTextList.get(i).setBackgroundResource(R.drawable.white_button);
                        groupTextList.get(i).setTextColor(Color.RED);
                        groupTextList.get(i).setPadding(other_padding,
                                other_padding, other_padding, other_padding);

                    }
                }
            }
        });
        return tv;
    }

    /**
     * Callback for chip taps; obj is the GoodsValues tag of the tapped chip.
     */
    public interface ItemClickListener {
        public void itmeClick(Object obj);
    }
}
