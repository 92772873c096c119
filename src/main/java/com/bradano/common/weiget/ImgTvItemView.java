package com.bradano.common.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.common.R;
import com.bradano.common.utils.MyUtil;

public class ImgTvItemView extends LinearLayout {
    ImageView item_img;
    TextView item_textView;

    public ImgTvItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public ImgTvItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImgTvItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化自定义控件
     *
     * @param context
     * @param attributeSet
     */
    private void initView(Context context, AttributeSet attributeSet) {
        // Vertical orientation stacks the image above the text in the order they are added.
        setOrientation(LinearLayout.VERTICAL);

        item_img = initImageView(context);
        item_textView = initTextView(context);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ImgTvItemView);
        if (typedArray.hasValue(R.styleable.ImgTvItemView_item_img_src)) {
            int content =
                    typedArray.getResourceId(R.styleable.ImgTvItemView_item_img_src, 0);
            item_img.setImageResource(content);
        }
        if (typedArray.hasValue(R.styleable.ImgTvItemView_item_tv_text)) {
            // The text is read as a resource id, so the attribute is expected to reference a
            // string resource.
            int content =
                    typedArray.getResourceId(R.styleable.ImgTvItemView_item_tv_text, 0);
            item_textView.setText(content);
        }
        if (typedArray.hasValue(R.styleable.ImgTvItemView_item_tv_textColor)) {
            int content =
                    typedArray.getColor(R.styleable.ImgTvItemView_item_tv_textColor, Color.BLACK);
            item_textView.setTextColor(content);
        }
        typedArray.recycle();


    }


    private ImageView initImageView(Context context) {

        ImageView me_img = new ImageView(context);
        // The view is added before its layout params are read, so the parent supplies LinearLayout
        // params and the cast below has a value to work on.
        addView(me_img);
        LayoutParams layoutParams = (LayoutParams) me_img.getLayoutParams();
        // Both sides are 50 passed through MyUtil.dip2px for the current context.
        layoutParams.width = MyUtil.dip2px(context, 50);
        layoutParams.height = MyUtil.dip2px(context, 50);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        me_img.setLayoutParams(layoutParams);
        return me_img;

    }

    private TextView initTextView(Context context) {

        TextView me_tv = new TextView(context);
        addView(me_tv);
        me_tv.setSingleLine(true);
        // Size is in scaled pixels so it follows the user's font-size setting, and the 10 dp
        // margins above and below separate the label from the image and the next item.
        me_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        me_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        LayoutParams layoutParams = (LayoutParams) me_tv.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, MyUtil.dip2px(context, 10), 0, MyUtil.dip2px(context, 10));
        me_tv.setLayoutParams(layoutParams);

        return me_tv;

    }

    /**
     * Exposes the label created in initView so callers can set its text or style in code.
     */
    public TextView getTextView() {
        return item_textView;
    }
}
