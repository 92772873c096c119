/*
 * Builds request descriptions for the goods, cart, collection, bargain, group and presale
 * endpoints without sending anything. Each building method fills a new TreeMap with the caller's
 * values under the server's parameter names. It then lets ContactUtil.putConstantParams add the
 * shared parameters to the same map, and wraps the map in a RequestBean with an endpoint URL whose
 * act query value picks the server action. Most methods skip null or empty arguments via
 * TextUtils.isEmpty, so an absent value is left out of the map rather than sent empty. Each
 * building call also stores its result in requestBean, overwriting the previous one.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.GoodsApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class GoodsApiImpl implements GoodsApi {


    /**
     * Holds only the most recently built RequestBean. Every method returns its new instance
     * directly, so callers don't need to read this field.
     */
    RequestBean requestBean ;
    /**
     * 砍价记录列表
     **/
    @Override
    public RequestBean goods_list_bargainLog(String userId ,String bargainId, String page, String pageSize) {
        // No emptiness checks here. TreeMap accepts null values, so a null argument is stored
        // under its key instead of being left out.
        Map<String ,String > tree = new TreeMap<>();
        tree.put("user_id" , userId);
        tree.put("bargain_id" , bargainId);
        tree.put("page" , page);
        tree.put("page_size" , pageSize);
        // putConstantParams receives the filled map, so the shared parameters end up in the same
        // key-sorted map as this endpoint's own.
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=bargain/bargainLog", tree);
        return requestBean;
    }

    /**
     * 礼包商品列表
     **/
    @Override
    public RequestBean getPackageGoodsList(String userId, String packageId) {
        Map<String ,String > tree = new TreeMap<>();
        tree.put("user_id" , userId);
        // The package id is sent under the goods_id key.
        tree.put("goods_id" , packageId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=goods/getPackageGoodsList" , tree);
        return requestBean;
    }

    /**
     * 获取商品分类(首页) (get)
     */
    @Override
    public RequestBean category_query_get(String catId, String supplierId) {
        // Both values are put even when null or empty.
        Map<String ,String > tree = new TreeMap<>();
        tree.put("cat_id" , catId);
        tree.put("supplier_id" , supplierId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=category/query" , tree);
        return requestBean;
    }


    /**
     * 搜索查询商品 POST
     *
     * @param userId     用户id
     * @param catId      分类id
     * @param brandId    品牌id，多选逗号“,”分割
     * @param minPrice   最小金额
     * @param maxPrice   最大金额
     * @param pageSize   每页大小
     * @param page       第几页
     * @param sort       排序条件（price,shop_price,sort_order,goods_id,click_count）
     * @param order      DESC,ASC
     * @param filterJson ([{“attr_name”:”内存”,”attr_value”:”32G”},{“attr_name”:”颜色”,”attr_value”:”黑色”}]）
     * @param keywords   搜索关键字
     * @param is_real    商品是否实体 0 电子卷，1 真实产品
     */
    @Override
    public RequestBean goods_list_post(String userId, String catId, String supplierId, String brandId,
                                          String minPrice, String maxPrice, String pageSize, String page,
                                          String sort, String order, String filterJson, String keywords, String is_real) {
        // Parameter names differ from argument names: brandId goes as brand, minPrice and maxPrice
        // as min and max, and pageSize as size. Example: passing only catId "3" and page "1"
        // yields a map with cat_id and page plus the constant parameters.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(catId)) tree.put("cat_id" , catId);
        if (!TextUtils.isEmpty(supplierId)) tree.put("supplier_id" , supplierId);
        if (!TextUtils.isEmpty(brandId)) tree.put("brand" , brandId);
        if (!TextUtils.isEmpty(minPrice)) tree.put("min" , minPrice);
        if (!TextUtils.isEmpty(maxPrice)) tree.put("max" , maxPrice);
        if (!TextUtils.isEmpty(pageSize)) tree.put("size" , pageSize);
        if (!TextUtils.isEmpty(page))     tree.put("page" , page);
        if (!TextUtils.isEmpty(order))    tree.put("order" , order);
        if (!TextUtils.isEmpty(sort))     tree.put("sort" , sort);

        // filterJson is passed as raw text under filter; it is not parsed or checked here.
        if (!TextUtils.isEmpty(filterJson)) tree.put("filter" , filterJson);
        if (!TextUtils.isEmpty(keywords)) tree.put("keywords" , keywords);

        //添加筛选字段
        if (!TextUtils.isEmpty(is_real)) tree.put("is_real" , is_real);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=goods/query" , tree);
        return requestBean;
    }


    /**
     * 商品详情 POST
     */
    @Override
    public RequestBean goods_detail_info_presale(String userId, String goodsId ,String action_id ,String current_num) {
        // action_id is sent as act_id. For example, goodsId "10" and userId "7" with the other two
        // empty give goods_id=10 and user_id=7 plus the constant parameters.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(goodsId)) tree.put("goods_id" , goodsId);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(action_id)) tree.put("act_id" , action_id);
        if (!TextUtils.isEmpty(current_num)) tree.put("current_num" , current_num);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=presale/details" , tree);
        return requestBean;
    }

    /**
     * 商品详情 POST
     */
    @Override
    public RequestBean goods_detail_info_get(String userId, String goodsId, String bargainId, String groupId, String proxyId) {
        // Only goods_id, user_id, bargain_id and group_id can enter the map, each only when
        // non-empty.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(goodsId)) tree.put("goods_id" , goodsId);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(bargainId)) tree.put("bargain_id" , bargainId);
        if (!TextUtils.isEmpty(groupId)) tree.put("group_id" , groupId);
        if (!TextUtils.isEmpty(proxyId)){}
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=goods/getGoodsInfo" , tree);
        return requestBean;
    }

    @Override
    public RequestBean addCollect(String userId, String goodsId) {
        // Either id is left out when empty, so an empty userId still produces a request.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(goodsId)) tree.put("goods_id" , goodsId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=user/addCollect" , tree);
        return requestBean;
    }

    /**
     * 描述：获取商品详情里面的赠品列表
     *
     * @param packageId 礼包列表
     * <p> */
    @Override
    public RequestBean cart_getGift(String userId, String packageId) {
        // As in getPackageGoodsList, the package id goes under goods_id, but here it is added only
        // when non-empty.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(packageId)) tree.put("goods_id" , packageId);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=cart/getGift" , tree);
        return requestBean;
    }

    @Override
    public RequestBean addGiftToCart(String userId, String actId, String giftIds) {
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(actId)) tree.put("act_id" , actId);
        // giftIds travels as a single string under sel_goods; its format is up to the caller.
        if (!TextUtils.isEmpty(giftIds)) tree.put("sel_goods" , giftIds);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=cart/addGiftToCart" , tree);
        return requestBean;
    }

    /**
     * 描述：获取秒杀列表
     *
     * @param supplierId 供应商id
     */
    @Override
    public RequestBean goods_seckill_list_get(String userId, String supplierId) {
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(supplierId)) tree.put("supplier_id" , supplierId);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=seckill/query" , tree);
        return requestBean;
    }


    /**
     * 描述：商品评论列表
     *
     * @param goodsId  产品ID
     * @param userId   用户id
     * @param pageSize 每页数
     * @param page     页码
     * @param cTag     {img:带图评论，content：文字评论}
     * @param type     {1:全部,2:好评,3：中评，4：差评}
     * <p>
     * <p> */
    @Override
    public RequestBean goods_comment_list_get(String goodsId, String userId, String pageSize,
                                              String page, String cTag, String type) {

        // cTag becomes c_tag and pageSize becomes page_size, whereas goods_list_post sends the
        // page size as size.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(goodsId)) tree.put("goods_id" , goodsId);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(pageSize)) tree.put("page_size" , pageSize);
        if (!TextUtils.isEmpty(page)) tree.put("page" , page);
        if (!TextUtils.isEmpty(cTag)) tree.put("c_tag" , cTag);
        if (!TextUtils.isEmpty(type)) tree.put("type" , type);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=goods/getGoodsComment" , tree);
        return requestBean;
    }


    /**
     * 描述：加入礼包
     *
     * @param userId    用户id
     * @param packageId 礼包ID
     * <p> */
    @Override
    public RequestBean add_package_to_cart(String userId, String packageId) {
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        // Here the package id has its own package_id key.
        if (!TextUtils.isEmpty(packageId)) tree.put("package_id" , packageId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=cart/add_package_to_cart" , tree);
        return requestBean;
    }

    @Override
    public RequestBean submit_product_post(String userId, String jsonParam) {
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        // jsonParam is put as one text value under goods and is not parsed here.
        if (!TextUtils.isEmpty(jsonParam)) tree.put("goods" , jsonParam);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=cart/addToCart" , tree);
        return requestBean;
    }

    /**
     * 砍价详情 POST
     */
    @Override
    public RequestBean product_bargain_detail(String user_id, String bargain_id , String help_user_id) {
        // Takes the same three values as submit_product_bargain; only the act value differs,
        // bargain/details versus bargain/doBargain.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)) tree.put("user_id" , user_id);
        if (!TextUtils.isEmpty(bargain_id)) tree.put("bargain_id" , bargain_id);
        if (!TextUtils.isEmpty(help_user_id)) tree.put("help_user_id" , help_user_id);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=bargain/details" , tree);
        return requestBean;
    }

    /**
     * 砍价 POST
     */
    @Override
    public RequestBean submit_product_bargain(String user_id, String bargain_id, String help_user_id) {
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)) tree.put("user_id" , user_id);
        if (!TextUtils.isEmpty(bargain_id)) tree.put("bargain_id" , bargain_id);
        if (!TextUtils.isEmpty(help_user_id)) tree.put("help_user_id" , help_user_id);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=bargain/doBargain" , tree);
        return requestBean;
    }

    /**
     * 热搜词汇
     */
    @Override
    public RequestBean searchGood() {
        // There are no endpoint parameters, so the map holds only the constant parameters.
        TreeMap<String  , String> tree = new TreeMap<>() ;
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=goods/getHotSearch", tree);
        return requestBean;
    }

    /**
     * //获取商品最新价格 POST  添加参数
     */
    @Override
    public RequestBean getGoodsPrice(String user_id, String act_id, String num, String goods_id, String attr) {
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(user_id)) tree.put("user_id" , user_id);
        if (!TextUtils.isEmpty(act_id)) tree.put("goods_id" , act_id);
        if (!TextUtils.isEmpty(num)) tree.put("number" , num);
        if (!TextUtils.isEmpty(goods_id)) tree.put("attr_id" , goods_id);
        if (!TextUtils.isEmpty(attr)) tree.put("flow_type" , attr);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=goods/getGoodsPrice" , tree);
        return requestBean;
    }

    /**
     * 删除收藏
     */
    @Override
    public RequestBean cancelCollection(String userId, String goods_id) {
        return null;
    }

    /**
     * 获取商品信息
     */
    @Override
    public RequestBean get_GoodsInfo(String productId, String userId) {
       return  null ;
    }

    @Override
    public RequestBean getShopCartNum(String userId) {
        // Unlike the other methods here, this one adds an api_sign value computed by
        // HttpUtil.Md5_Sign. It is computed only after user_id and the constant parameters are in
        // the map, so anything put into the map afterwards is not part of what the sign was
        // computed from.
        Map<String ,String > tree = new TreeMap<>();
        // user_id is put even when null.
        tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        tree.put("api_sign", HttpUtil.Md5_Sign(tree));
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=cart/getCartNum", tree);
        return requestBean;
    }

    @Override
    public RequestBean getBarginList(String bargain_id, String page, String order, String sort, String keywords, String userId) {
        // page, order, sort, keywords and user_id are each sent only when non-empty. getGroupList
        // and getPresaleList build the same keys; only the act value in the URL differs.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(page)) tree.put("page" , page);
        if (!TextUtils.isEmpty(order)) tree.put("order" , order);
        if (!TextUtils.isEmpty(sort)) tree.put("sort" , sort);
        if (!TextUtils.isEmpty(keywords)) tree.put("keywords" , keywords);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=bargain/query" , tree);
        return requestBean;
    }

    @Override
    public RequestBean getGroupList(String group_id , String page, String order, String sort, String keywords, String userId) {
        // Same keys as getBarginList, sent to group/query.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(page)) tree.put("page" , page);
        if (!TextUtils.isEmpty(order)) tree.put("order" , order);
        if (!TextUtils.isEmpty(sort)) tree.put("sort" , sort);
        if (!TextUtils.isEmpty(keywords)) tree.put("keywords" , keywords);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=group/query" , tree);
        return requestBean;
    }

    @Override
    public RequestBean getPresaleList(String presale_id , String page, String order, String sort, String keywords, String userId) {
        // Same keys as getBarginList, sent to presale/query.
        Map<String ,String > tree = new TreeMap<>();
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        if (!TextUtils.isEmpty(page)) tree.put("page" , page);
        if (!TextUtils.isEmpty(order)) tree.put("order" , order);
        if (!TextUtils.isEmpty(sort)) tree.put("sort" , sort);
        if (!TextUtils.isEmpty(keywords)) tree.put("keywords" , keywords);
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=presale/query" , tree);
        return requestBean;
    }
}
