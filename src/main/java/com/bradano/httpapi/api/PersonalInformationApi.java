/*
 * Declares member-account requests: company and personal entry applications, store and goods
 * collections, coupons, scores, the points mall with settlement and submit, bank cards,
 * withdrawals and recharge. Every method takes user_id, and it comes first in all of them except
 * pointsMall and pointsSettlement.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface PersonalInformationApi {
    /**
     * Ten Strings in fixed order, ending with zhizhao and general_taxpayer.
     */
    RequestBean ApplicantCompanyEntry(String user_id, String company_name, String contacts_name, String email, String contacts_phone, String mobile_code, String company_type, String about_user, String zhizhao, String general_taxpayer);
    /**
     * Nine Strings; id_card_no, idcard_front and idcard_reverse are the last three.
     */
    RequestBean ApplicantPersonalEntry(String user_id, String contacts_name, String contacts_phone, String mobile_code, String email, String about_user, String id_card_no, String idcard_front, String idcard_reverse);
    RequestBean cancelCollectionStore(String user_id, String collection_id);
    RequestBean act_mine(String user_id);
    RequestBean myCollectionStoreList(String user_id, String page, String page_size);
    RequestBean myCollectionList(String user_id, String page, String page_size);
    RequestBean ShopStoreListPost(String user_id, String supplier_type, String page_size, String page, String order, String sort, String keywords);
    RequestBean cancelCollection(String user_id, String collection_id);
    RequestBean couponList(String user_id, String page, String page_size, String is_used);
    RequestBean myScores(String user_id, String page, String page_size, String log_type, String account_type);
    /**
     * AddBankCard and addBank take the same card fields in different orders. The holder is last
     * here as name but second in addBank as real_name, so arguments must be matched per method.
     */
    RequestBean AddBankCard(String user_id, String bank_name, String bank_number, String account_branch, String name);
    RequestBean pointsMall(String cat_id, String user_id, String order, String sort, String page, String page_size);
    RequestBean pointsDetails(String user_id, String goods_id);
    RequestBean bankList(String user_id, String page, String page_size);
    RequestBean pointsSettlement(String product_id, String goods_id, String user_id);
    RequestBean pointsSubmit(String user_id, String rec_id, String supplier, String address_id, String pay_id, String flow_type);
    RequestBean setBankDefault(String user_id, String card_id);
    RequestBean getBankDefault(String user_id);
    /**
     * withdrawMoney and applyCash have identical parameter lists.
     */
    RequestBean withdrawMoney(String user_id, String card_id, String amount, String user_note);
    RequestBean fixedBankList(String user_id);
    RequestBean addBank(String user_id, String real_name, String bank_name, String bank_number, String account_branch);
    RequestBean deleteBank(String user_id, String card_id);
    RequestBean applyCash(String user_id, String card_id, String amount, String user_note);
    /**
     * Puts pay_id before amount and ends with rec_id.
     */
    RequestBean recharge(String user_id ,String pay_id,String user_note,String amount ,String rec_id);
}
