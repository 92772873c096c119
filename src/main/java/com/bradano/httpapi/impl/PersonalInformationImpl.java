/*
 * Builds RequestBean objects for account actions under supplier/, user/, Exchange/, checkout/ and
 * payment/, leaving sending to the caller. Each method fills a fresh TreeMap whose keys stay in
 * alphabetical order and adds ContactUtil's shared parameters. It then joins the map to the base
 * address with an act value naming the action. The two supplier applications also store api_sign
 * from HttpUtil.Md5_Sign, computed before their image keys are added, and most other methods put
 * every value even when null. Every method stores its bean in the requestBean field, replacing the
 * previous one.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.PersonalInformationApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class PersonalInformationImpl implements PersonalInformationApi {

    /**
     * Package-private and reassigned by every method, so it refers only to the bean from the
     * latest call on this instance.
     */
    RequestBean requestBean;

    /**
     * 申请成为供应商（企业）
     *
     * @param user_id       用户id
     * @param company_name  企业名称
     * @param contacts_name 联系人名称
     * @param email         电子邮箱
     * @param contacts_phone 联系手机
     * @param company_type  类型
     * @param zhizhao       营业执照图片
     * @param general_taxpayer  一般纳税人图片
     */
    @Override
    public RequestBean ApplicantCompanyEntry(String user_id, String company_name,
                                             String contacts_name, String email, String contacts_phone,
                                             String mobile_code, String company_type, String about_user,
                                             String zhizhao, String general_taxpayer) {

        Map<String, String> mMap = new TreeMap<String, String>();

        // Shared parameters go in before the call-specific keys here; because a TreeMap sorts by
        // key, that order does not change the result, and what matters is only that they are
        // present before api_sign is computed.
        ContactUtil.putConstantParams(mMap);
        mMap.put("user_id", user_id);
        mMap.put("company_name", company_name);
        mMap.put("contacts_name", contacts_name);
        mMap.put("email", email);
        mMap.put("contacts_phone", contacts_phone);
        mMap.put("mobile_code", mobile_code);
        mMap.put("company_type", company_type);
        mMap.put("company_type", company_type);
        // about_user is the only optional text field; the others are put even when null and so are
        // part of the map handed to Md5_Sign.
        if(!TextUtils.isEmpty(about_user)){
            mMap.put("about_user", about_user);
        }

        // images are added after signing and are not part of api_sign
        mMap.put("api_sign", HttpUtil.Md5_Sign(mMap));
        // zhizhao and general_taxpayer are optional and keyed by their argument names; when both
        // are empty the request carries only the signed keys plus api_sign.
        if (!TextUtils.isEmpty(zhizhao)) {
            mMap.put("zhizhao", zhizhao);
        }
        if (!TextUtils.isEmpty(general_taxpayer)) {
            mMap.put("general_taxpayer", general_taxpayer);
        }



        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "supplier/apply_enter_company", mMap);

        return requestBean;
    }

    /**
     * 申请成为供应商（个人）
     *
     * @param contacts_name 联系人名称
     * @param contacts_phone 联系手机
     * @param email         电子邮箱
     * @param idcard_front   身份证正面图片
     * @param idcard_reverse 身份证反面图片
     */
    @Override
    public RequestBean ApplicantPersonalEntry(String user_id, String contacts_name,
                                              String contacts_phone, String mobile_code,
                                              String email, String about_user, String id_card_no,
                                              String idcard_front, String idcard_reverse) {

        Map<String, String> mMap = new TreeMap<String, String>();
        // Same sequence as ApplicantCompanyEntry: shared parameters first, then the text fields,
        // then api_sign, then the optional image keys.
        ContactUtil.putConstantParams(mMap);
        mMap.put("user_id", user_id);
        mMap.put("contacts_name", contacts_name);
        mMap.put("contacts_phone", contacts_phone);
        mMap.put("email", email);
        mMap.put("mobile_code", mobile_code);
        // id_card_no is put unconditionally and is therefore covered by api_sign, unlike the two
        // card images added after it.
        mMap.put("id_card_no", id_card_no);
        if(!TextUtils.isEmpty(about_user)){
            mMap.put("about_user", about_user);
        }

        // images are added after signing and are not part of api_sign
        mMap.put("api_sign", HttpUtil.Md5_Sign(mMap));
        // idcard_front and idcard_reverse each appear only when non-empty; supplying just one
        // gives a request with that image key alone.
        if (!TextUtils.isEmpty(idcard_front)) {
            mMap.put("idcard_front", idcard_front);
        }
        if (!TextUtils.isEmpty(idcard_reverse)) {
            mMap.put("idcard_reverse", idcard_reverse);
        }



        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "supplier/apply_enter", mMap);

        return requestBean;
    }

    /**
     * 取消收藏店铺
     */
    @Override
    public RequestBean cancelCollectionStore(String user_id, String collection_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Same user_id and collection_id keys as cancelCollection; only the act value,
        // user/dropShopCollect here versus user/dropUserCollect there, tells the two requests
        // apart.
        mMap.put("user_id", user_id);
        mMap.put("collection_id", collection_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/dropShopCollect", mMap);

        return requestBean;
    }

    /**
     * 个人中心的数据获取
     */
    @Override
    public RequestBean act_mine(String user_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // user_id is the only call-specific key.
        mMap.put("user_id", user_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserInfo", mMap);

        return requestBean;
    }

    /**
     * 获取我的店铺收藏列表
     */
    @Override
    public RequestBean myCollectionStoreList(String user_id,
                                             String page, String page_size) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Identical map to myCollectionList; the act value user/getShopCollect is the only
        // difference.
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getShopCollect", mMap);

        return requestBean;
    }

    /**
     * 获取我的商品收藏列表
     */
    @Override
    public RequestBean myCollectionList(String user_id,
                                        String page, String page_size) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserCollect", mMap);

        return requestBean;
    }

    /**
     * 获取店铺列表，所有参数可选，为空时不传
     *
     * @param user_id       用户id
     * @param supplier_type 商家类型id
     * @param page_size     分页大小
     * @param page          页数
     * @param order         排序条件
     * @param sort          排序标准
     * @param keywords      关键字
     */
    @Override
    public RequestBean ShopStoreListPost(String user_id,
                                         String supplier_type, String page_size,
                                         String page, String order, String sort, String keywords) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Every argument is optional: with only keywords set, the map holds keywords plus the
        // shared parameters, and with all seven empty it holds the shared parameters alone.
        if (!TextUtils.isEmpty(user_id)) {
            mMap.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(supplier_type)) {
            mMap.put("supplier_type", supplier_type);
        }
        if (!TextUtils.isEmpty(page_size)) {
            mMap.put("page_size", page_size);
        }
        if (!TextUtils.isEmpty(page)) {
            mMap.put("page", page);
        }
        if (!TextUtils.isEmpty(order)) {
            mMap.put("order", order);
        }
        if (!TextUtils.isEmpty(sort)) {
            mMap.put("sort", sort);
        }
        if (!TextUtils.isEmpty(keywords)) {
            mMap.put("keywords", keywords);
        }

        ContactUtil.putConstantParams(mMap);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "supplier/getSupplierList", mMap);

        return requestBean;
    }


    /**
     * 取消收藏
     */
    @Override
    public RequestBean cancelCollection(String user_id, String collection_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Counterpart of cancelCollectionStore with the same two keys but the user/dropUserCollect
        // act.
        mMap.put("user_id", user_id);
        mMap.put("collection_id", collection_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/dropUserCollect", mMap);

        return requestBean;
    }

    @Override
    public RequestBean couponList(String user_id, String page, String page_size,
                                  String is_used) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // All four keys are always present; is_used is put even when null.
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        mMap.put("is_used", is_used);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserBonus", mMap);

        return requestBean;
    }

    /**
     * 我的积分
     */
    @Override
    public RequestBean myScores(String user_id, String page,
                                String page_size, String log_type, String account_type) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // log_type and account_type are put even when null, like the paging keys.
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        mMap.put("log_type", log_type);

        mMap.put("account_type", account_type);


        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserIntegral", mMap);

        return requestBean;
    }

    @Override
    public RequestBean AddBankCard(String user_id, String bank_name, String bank_number,
                                   String account_branch, String name) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Keys match the argument names one for one, unlike addBank, which renames bank_name,
        // bank_number and account_branch.
        mMap.put("user_id", user_id);
        mMap.put("bank_name", bank_name);
        mMap.put("bank_number", bank_number);
        mMap.put("account_branch", account_branch);
        mMap.put("name", name);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getUserIntegral", mMap);

        return requestBean;
    }

    /**
     * 积分商城
     */
    @Override
    public RequestBean pointsMall(String cat_id, String user_id,
                                  String order, String sort, String page, String page_size) {
        Map<String, String> mMap = new TreeMap<String, String>();

        // All six keys are put unconditionally, in contrast with the empty checks of
        // ShopStoreListPost.
        mMap.put("cat_id", cat_id);
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("order", order);
        mMap.put("sort", sort);
        mMap.put("page_size", page_size);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "Exchange/query", mMap);

        return requestBean;
    }

    @Override
    public RequestBean pointsDetails(String user_id, String goods_id) {
        Map<String, String> mMap = new TreeMap<String, String>();

        // Two-key lookup by user_id and goods_id for the Exchange/getExchangeInfo action.
        mMap.put("user_id", user_id);
        mMap.put("goods_id", goods_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "Exchange/getExchangeInfo", mMap);

        return requestBean;
    }

    /**
     * 银行卡列表
     */
    @Override
    public RequestBean bankList(String user_id, String page, String page_size) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("page", page);
        mMap.put("page_size", page_size);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getBankCardList", mMap);

        return requestBean;
    }

    @Override
    public RequestBean pointsSettlement(String product_id, String goods_id, String user_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // All three ids are put unconditionally; the act Exchange/showProfile parallels
        // checkout/showProfile used by OrderApiImpl.order_checkout_post.
        mMap.put("user_id", user_id);
        mMap.put("goods_id", goods_id);
        mMap.put("product_id", product_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "Exchange/showProfile", mMap);

        return requestBean;
    }

    @Override
    public RequestBean pointsSubmit(String user_id, String rec_id,
                                    String supplier, String address_id, String pay_id, String flow_type) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        // rec_id is sent under the sel_goods key, and the act is checkout/addOrder, the same as
        // OrderApiImpl.addOrder_post; unlike that method, all six keys here are put even when null
        // or empty.
        mMap.put("sel_goods", rec_id);
        mMap.put("supplier", supplier);
        mMap.put("address_id", address_id);
        mMap.put("pay_id", pay_id);
        mMap.put("flow_type", flow_type);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "checkout/addOrder", mMap);

        return requestBean;
    }

    @Override
    public RequestBean setBankDefault(String user_id, String card_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Same user_id and card_id keys as deleteBank; the act value alone selects setting the
        // default.
        mMap.put("user_id", user_id);
        mMap.put("card_id", card_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/setBankCardDefault", mMap);

        return requestBean;
    }

    @Override
    public RequestBean getBankDefault(String user_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Only user_id is sent; the act user/getBankCardDefault selects the lookup.
        mMap.put("user_id", user_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getBankCardDefault", mMap);

        return requestBean;
    }

    @Override
    public RequestBean withdrawMoney(String user_id, String card_id, String amount, String user_note) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Builds the same keys and the same act, user/applyDeposit, as applyCash, so the two calls
        // produce matching requests for the same arguments.
        mMap.put("user_id", user_id);
        mMap.put("card_id", card_id);
        mMap.put("amount", amount);
        mMap.put("user_note", user_note);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/applyDeposit", mMap);

        return requestBean;
    }

    @Override
    public RequestBean fixedBankList(String user_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Differs from bankList by act, user/getBankList versus user/getBankCardList, and by
        // sending no paging keys.
        mMap.put("user_id", user_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/getBankList", mMap);

        return requestBean;
    }

    @Override
    public RequestBean addBank(String user_id, String real_name, String bank_name,
                               String bank_number, String account_branch) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        // Arguments are renamed: bank_name is sent as bank_id, bank_number as card_number and
        // account_branch as card_name, while real_name keeps its name.
        mMap.put("real_name", real_name);
        mMap.put("bank_id", bank_name);
        mMap.put("card_number", bank_number);
        mMap.put("card_name", account_branch);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/addBankCard", mMap);

        return requestBean;
    }

    @Override
    public RequestBean deleteBank(String user_id, String card_id) {
        Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("card_id", card_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/delBankCard", mMap);

        return requestBean;
    }

    @Override
    public RequestBean applyCash(String user_id, String card_id, String amount, String user_note) {
        Map<String, String> mMap = new TreeMap<String, String>();
        // Same four keys as withdrawMoney, all put even when null.
        mMap.put("user_id", user_id);
        mMap.put("card_id", card_id);
        mMap.put("amount", amount);
        mMap.put("user_note", user_note);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "user/applyDeposit", mMap);

        return requestBean;
    }

    @Override
    public RequestBean recharge(String user_id ,String pay_id,String user_note,String amount ,String rec_id ){
        Map<String, String> mMap = new TreeMap<String, String>();
        // All five values, including rec_id, are put unconditionally before the payment/recharge
        // act is attached.
        mMap.put("user_id", user_id);
        mMap.put("pay_id", pay_id);
        mMap.put("user_note", user_note);
        mMap.put("amount", amount);
        mMap.put("rec_id", rec_id);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "payment/recharge", mMap);

        return requestBean;
    }
}
