package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.httpapi.http.RequestBean;

public interface GoodsAction {

    /**
     * 切换购物车商品数量
     *
     * @param num 数量
     */
    void getGoodsPrice(String num, String price, String goodsNumber, String goodsAttrId, String token, ActionCallbackListener listener);


    RequestBean getShopCartNum(String num);


    /*
    * 商品列表
    * */
    void goods_list_post(String category_id, String brand, String keywords, String page, String size, String promotion, String sort, String min_price, String max_price, String is_new, String user_id, String token, String lang, ActionCallbackListener listener);

    /*
    * 商品筛选
    * */
    void category_query_get(String category_id, String lang, ActionCallbackListener<String> listener);

    /*
    * 商品详情
    * */
    void goods_detail_info_get(String id, String is_mobile, String user_id, String token, String lang, ActionCallbackListener listener);

    /**
     * 商品详情
     *
     * @param id
     * @param type
     * @param lang
     * @param listener
     */
    void goods_detail_info_presale(String id, String type, String user_id, String lang, ActionCallbackListener listener);

    /**
     * 商品评论列表
     *
     * @param type
     * @param referer
     * @param act
     * @param lang
     * @param listener
     */
    void goods_comment_list_get(String type, String referer, String act, String user_id, String token, String lang, ActionCallbackListener listener);

    /**
     * 将套餐添加到购物车
     *
     * @param user_id
     * @param id
     * @param listener
     */
    void add_package_to_cart(String user_id, String id, ActionCallbackListener listener);

    /**
     * 获取购物车中是否有组合礼包
     *
     * @param user_id
     * @param id
     * @param listener
     */
    void cart_getGift(String user_id, String id, ActionCallbackListener listener);

    /**
     * 将礼包加入购物车
     *
     * @param user_id
     * @param id
     * @param listener
     */
    void addGiftToCart(String id, String user_id, String single, ActionCallbackListener listener);

    /*
    * 砍价详情
    * */
    void product_bargain_detail(String prd_id, String user_id, String lang, ActionCallbackListener listener);

    /**
     * 参与砍价
     *
     * @param user_id
     * @param id
     */
    void submit_product_bargain(String user_id, String id, String lang, ActionCallbackListener listener);

    void goods_seckill_list_get(String user_id, String id, ActionCallbackListener listener);

    /**
     * 砍价列表
     *
     * @param user_id
     * @param id
     */
    void goods_list_bargainLog(String prd_id, String status, String ass, String user_id, ActionCallbackListener listener);

    /**
     * 创建砍价单
     *
     * @param user_id
     * @param id
     * @param listener
     */
    void submit_product_post(String user_id, String id, ActionCallbackListener listener);

    /**
     * 获取套餐商品列表
     *
     * @param packageId
     * @param user_id
     * @param listener
     */
    void getPackageGoodsList(String packageId, String user_id, ActionCallbackListener listener);

    /**
     * 搜索商品
     *
     * @param keywords
     * @param listener
     */
    void searchGood(String keywords, ActionCallbackListener listener);

}
