/*
 * Opens the Unicorn chat screen and can attach a product card to it. A lazily created singleton
 * exposes two ChatServiceActivity overloads. When IsInit is true, each overload first initialises
 * Unicorn with options built by AddAdViewProvider. That provider inflates a card showing the
 * product image and name, and clicking it calls productDetailsJump. productDetailsJump matches
 * className against the fully qualified names kept in the static String fields and starts the
 * matching detail activity with the product ids. The card's listener closes over the strings
 * passed to the call that performed the init, so only that call's product reaches the card.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ImageUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Group.GroupMall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMall_GoodsDetailActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.customization.page_ad.AdViewProvider;
import com.qiyukf.unicorn.api.customization.page_ad.IMPageViewConfig;

public class QiYiUtils {
    /**
     * Inside productDetailsJump, a bare name such as Mall_GoodsDetailActivity in equals() refers
     * to this String field. Mall_GoodsDetailActivity.class still refers to the imported activity
     * type, because a class literal is always parsed as a type name.
     */
    private static String Mall_GoodsDetailActivity = "com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity"; //普通商品
    private static String AdvanceSaleMallGoodsDetailActivity = "com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsDetailActivity";//预售商品
    private static String Seckill_GoodsDetailActivity = "com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity";//秒杀商品
    private static String BargainMall_GoodsDetailActivity = "com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailActivity";//砍价商品
    private static String GroupMall_GoodsDetailActivity = "com.bradano.shanweitang.activity.goods.Group.GroupMall_GoodsDetailActivity";//拼团商品
    private static String VirtualMall_GoodsDetailActivity = "com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMall_GoodsDetailActivity";//虚拟商品
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static QiYiUtils qiYiUtils;

    public static QiYiUtils getInstance() {
        if (qiYiUtils == null) {
            qiYiUtils = new QiYiUtils();
            qiYiUtils.init();
        }
        return qiYiUtils;
    }

    private void init() {

    }

    /**
     * 商品界面聊天用 无商品来源信息
     */
    public void ChatServiceActivity(Context context, String title, final String GoodImg, final String GoodName, final String GoodId, String Id, String className, Boolean IsInit) {
        // A null or empty title falls back to the default caption.
        if (TextUtils.isEmpty(title)) {
            title = "在线客服";
        }
        // IsInit is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed here.
        if (IsInit) {
            // The product arguments of this call only reach the chat screen through this init.
            // With IsInit false, they are not used at all.
            Unicorn.init(context, com.bradano.common.base.BaseApplication.qiyi_key, AddAdViewProvider(GoodImg, GoodName, GoodId, Id, className), new UILImageLoader());

        }
        // The source has empty url and title fields, so this entry point sends no product source;
        // the third argument is a fixed string.
        Unicorn.openServiceActivity(context, title, new ConsultSource("", "", "custom information string"));
    }

    /**
     * 非商品页进入 有商品来源信息
     * title 用户标题 传空则默认聊天界面显示
     * sourceUrl 商品来源 链接
     */
    public void ChatServiceActivity(Context context, String title, String sourceUrl, String sourceTitle, String sourceExtra,
                                    final String GoodImg, final String GoodName, final String GoodId, String Id, String className, Boolean IsInit) {
        if (TextUtils.isEmpty(title)) {
            title = "在线客服";
        }
        if (IsInit) {
            Unicorn.init(context, com.bradano.common.base.BaseApplication.qiyi_key, AddAdViewProvider(GoodImg, GoodName, GoodId, Id, className), new UILImageLoader());

        }
        // Unlike the other overload, this one passes the caller's source url and title along with
        // the chat request.
        Unicorn.openServiceActivity(context, title, new ConsultSource(sourceUrl, sourceTitle, "custom information string"));
    }


    /**
     * Builds Unicorn options whose only customisation is the page ad view. The final parameters
     * are captured by the anonymous provider and the click listener inside it.
     */
    public YSFOptions AddAdViewProvider(final String GoodImg, final String GoodName, final String GoodId, final String Id, final String className) {
        YSFOptions ysfOptions = new YSFOptions();
        IMPageViewConfig imPageViewConfig = new IMPageViewConfig();
        imPageViewConfig.adViewProvider = new AdViewProvider() {
            @Override
            public View getAdview(final Context context) {
                // 获取商品卡片view
                View mView = LayoutInflater.from(context).inflate(R.layout.view_ad_parent, null);
                mView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 获取控件，显示商品具体信息
                ImageView GoodPic = (ImageView) mView.findViewById(R.id.img_good_pic);
                ImageUtil.getInstance().loadImage(GoodImg, GoodPic);
                TextView tv_goods_name = (TextView) mView.findViewById(R.id.tv_goods_name);
                tv_goods_name.setText(GoodName);
                // 点击商品进入商品详情
                ConstraintLayout constraintLayout = (ConstraintLayout) mView.findViewById(R.id.cl_item);
                // The whole card area is the click target, not just the image or name.
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the context handed to getAdview, not the one passed to
                        // ChatServiceActivity.
                        productDetailsJump(context, className, GoodId, Id);
                    }
                });
                return mView;
            }
        };
        ysfOptions.imPageViewConfig = imPageViewConfig;
        return ysfOptions;
    }

    private void productDetailsJump(Context context, String className, String GoodId, String Id) {
        // className must be non-null, or equals throws. A name matching none of the six branches
        // starts nothing. Every branch sends goods_id; advance-sale, bargain and group products
        // also send Id under act_id, bargain_id or group_id respectively.
        if (className.equals(Mall_GoodsDetailActivity)) {
            //普通商品
            Intent intent2 = new Intent(context, Mall_GoodsDetailActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("goods_id", GoodId);
            intent2.putExtras(bundle3);
            context.startActivity(intent2);
        } else if (className.equals(AdvanceSaleMallGoodsDetailActivity)) {
            //预售商品
            Intent intent2 = new Intent(context, AdvanceSaleMallGoodsDetailActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("goods_id", GoodId);
            bundle3.putString("act_id", Id);
            intent2.putExtras(bundle3);
            context.startActivity(intent2);
        } else if (className.equals(Seckill_GoodsDetailActivity)) {
            //秒杀商品
            Intent intent2 = new Intent(context, Seckill_GoodsDetailActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("goods_id", GoodId);
            intent2.putExtras(bundle3);
            context.startActivity(intent2);
        } else if (className.equals(BargainMall_GoodsDetailActivity)) {
            //砍价商品
            Intent intent2 = new Intent(context, BargainMall_GoodsDetailActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("goods_id", GoodId);
            bundle3.putString("bargain_id", Id);
            intent2.putExtras(bundle3);
            context.startActivity(intent2);
        } else if (className.equals(GroupMall_GoodsDetailActivity)) {
            //拼团商品
            Intent intent2 = new Intent(context, GroupMall_GoodsDetailActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("goods_id", GoodId);
            bundle3.putString("group_id", Id);
            intent2.putExtras(bundle3);
            context.startActivity(intent2);
        } else if (className.equals(VirtualMall_GoodsDetailActivity)) {
            //虚拟商品
            Intent intent2 = new Intent(context, VirtualMall_GoodsDetailActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("goods_id", GoodId);
            intent2.putExtras(bundle3);
            context.startActivity(intent2);
        }

    }

}
