/*
 * Declares the personal-center requests: profile, goods and store favourites, coupons, recharge,
 * withdrawal, store listing, merchant entry applications, points and points-mall orders, and bank
 * cards. Every method returns void and reports through an ActionCallbackListener. Most also take a
 * tag string, except ShopStoreListPost and the two entry applications.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

public interface PersonalInformationAction {

    /**
     * 个人信息
     */
    void act_mine(String user_id, String tag, ActionCallbackListener listener);

    /**
     * 我的收藏
     */
    void myCollectionList(String userId, String page, String page_size, String tag, ActionCallbackListener listener);



    /*
    * 删除收藏
    * */
    void cancelCollection(String user_id, String spec_key_id, String tag, ActionCallbackListener listener);


    /**
     * Store counterpart of cancelCollection. It is keyed by collection_id instead of spec_key_id,
     * and it pairs with myCollectionStoreList just as cancelCollection pairs with
     * myCollectionList.
     */
    void cancelCollectionStore(String userId, String collection_id, String tag, ActionCallbackListener listener);


    /*
    *优惠券列表
    * */
    void couponList(String userId, String page, String page_size, String is_used, String tag, ActionCallbackListener listener);

    /**
     * 充值
     */
    void recharge(String userId, String pay_id, String user_note, String amount, String rec_id, String tag, ActionCallbackListener listener);

    /**
     * Pages with page and page_size strings in the same order as myCollectionList.
     */
    void myCollectionStoreList(String user_id, String page, String page_size, String tag, ActionCallbackListener listener);


    /*
    * 网点列表
    * */
    void ShopStoreListPost( String user_id, String supplier_type, String page_size, String page, String order, String sort,String keywords, ActionCallbackListener listener);


    /*
    * 申请提现
    * */
    void withdrawMoney(String userId, String card_id, String amount,String user_note, String tag, ActionCallbackListener listener);

    /**
     * Has the same parameter list as withdrawMoney (user, card, amount, note, tag). Both are
     * declared, so every implementation must provide each.
     */
    void applyCash(String user_id, String card_id, String amount, String user_note, String tag, ActionCallbackListener listener);


    /*
    * 申请公司入驻
    * */
    void ApplicantCompanyEntry( String user_id, String company_name, String contacts_name, String email, String contacts_phone, String mobile_code, String company_type, String about_user, String zhizhao,String general_taxpayer, ActionCallbackListener listener);



    /*
    * 申请个人入驻
    * */
    void ApplicantPersonalEntry( String user_id, String contacts_name, String contacts_phone, String mobile_code, String email, String about_user, String id_card_no, String idcard_front, String idcard_reverse, ActionCallbackListener listener);

    /*
    * 积分明细
    * */
    void myScores( String user_id, String page, String page_size, String log_type, String tag,String account_type, ActionCallbackListener listener);


    /*
    * 积分明细
    * */
    void pointsDetails( String userId, String goodsId, String tag, ActionCallbackListener listener);

    /*
    * 积分商城
    * */
    void pointsMall( String cat_id, String user_id, String order, String sort, String page,String pageSize, String tag, ActionCallbackListener listener);

    /* 兑换结算
     * */
    void pointsSettlement( String product_id, String goods_id, String user_id, String tag, ActionCallbackListener listener);


    /* 兑换提交订单
     * */
    void pointsSubmit( String user_id, String rec_id, String supplier, String address_id, String pay_id, String flow_type, String tag, ActionCallbackListener listener);


    /* 银行列表
     * */
    void fixedBankList(String userId,String tag,ActionCallbackListener listener);

    /* 银行卡
     * */
    void bankList(String userId,String page,String page_size,String tag,ActionCallbackListener listener);


    /**
     * Takes the holder's real name, the bank name, the account number and the branch, all as
     * strings, with no card_id; the later calls that take a card_id (setBankDefault, deleteBank)
     * identify an existing card.
     */
    void addBank(String userId,String real_name,String bank_name, String bank_number,String account_branch,String tag,ActionCallbackListener listener);


    /**
     * Reads by user and tag only, with no card argument, unlike setBankDefault below, which takes
     * a card_id.
     */
    void getBankDefault(String userId,String tag,ActionCallbackListener listener);

    void setBankDefault(String userId,String card_id,String tag,ActionCallbackListener listener);

    /*
    * 删除银行卡
    * */
    void deleteBank(String userId, String card_id, String tag, ActionCallbackListener listener);

}
