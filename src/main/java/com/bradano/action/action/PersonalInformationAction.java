package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

public interface PersonalInformationAction {

    /**
     * 个人信息
     */
    void act_mine(String user_id, String lang, ActionCallbackListener listener);

    /**
     * 我的收藏
     */
    void myCollectionList(String page, String type, String access_token, String user_id, ActionCallbackListener listener);



    /*
    * 删除收藏
    * */
    void cancelCollection(String goods_id, String collect_id, String user_id, ActionCallbackListener listener);


    void cancelCollectionStore(String goods_id, String collect_id, String user_id, ActionCallbackListener listener);


    /*
    *优惠券列表
    * */
    void couponList(String page, String type, String access_token, String user_id, String lang, ActionCallbackListener listener);

    /**
     * 充值
     */
    void recharge(String rec_id, String user_id, String uname, String wd, String account, String lang, ActionCallbackListener listener);

    void myCollectionStoreList(String page, String type, String access_token, String user_id, ActionCallbackListener listener);


    /*
    * 网点列表
    * */
    void ShopStoreListPost( String keywords, String sort, String city_id, String page, String size, String user_id,String lang, ActionCallbackListener listener);


    /*
    * 申请提现
    * */
    void withdrawMoney(String fn, String sn, String jk,String idd, String lang, ActionCallbackListener listener);

    void applyCash(String user_id, String amount, String bank_id, String access_token, String lang, ActionCallbackListener listener);


    /*
    * 申请公司入驻
    * */
    void ApplicantCompanyEntry( String seller_name, String com_name, String com_tel, String name, String mobile, String email, String city_id, String wd_456, String ks_89,String lang, ActionCallbackListener listener);



    /*
    * 申请个人入驻
    * */
    void ApplicantPersonalEntry( String seller_name, String com_name, String com_tel, String name, String mobile, String email, String city_id, String wd_456, String lang, ActionCallbackListener listener);

    /*
    * 积分明细
    * */
    void myScores( String page, String size, String type, String access_token, String user_id,String lang, ActionCallbackListener listener);


    /*
    * 积分明细
    * */
    void pointsDetails( String page, String access_token, String user_id, ActionCallbackListener listener);

    /*
    * 积分商城
    * */
    void pointsMall( String page, String sort, String key, String type, String access_token,String user_id, String lang, ActionCallbackListener listener);

    /* 兑换结算
     * */
    void pointsSettlement( String id, String sd, String access_token, String user_id, ActionCallbackListener listener);


    /* 兑换提交订单
     * */
    void pointsSubmit( String goods_id, String number, String addid, String dfg_353, String access_token, String user_id, String lang, ActionCallbackListener listener);


    /* 银行列表
     * */
    void fixedBankList(String id,String lang,ActionCallbackListener listener);

    /* 银行卡
     * */
    void bankList(String a,String b,String c,String d,ActionCallbackListener listener);


    void addBank(String bank_name,String code,String real_name, String bank_jh,String f,String d,ActionCallbackListener listener);


    void getBankDefault(String id,String lang,ActionCallbackListener listener);

    void setBankDefault(String id,String bid,String lang,ActionCallbackListener listener);

    /*
    * 删除银行卡
    * */
    void deleteBank(String id, String bid, String lang, ActionCallbackListener listener);

}
