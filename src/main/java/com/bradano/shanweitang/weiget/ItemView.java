/*
 * Builds a reusable row widget from XML attributes: getAttrs copies the ItemView styleable values
 * into fields, then the constructor inflates layou_item into this view and applies those fields to
 * the title text, content text, icon, back image and row background. After construction, the
 * getters and setters read and write the two TextViews directly.
 */
package com.bradano.shanweitang.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradano.shanweitang.R;

public class ItemView extends RelativeLayout {
    private boolean isShow=true;
    private ImageView iv_item;
    private TextView tv_text1;
    private TextView tv_text2;
    private ImageView iv_item_back;
    private LinearLayout ll_item;

    private String title;
    private String content;
    private Bitmap bitmap;
    /**
     * -1 marks "not set": getAttrs uses -1 as the getDimension default, and the constructor
     * applies a margin only when the value differs from it.
     */
    private float marginLeft=-1;
    private float margin_content=-1;
    private int myBackground;
    private int title_color;
    private int content_color;
    /**
     * Filled from TypedArray.hasValue because -1 is also opaque white (0xFFFFFFFF), so the colour
     * fields alone cannot tell an unset colour from white.
     */
    private boolean hasMyBackground;
    private boolean hasTitleColor;
    private boolean hasContentColor;
    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context,attrs);
        // getAttrs must run first, since every step below only reads the fields it fills.
        LayoutInflater.from(context).inflate(R.layout.layou_item, this);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        iv_item = (ImageView) findViewById(R.id.iv_item);
        iv_item_back = (ImageView) findViewById(R.id.iv_item_back);
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        // INVISIBLE hides an empty or missing title but keeps its space in the layout.
        if (TextUtils.isEmpty(title)) {
            tv_text1.setVisibility(INVISIBLE);
        }else{
            tv_text1.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_text2.setText(content);
        }
        // is_show defaults to true, so iv_item_back is hidden only when the XML sets it to false.
        if (!isShow) {//不显示图片
            iv_item_back.setVisibility(INVISIBLE);
        }
        // Without an img attribute the resource id is 0; if decoding yields null the icon is set
        // to GONE and takes no space.
        if (bitmap != null) {
            iv_item.setVisibility(VISIBLE);
            iv_item.setImageBitmap(bitmap);
        } else {
            iv_item.setVisibility(GONE);
        }
        if(hasMyBackground){
            ll_item.setBackgroundColor(myBackground);
        }
        if (hasTitleColor) {
            tv_text1.setTextColor(title_color);
        }
        if (hasContentColor) {
            tv_text2.setTextColor(content_color);
        }
        if (marginLeft!=-1) {
            // Requires iv_item's parent to be a LinearLayout or the cast throws; the dimension is
            // truncated and replaces all four margins, e.g. 12.7px becomes a left margin of 12
            // with top, right and bottom zeroed.
            LinearLayout.LayoutParams layout= (LinearLayout.LayoutParams) iv_item.getLayoutParams();
            layout.setMargins((int) marginLeft,0,0,0);
            iv_item.setLayoutParams(layout);
        }
        if (margin_content!=-1) {
            LinearLayout.LayoutParams layout= (LinearLayout.LayoutParams) tv_text1.getLayoutParams();
            layout.setMargins((int)margin_content,0,0,0);
            tv_text1.setLayoutParams(layout);
        }
    }
    /**
     * The TypedArray is recycled at the end, so every attribute must be read before that call.
     */
    private void getAttrs(Context context,AttributeSet attrs){
        //TypedArray当你自定义一个控件的时候，如果想让你们的控件设置的值，
        // 只有在应用时才起作用，可以声明一组自定义属性，在XML中设置后，
        // 将被封装到这个类的实例中去。这个类只能通过Context.obtainStyledAttributes()方法获得。
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        isShow=a.getBoolean(R.styleable.ItemView_is_show,true);
        title=a.getString(R.styleable.ItemView_title);
        content=a.getString(R.styleable.ItemView_content);
        marginLeft=a.getDimension(R.styleable.ItemView_margin_left, -1);
        margin_content=a.getDimension(R.styleable.ItemView_margin_contentleft, -1);
        myBackground=a.getColor(R.styleable.ItemView_myBackground,-1);
        title_color=a.getColor(R.styleable.ItemView_title_color,-1);
        content_color=a.getColor(R.styleable.ItemView_content_color,-1);
        hasMyBackground=a.hasValue(R.styleable.ItemView_myBackground);
        hasTitleColor=a.hasValue(R.styleable.ItemView_title_color);
        hasContentColor=a.hasValue(R.styleable.ItemView_content_color);
        int resourceId=a.getResourceId(R.styleable.ItemView_img, 0);
        bitmap= BitmapFactory.decodeResource(getResources(),resourceId);
        a.recycle();//释放
    }
    /**
     * Trims surrounding whitespace, so content of only spaces comes back as "".
     */
    public String getContent() {
        String s = tv_text2.getText().toString().trim();
        if(TextUtils.isEmpty(s)){
            return "";
        }
        return s;
    }

    public TextView getTV() {
        return tv_text2;
    }

    public void setContent(String content) {
        tv_text2.setText(content);
    }
    /**
     * Sets the title text only; a title hidden at construction stays INVISIBLE because visibility
     * is not changed here.
     */
    public void setTitle(String content) {
        tv_text1.setText(content);
    }
    public String getTitle() {
        return tv_text1.getText().toString().trim();
    }
}
