package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.httpapi.http.RequestBean;

public interface GoodsAction {

    /**
     * 切换购物车商品数量
     *
     * @param num 数量
     */
    void getGoodsPrice(String user_id, String act_id, String num, String goods_id, String attr, ActionCallbackListener listener);


    RequestBean getShopCartNum(String userId);


    /*
    * 商品列表
    * */
    void goods_list_post(String userId, String catId, String supplierId, String brandId, String minPrice, String maxPrice, String pageSize, String page, String order, String sort, String filterJson, String keywords, String is_real, ActionCallbackListener listener);

    /*
    * 商品筛选
    * */
    void category_query_get(String category_id, String lang, ActionCallbackListener<String> listener);

    /*
    * 商品详情
    * */
    void goods_detail_info_get(String userId, String goodsId, String bargainId, String groupId, String proxyId, ActionCallbackListener listener);

    /**
     * 商品详情
     *
     * @param userId
     * @param goodsId
     * @param current_num
     * @param listener
     */
    void goods_detail_info_presale(String userId, String goodsId, String action_id, String current_num, ActionCallbackListener listener);

    /**
     * 商品评论列表
     *
     * @param goodsId
     * @param userId
     * @param page_size
     * @param type
     * @param listener
     */
    void goods_comment_list_get(String goodsId, String userId, String page_size, String page, String cTag, String type, ActionCallbackListener listener);

    /**
     * 将套餐添加到购物车
     *
     * @param user_id
     * @param packageId
     * @param listener
     */
    void add_package_to_cart(String user_id, String packageId, ActionCallbackListener listener);

    /**
     * 获取购物车中是否有组合礼包
     *
     * @param user_id
     * @param packageId
     * @param listener
     */
    void cart_getGift(String user_id, String packageId, ActionCallbackListener listener);

    /**
     * 将礼包加入购物车
     *
     * @param actId
     * @param userId
     * @param listener
     */
    void addGiftToCart(String userId, String actId, String giftIds, ActionCallbackListener listener);

    /*
    * 砍价详情
    * */
    void product_bargain_detail(String user_id, String bargain_id, String help_user_id, ActionCallbackListener listener);

    /**
     * 参与砍价
     *
     * @param user_id
     * @param bargain_id
     */
    void submit_product_bargain(String user_id, String bargain_id, String help_user_id, ActionCallbackListener listener);

    void goods_seckill_list_get(String user_id, String supplierId, ActionCallbackListener listener);

    /**
     * 砍价列表
     *
     * @param page_size
     * @param id
     */
    void goods_list_bargainLog(String userId, String bargainId, String page, String page_size, ActionCallbackListener listener);

    /**
     * 创建砍价单
     *
     * @param user_id
     * @param jsonParam
     * @param listener
     */
    void submit_product_post(String user_id, String jsonParam, ActionCallbackListener listener);

    /**
     * 获取套餐商品列表
     *
     * @param userId
     * @param packageId
     * @param listener
     */
    void getPackageGoodsList(String userId, String packageId, ActionCallbackListener listener);

    /**
     * 搜索商品
     *
     * @param sn
     * @param listener
     */
    void searchGood(String sn, ActionCallbackListener listener);

}
