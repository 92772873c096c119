/*
 * Models a checkout reply: data groups the default delivery address, order totals, invoice and
 * points limits, per-supplier groups and the payment options. All values are Strings read through
 * getters, except checked on the pickup point type, which has a setter and holds selection state.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单结算 (act=checkout/showProfile)
 */
public class OrderCheckoutBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null if the reply has no def_addr, so check it before reading its fields.
         */
        private DefAddrBean def_addr;
        private OrderTotalBean order_total;
        private OrderInfoBean order_info;
        /**
         * The element types SupplierListBean and PayBean are package-level types, not nested here.
         */
        private List<SupplierListBean> supplier_list;
        private List<PayBean> payment_list;

        public DefAddrBean getDef_addr() {
            return def_addr;
        }

        public OrderTotalBean getOrder_total() {
            return order_total;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<SupplierListBean> getSupplier_list() {
            return supplier_list;
        }

        public List<PayBean> getPayment_list() {
            return payment_list;
        }

        public static class DefAddrBean {
            private String address_id;
            private String consignee;
            private String mobile;
            private String province_name;
            private String city_name;
            private String district_name;
            private String address;

            public String getAddress_id() {
                return address_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            /**
             * Province, city and district are separate fields, so a full address line needs those
             * three names plus this one.
             */
            public String getAddress() {
                return address;
            }
        }

        public static class OrderTotalBean {
            private String goods_price_formated;
            private String shipping_fee_formated;
            private String bonus_formated;

            public String getGoods_price_formated() {
                return goods_price_formated;
            }

            public String getShipping_fee_formated() {
                return shipping_fee_formated;
            }

            public String getBonus_formated() {
                return bonus_formated;
            }
        }

        public static class OrderInfoBean {
            /**
             * can_invoice is a String, so test it with equals on the expected text rather than
             * treating it as a boolean.
             */
            private String can_invoice;
            /**
             * max_use_integral is also a String; parse it before any numeric comparison.
             */
            private String max_use_integral;

            public String getCan_invoice() {
                return can_invoice;
            }

            public String getMax_use_integral() {
                return max_use_integral;
            }
        }

        /**
         * 自提点 (SupplierListBean.shipping_ziti)
         */
        public static class AddressListBean implements Serializable {
            /**
             * Serializable lets an instance be written with Java serialization; every field here
             * is a String or a boolean, so no nested type blocks it.
             */
            private String id;
            private String shop_name;
            private String address;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getAddress() {
                return address;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * This is the only setter in this file, and it changes state on this instance alone,
             * so keeping a single pickup point checked in a list is the caller's job.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
