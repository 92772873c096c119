/*
 * Holds a supplier application's stored details: code and message as text, plus a flat DataBean of
 * personal and company fields. All values are strings, including status and applynum, and each
 * getter returns whatever was parsed, or null for an absent key.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 供应商入驻信息 (act=supplier/apply_enter_info)
 */
public class EnterInfoBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Status is raw text, and this class attaches no state meaning to it.
         */
        private String status;
        private String applynum;
        private String contacts_name;
        private String contacts_phone;
        private String email;
        private String id_card_no;
        private String about_user;
        /**
         * The front and reverse images are separate strings, so either one may be present without
         * the other.
         */
        private String idcard_front;
        private String idcard_reverse;
        /**
         * The company fields share DataBean with the personal ones, and nothing in this class
         * marks which set applies.
         */
        private String company_name;
        private String zhizhao;
        private String general_taxpayer;
        private String company_type;

        public String getStatus() {
            return status;
        }

        public String getApplynum() {
            return applynum;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public String getEmail() {
            return email;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public String getAbout_user() {
            return about_user;
        }

        public String getIdcard_front() {
            return idcard_front;
        }

        public String getIdcard_reverse() {
            return idcard_reverse;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getZhizhao() {
            return zhizhao;
        }

        public String getGeneral_taxpayer() {
            return general_taxpayer;
        }

        public String getCompany_type() {
            return company_type;
        }
    }
}
