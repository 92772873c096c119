/*
 * Models the response to binding a login. It holds a code, a message and a data payload with the
 * user id, a bind flag, rank and discount details, a user count, and a registration gift pack of
 * integral points plus bonus coupons. The gift-pack and bonus types are static nested classes that
 * implement Serializable. Each of them has static Gson factories that parse either the whole
 * string or the value under one key of a JSON object, as one object or as a typed list. The outer
 * class and DataBean have no such factories and are not Serializable.
 */
package com.bradano.action.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * code is an int and, in the sample, is 0 alongside a success message; data is a single object
 * here, not a list as in AddBankBean.
 */
public class BindLogin {

       /**
     * code : 0
     * message : 绑定成功
     * data : {"user_id":"272","bind":1}
     */

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so a reflective mapper such as Gson can create it without an enclosing
     * BindLogin instance.
     */
    public static class DataBean {
        /**
         * user_id : 272
         * bind : 1
         */

        private String user_id;
        /**
         * bind is an int, matching the unquoted 1 in the sample, while user_id arrives quoted and
         * stays a String.
         */
        private int bind;
        /**
         * discount, rank_name and user_rank are not in the sample; all three are Strings, so a
         * numeric discount must be parsed before use.
         */
        private String discount;
        private String rank_name;
        private String user_rank;

        /**
         * Holds the registration gift: integral points plus a list of BonusBean coupons.
         */
        private RegGiftPackBean reg_gift_pack;

        public RegGiftPackBean getReg_gift_pack() {
            return reg_gift_pack;
        }

        public void setReg_gift_pack(RegGiftPackBean reg_gift_pack) {
            this.reg_gift_pack = reg_gift_pack;
        }

        /**
         * These accessors come before the count_user_num field, which is declared further down;
         * field order matters neither to Java nor to a mapper that matches by name.
         */
        public int getCount_user_num() {
            return count_user_num;
        }

        public void setCount_user_num(int count_user_num) {
            this.count_user_num = count_user_num;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }

        private int count_user_num;
        /**
         * Serializable without a serialVersionUID, so the JVM derives one from the class shape;
         * changing its fields makes earlier serialized copies unreadable.
         */
        public static class RegGiftPackBean implements Serializable {
            /**
             * bonus : [{"type_name":"111","type_money":"1.00","format_type_money":"￥1.00","min_goods_amount":"0.00","format_min_goods_amount":"满￥0.00可用","use_start_date":"2018-12-26","use_end_date":"2019-01-25","format_use_start_date":"2018-12-26","format_use_end_date":"2019-01-25"}]
             * integral : 2000
             */

            private int integral;
            /**
             * BonusBean is a sibling static class inside DataBean, not nested in RegGiftPackBean.
             * It also implements Serializable, which serializing this list requires.
             */
            private List<BonusBean> bonus;
            public List<BonusBean> getBonus() {
                return bonus;
            }

            public void setBonus(List<BonusBean> bonus) {
                this.bonus = bonus;
            }

            /**
             * Parses a whole JSON string straight into one RegGiftPackBean. There is no catch, so
             * Gson's parse exceptions reach the caller.
             */
            public static RegGiftPackBean objectFromData(String str) {

                return new Gson().fromJson(str, RegGiftPackBean.class);
            }

            /**
             * Reads the value under key with org.json, then parses that text with Gson. A
             * JSONException from bad outer JSON or a missing key is printed, and null is returned.
             */
            public static RegGiftPackBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), RegGiftPackBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * The anonymous TypeToken captures ArrayList<RegGiftPackBean>, so Gson builds typed
             * elements instead of generic maps.
             */
            public static List<RegGiftPackBean> arrayRegGiftPackBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<RegGiftPackBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * On a JSONException this returns a new empty list rather than null. Gson errors in
             * the inner parse are runtime exceptions and are not caught.
             */
            public static List<RegGiftPackBean> arrayRegGiftPackBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<RegGiftPackBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            /**
             * integral is an int, 2000 in the sample, unlike the coupon amounts, which are
             * strings.
             */
            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }
        }

        /**
         * Holds one coupon: name, money amount, minimum order amount, and validity dates, each
         * paired with a formatted display copy. All of them are Strings.
         */
        public static class BonusBean implements Serializable{
            private String type_name;
            private String type_money;
            private String format_type_money;
            private String min_goods_amount;
            private String format_min_goods_amount;
            private String use_start_date;
            private String use_end_date;
            private String format_use_start_date;
            private String format_use_end_date;

            /**
             * Gson parse of a whole string into one coupon; its exceptions are not caught.
             */
            public static BonusBean objectFromData(String str) {

                return new Gson().fromJson(str, BonusBean.class);
            }

            /**
             * Same key lookup as in RegGiftPackBean: a JSONException is printed and null is
             * returned.
             */
            public static BonusBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), BonusBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * The TypeToken keeps the element type BonusBean, so the list holds coupons rather
             * than maps.
             */
            public static List<BonusBean> arrayBonusBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<BonusBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Returns an empty list instead of null when the outer JSON or the key is bad.
             */
            public static List<BonusBean> arrayBonusBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<BonusBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getType_money() {
                return type_money;
            }

            public void setType_money(String type_money) {
                this.type_money = type_money;
            }

            /**
             * format_type_money is a display copy that includes a currency sign, whereas
             * type_money holds only the plain decimal, such as 1.00, that can be parsed for
             * arithmetic.
             */
            public String getFormat_type_money() {
                return format_type_money;
            }

            public void setFormat_type_money(String format_type_money) {
                this.format_type_money = format_type_money;
            }

            public String getMin_goods_amount() {
                return min_goods_amount;
            }

            public void setMin_goods_amount(String min_goods_amount) {
                this.min_goods_amount = min_goods_amount;
            }

            public String getFormat_min_goods_amount() {
                return format_min_goods_amount;
            }

            public void setFormat_min_goods_amount(String format_min_goods_amount) {
                this.format_min_goods_amount = format_min_goods_amount;
            }

            public String getUse_start_date() {
                return use_start_date;
            }

            public void setUse_start_date(String use_start_date) {
                this.use_start_date = use_start_date;
            }

            public String getUse_end_date() {
                return use_end_date;
            }

            public void setUse_end_date(String use_end_date) {
                this.use_end_date = use_end_date;
            }

            public String getFormat_use_start_date() {
                return format_use_start_date;
            }

            public void setFormat_use_start_date(String format_use_start_date) {
                this.format_use_start_date = format_use_start_date;
            }

            public String getFormat_use_end_date() {
                return format_use_end_date;
            }

            public void setFormat_use_end_date(String format_use_end_date) {
                this.format_use_end_date = format_use_end_date;
            }
        }
    }
}
