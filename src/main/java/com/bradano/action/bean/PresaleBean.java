/*
 * Turns JSON text into a three-level Java object tree with Gson: a PresaleBean holds an int code,
 * a message and one DataBean, and each DataBean holds one presale record's string fields plus a
 * list of PriceLadderBean entries. All three classes carry the same four static factories. Two
 * parse a whole string into one object or into an ArrayList. The other two first open the string
 * with org.json, take the value stored under a key, and parse that value instead. Gson fills the
 * private fields by reflection from JSON keys spelled exactly like the field names, so the setters
 * take no part in parsing, and renaming a field stops its key from being read. The factories share
 * no state, and each call builds its own Gson instance.
 */
package com.bradano.action.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level wrapper; any key missing from the JSON leaves its field at the Java default, so code
 * reads 0 and message and data read null.
 */
public class PresaleBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Parses str as one PresaleBean; malformed JSON surfaces as Gson's unchecked
     * JsonSyntaxException, which nothing here catches.
     */
    public static PresaleBean objectFromData(String str) {

        return new Gson().fromJson(str, PresaleBean.class);
    }

    /**
     * Two-stage parse: org.json reads the outer object and getString pulls the value under key,
     * then Gson parses that value, so it must itself be JSON text for this class. With str
     * {"a":"{}"} and key "a", the result is a PresaleBean with code 0 and null message and data;
     * with key "b", getString throws JSONException, the trace is printed and null comes back, so
     * callers must check for null.
     */
    public static PresaleBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), PresaleBean.class);
        } catch (JSONException e) {
            // Only org.json failures land here; a Gson failure on the inner value still propagates
            // out of the method.
            e.printStackTrace();
        }
        return null;
    }

    public static List<PresaleBean> arrayPresaleBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<PresaleBean> at
        // runtime; with a raw List type, erasure would lose it and Gson would fill the list with
        // generic maps instead of PresaleBean objects.
        Type listType = new TypeToken<ArrayList<PresaleBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same key lookup as the keyed objectFromData, but a missing key or unreadable outer JSON
     * yields a new empty ArrayList rather than null, so in that case the result can be iterated
     * without a null check.
     */
    public static List<PresaleBean> arrayPresaleBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PresaleBean>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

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
     * One presale record; every field, including those named for prices and times, keeps the exact
     * string the JSON supplied, and nothing here parses or compares them. A raw field and its
     * format_ partner, such as shop_price and format_shop_price, are filled independently and are
     * never checked against each other. Being static, the class is built without an enclosing
     * PresaleBean.
     */
    public static class DataBean {
        private String pre_sale_id;
        private String goods_id;
        private String supplier_id;
        private String shop_price;
        private String format_shop_price;
        private String deposit;
        private String format_deposit;
        private String cur_price;
        private String format_cur_price;
        private String start_time;
        private String end_time;
        private String format_start_time;
        private String format_end_time;
        private String retainage_start;
        private String retainage_end;
        private String format_retainage_start;
        private String format_retainage_end;
        private String valid_order;
        private String status;
        private String status_name;
        private String deliver_goods;
        private String restrict_number;
        /**
         * Gson builds this list with PriceLadderBean elements because the field's generic type is
         * kept in the class file; it stays null when the JSON has no price_ladder key.
         */
        private List<PriceLadderBean> price_ladder;

        /**
         * These four factories mirror PresaleBean's so a record can be parsed without the code and
         * message wrapper; the keyed forms likewise give null or an empty list when the key lookup
         * fails.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getPre_sale_id() {
            return pre_sale_id;
        }

        public void setPre_sale_id(String pre_sale_id) {
            this.pre_sale_id = pre_sale_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getFormat_shop_price() {
            return format_shop_price;
        }

        public void setFormat_shop_price(String format_shop_price) {
            this.format_shop_price = format_shop_price;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getFormat_deposit() {
            return format_deposit;
        }

        public void setFormat_deposit(String format_deposit) {
            this.format_deposit = format_deposit;
        }

        public String getCur_price() {
            return cur_price;
        }

        public void setCur_price(String cur_price) {
            this.cur_price = cur_price;
        }

        public String getFormat_cur_price() {
            return format_cur_price;
        }

        public void setFormat_cur_price(String format_cur_price) {
            this.format_cur_price = format_cur_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getFormat_start_time() {
            return format_start_time;
        }

        public void setFormat_start_time(String format_start_time) {
            this.format_start_time = format_start_time;
        }

        public String getFormat_end_time() {
            return format_end_time;
        }

        public void setFormat_end_time(String format_end_time) {
            this.format_end_time = format_end_time;
        }

        public String getRetainage_start() {
            return retainage_start;
        }

        public void setRetainage_start(String retainage_start) {
            this.retainage_start = retainage_start;
        }

        public String getRetainage_end() {
            return retainage_end;
        }

        public void setRetainage_end(String retainage_end) {
            this.retainage_end = retainage_end;
        }

        public String getFormat_retainage_start() {
            return format_retainage_start;
        }

        public void setFormat_retainage_start(String format_retainage_start) {
            this.format_retainage_start = format_retainage_start;
        }

        public String getFormat_retainage_end() {
            return format_retainage_end;
        }

        public void setFormat_retainage_end(String format_retainage_end) {
            this.format_retainage_end = format_retainage_end;
        }

        public String getValid_order() {
            return valid_order;
        }

        public void setValid_order(String valid_order) {
            this.valid_order = valid_order;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getDeliver_goods() {
            return deliver_goods;
        }

        public void setDeliver_goods(String deliver_goods) {
            this.deliver_goods = deliver_goods;
        }

        public String getRestrict_number() {
            return restrict_number;
        }

        public void setRestrict_number(String restrict_number) {
            this.restrict_number = restrict_number;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made to it alter this bean.
         */
        public List<PriceLadderBean> getPrice_ladder() {
            return price_ladder;
        }

        public void setPrice_ladder(List<PriceLadderBean> price_ladder) {
            this.price_ladder = price_ladder;
        }

        /**
         * One entry of price_ladder holding amount, price and format_price as strings; its
         * factories follow the same rules as the outer classes, including null from the keyed
         * single-object form and an empty list from the keyed list form when the key lookup fails.
         */
        public static class PriceLadderBean {
            private String amount;
            private String price;
            private String format_price;

            public static PriceLadderBean objectFromData(String str) {

                return new Gson().fromJson(str, PriceLadderBean.class);
            }

            public static PriceLadderBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), PriceLadderBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<PriceLadderBean> arrayPriceLadderBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PriceLadderBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<PriceLadderBean> arrayPriceLadderBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<PriceLadderBean>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getFormat_price() {
                return format_price;
            }

            public void setFormat_price(String format_price) {
                this.format_price = format_price;
            }
        }
    }
}
