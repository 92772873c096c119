/*
 * Builds RequestBean descriptions for actions under user/, checkout/ and index/, leaving sending
 * to the caller. Each builder copies its arguments into a new TreeMap, whose keys stay in
 * alphabetical order. It then calls ContactUtil.putConstantParams to add the shared parameters and
 * pairs the map with the base address plus an act value that names the server action. Optional
 * arguments are skipped when TextUtils.isEmpty reports null or zero length, while required ones
 * are put even when null. The two builders that take image arguments store api_sign from
 * HttpUtil.Md5_Sign before adding their image keys, and every bean built is also left in the
 * requestBean field.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.OrderApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class OrderApiImpl implements OrderApi {

    /**
     * Package-private and overwritten by every builder that returns a bean, so after any call it
     * refers to the latest request built through this instance; the methods that return null leave
     * it unchanged.
     */
    RequestBean requestBean;

    @Override
    public RequestBean UserOrder_get(String userId, String composite_status,
                                     String pageSize, String page) {
        // A TreeMap orders keys alphabetically, so put order below does not matter: the four keys
        // here iterate as composite_status, page, page_size, user_id, with the shared keys slotted
        // in by name.
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", userId);
        // Nothing is checked here: TreeMap accepts null values, so a null argument becomes a key
        // mapped to null instead of being left out.
        mMap.put("composite_status", composite_status);
        mMap.put("page_size", pageSize);
        mMap.put("page", page);
        // Runs after the call-specific puts and receives the same map object, so whatever shared
        // keys it adds are carried into the RequestBean built next.
        ContactUtil.putConstantParams(mMap);

        // Same act value as getUserOrder; the two differ only in their map, this one sending
        // composite_status where getUserOrder sends status.
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean order_checkout_post(String user_id, String sel_goods,
                                           String flow_type, String address_id) {


        Map<String, String> mMap = new TreeMap<String, String>();
        // All four arguments are optional here; with every one null or empty the map holds only
        // the shared parameters from the call below.
        if (!TextUtils.isEmpty(user_id)) {
            mMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(sel_goods)) {
            mMap.put("sel_goods", sel_goods);
        }
        if (!TextUtils.isEmpty(flow_type)) {
            mMap.put("flow_type", flow_type);
        }
        if (!TextUtils.isEmpty(address_id)) {
            mMap.put("address_id", address_id);
        }

        ContactUtil.putConstantParams(mMap);

        // Uses the same key names as addOrder_post for user_id, sel_goods, flow_type and
        // address_id, but targets checkout/showProfile instead of checkout/addOrder.
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "checkout/showProfile", mMap);

        return requestBean;
    }

    @Override
    public RequestBean addOrder_post(String user_id, String sel_goods,
                                     String supplier, String address_id, String pay_id, String integral, String surplus, String invoice,
                                     String flow_type) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // user_id, sel_goods, integral, surplus, invoice and flow_type are dropped when null or
        // empty; supplier, although an earlier argument, is handled further down.
        if (!TextUtils.isEmpty(user_id)) {
            mMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(sel_goods)) {
            mMap.put("sel_goods", sel_goods);
        }
        if (!TextUtils.isEmpty(integral)) {
            mMap.put("integral", integral);
        }
        if (!TextUtils.isEmpty(surplus)) {
            mMap.put("surplus", surplus);
        }
        if (!TextUtils.isEmpty(invoice)) {
            mMap.put("invoice", invoice);
        }
        if (!TextUtils.isEmpty(flow_type)) {
            mMap.put("flow_type", flow_type);
        }
        // supplier, address_id and pay_id are put unconditionally, so the map always contains
        // these three keys, possibly with null values.
        mMap.put("supplier", supplier);
        mMap.put("address_id", address_id);
        mMap.put("pay_id", pay_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "checkout/addOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean back_order_detail(String order_id) {
        return null;
    }

    @Override
    public RequestBean getUserOrder(String user_id, String page,
                                    String page_size, String status) {
        // All four keys are always present, and the filter is sent as status rather than
        // composite_status as in UserOrder_get.
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        mMap.put("status", status);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean getUserAfterSaleOrderDetail(String user_id, String back_id) {
        // Looks up by back_id rather than order_id; both keys are put unconditionally.
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("back_id", back_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/refundDetails", mMap);

        return requestBean;
    }

    @Override
    public RequestBean getUserOrderDetail(String user_id, String order_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserOrderDetail", mMap);

        return requestBean;
    }

    @Override
    public RequestBean cancelUserOrder(String user_id, String order_id) {
        // cancelUserOrder, delUserOrder and ArrivedUserOrder build identical user_id and order_id
        // maps, so the act value is the only thing that tells these three requests apart.
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/cancelUserOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean delUserOrder(String user_id, String order_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/delUserOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean ArrivedUserOrder(String user_id, String order_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/arrivedUserOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean getUserBackOrder(String user_id, String type,
                                        String status, String page, String page_size) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        // type is the only optional key; status, page and page_size are put even when null or
        // empty.
        if (!TextUtils.isEmpty(type)) {
            mMap.put("type", type);
        }
        mMap.put("status", status);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/refundList", mMap);

        return requestBean;
    }

    @Override
    public RequestBean getUserBackOrderDetail(String user_id, String order_id, String goods_id, String product_id, String type_id) {
        Map<String, String> mMap = new TreeMap<String, String>();

        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);

        // user_id and order_id are always sent; type_id, goods_id and product_id only when
        // non-empty.
        if (!TextUtils.isEmpty(type_id)) {
            mMap.put("type_id", type_id);
        }
        if (!TextUtils.isEmpty(goods_id)) {
            mMap.put("goods_id", goods_id);
        }
        if (!TextUtils.isEmpty(product_id)) {
            mMap.put("product_id", product_id);
        }

        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/ToCreateUserBackOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean apply_back_order(String user_id, String reason_id,
                                        String product_id, String tui_goods_price,
                                        String tui_goods_number, String order_id, String order_all,
                                        String order_sn, String goods_id, String back_reason,
                                        String back_postscript, String tui_goods_price2,
                                        String back_type, String back_imgs0,
                                        String back_imgs1, String back_imgs2,
                                        String back_imgs3, String back_imgs4,
                                        String back_imgs5, String back_imgs6,
                                        String back_imgs7, String back_imgs8) {

        Map<String, String> mMap = new TreeMap<String, String>();
        // order_id, back_reason, reason_id, tui_goods_price, tui_goods_number, user_id, order_all,
        // order_sn and back_type are always put; product_id, goods_id and back_postscript only
        // when non-empty.
        mMap.put("order_id", order_id);

        if (!TextUtils.isEmpty(product_id)) {
            mMap.put("product_id", product_id);
        }
        mMap.put("back_reason", back_reason);
        mMap.put("reason_id", reason_id);
        mMap.put("tui_goods_price", tui_goods_price);
        mMap.put("tui_goods_number", tui_goods_number);
        mMap.put("user_id", user_id);
        mMap.put("order_all", order_all);
        mMap.put("order_sn", order_sn);
        if (!TextUtils.isEmpty(goods_id)) {
            mMap.put("goods_id", goods_id);
        }
        if (!TextUtils.isEmpty(back_postscript)) {
            mMap.put("back_postscript", back_postscript);
        }
        mMap.put("back_type", back_type);

        // The shared parameters must be in the map before Md5_Sign runs, because the signature is
        // computed from the map as it stands at that moment; moving this call below it would leave
        // them out of what is signed.
        ContactUtil.putConstantParams(mMap);
        // images are added after signing and are not part of api_sign
        mMap.put("api_sign", HttpUtil.Md5_Sign(mMap));

        // Each image slot is checked on its own, so gaps survive: with only back_imgs0 and
        // back_imgs2 set, the map gains back_imgs[0] and back_imgs[2] and has no back_imgs[1].
        if (!TextUtils.isEmpty(back_imgs0)) {
            mMap.put("back_imgs[0]", back_imgs0);
        }
        if (!TextUtils.isEmpty(back_imgs1)) {
            mMap.put("back_imgs[1]", back_imgs1);
        }
        if (!TextUtils.isEmpty(back_imgs2)) {
            mMap.put("back_imgs[2]", back_imgs2);
        }
        if (!TextUtils.isEmpty(back_imgs3)) {
            mMap.put("back_imgs[3]", back_imgs3);
        }
        if (!TextUtils.isEmpty(back_imgs4)) {
            mMap.put("back_imgs[4]", back_imgs4);
        }
        if (!TextUtils.isEmpty(back_imgs5)) {
            mMap.put("back_imgs[5]", back_imgs5);
        }
        if (!TextUtils.isEmpty(back_imgs6)) {
            mMap.put("back_imgs[6]", back_imgs6);
        }
        if (!TextUtils.isEmpty(back_imgs7)) {
            mMap.put("back_imgs[7]", back_imgs7);
        }
        if (!TextUtils.isEmpty(back_imgs8)) {
            mMap.put("back_imgs[8]", back_imgs8);
        }

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/apply_back_order", mMap);

        return requestBean;
    }

    @Override
    public RequestBean getback_list(String order_id) {
        return null;
    }

    @Override
    public RequestBean addUserComment(String user_id, String goods_id,
                                      String order_id, String comment_rank, String rec_id,
                                      String hide_username, String content, String server,
                                      String send, String shipping, String img_srcs0,
                                      String img_srcs1, String img_srcs2,
                                      String img_srcs3, String img_srcs4) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Only hide_username is optional among the text fields; user_id, goods_id, order_id,
        // comment_rank, rec_id, content, shipping, send and server are put even when null.
        mMap.put("user_id", user_id);
        mMap.put("goods_id", goods_id);
        mMap.put("order_id", order_id);
        mMap.put("comment_rank", comment_rank);
        mMap.put("rec_id", rec_id);
        if (!TextUtils.isEmpty(hide_username)) {
            mMap.put("hide_username", hide_username);
        }
        mMap.put("content", content);
        mMap.put("shipping", shipping);
        mMap.put("send", send);
        mMap.put("server", server);

        // Follows apply_back_order's sequence, so api_sign covers the shared parameters and the
        // text keys above, and api_sign itself is in the map before any img_srcs key.
        ContactUtil.putConstantParams(mMap);
        // images are added after signing and are not part of api_sign
        mMap.put("api_sign", HttpUtil.Md5_Sign(mMap));

        // Up to five optional img_srcs[n] keys, each added independently when non-empty, so unused
        // slots leave no key at all.
        if (!TextUtils.isEmpty(img_srcs0)) {
            mMap.put("img_srcs[0]", img_srcs0);
        }
        if (!TextUtils.isEmpty(img_srcs1)) {
            mMap.put("img_srcs[1]", img_srcs1);
        }
        if (!TextUtils.isEmpty(img_srcs2)) {
            mMap.put("img_srcs[2]", img_srcs2);
        }
        if (!TextUtils.isEmpty(img_srcs3)) {
            mMap.put("img_srcs[3]", img_srcs3);
        }
        if (!TextUtils.isEmpty(img_srcs4)) {
            mMap.put("img_srcs[4]", img_srcs4);
        }

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/addUserComment", mMap);

        return requestBean;
    }

    /**
     * 物流最近信息
     */
    @Override
    public RequestBean getKuaiDi(String com, String nu) {
        // The arguments are renamed on the way in: com is sent as typeCom and nu as typeNu, both
        // unconditionally.
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("typeCom", com);
        mMap.put("typeNu", nu);

        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "index/kuaidi", mMap);

        return requestBean;
    }
}
