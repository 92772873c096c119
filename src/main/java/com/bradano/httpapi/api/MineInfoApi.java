/*
 * Declares profile requests for cart count, act_upLoad_pc uploads, nickname and sex, verification
 * codes, mobile change, addresses, districts, password and fixed articles. Every argument is a
 * String.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface MineInfoApi {
    RequestBean act_Cartnumber(String user_id);
    RequestBean act_upLoad_pc(String value);
    /**
     * Overload taking uid and filePath instead of a single value.
     */
    RequestBean act_upLoad_pc(String uid, String filePath);
    RequestBean act_change_nickname(String name, String email, String birthday);
    RequestBean act_select_sex(String value);
    RequestBean act_get_code(String phone);
    RequestBean act_get_code_type(String phone,String send_type,String thring_type);
    RequestBean act_change_mobile(String phone, String verfication_code);
    /**
     * One-argument form with the phone only; the other form adds verfication_code.
     */
    RequestBean act_change_mobile(String phone);
    RequestBean act_rec_address();
    RequestBean act_delete_address(String id);
    RequestBean act_is_default(String id);
    RequestBean act_get_district();
    /**
     * Eight Strings in fixed order, with is_default_address also passed as a string.
     */
    RequestBean act_edit_address(String id, String province, String city, String city2, String detailed_area, String username, String tel, String is_default_address);
    RequestBean act_change_pwd(String old_password, String new_password, String verify_code);
    RequestBean fixedArticleDetails(String type_id);
}
