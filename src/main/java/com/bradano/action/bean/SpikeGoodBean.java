/*
 * Models a flash-sale reply: data holds a list of time slots, each with an id, hour, name, open
 * flag, start and end times and its goods. Goods entries are Serializable and carry id, name,
 * thumbnail, attribute name, two prices and two sale-progress Strings.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 限时秒杀 (act=seckill/query)
 */
public class SpikeGoodBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String seckill_id;
            /**
             * time_h and time_name are Strings for showing the slot.
             */
            private String time_h;
            private String time_name;
            /**
             * 1 进行中, 0 未开始
             */
            private String time_open;
            /**
             * time_open above is a String, so test it with "1".equals(...) rather than a numeric
             * or == comparison.
             */
            private String format_start_time;
            private String format_end_time;
            /**
             * Null when a slot arrives without goods; check it before iterating.
             */
            private List<GoodsListBean> goods_list;

            public String getSeckill_id() {
                return seckill_id;
            }

            public String getTime_h() {
                return time_h;
            }

            public String getTime_name() {
                return time_name;
            }

            public String getTime_open() {
                return time_open;
            }

            public String getFormat_start_time() {
                return format_start_time;
            }

            public String getFormat_end_time() {
                return format_end_time;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Only the goods type is Serializable; the slot and data types are not, so a whole
             * slot cannot be written with Java serialization.
             */
            public static class GoodsListBean implements Serializable {
                private String goods_id;
                private String goods_name;
                private String goods_thumb;
                private String attr_name;
                private String format_goods_price;
                private String format_market_price;
                /**
                 * sell_pct and sell_percent are separate Strings; any progress display must parse
                 * one of them to a number first.
                 */
                private String sell_pct;
                private String sell_percent;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public String getAttr_name() {
                    return attr_name;
                }

                public String getFormat_goods_price() {
                    return format_goods_price;
                }

                public String getFormat_market_price() {
                    return format_market_price;
                }

                public String getSell_pct() {
                    return sell_pct;
                }

                public String getSell_percent() {
                    return sell_percent;
                }
            }
        }
    }
}
