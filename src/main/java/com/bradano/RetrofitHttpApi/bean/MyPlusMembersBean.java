/*
 * Assembles the member overview from one response: an int code, a message and a DataBean with a
 * user block, a list of coupons and a list of goods. The user block nests a PlusUserBean holding
 * rank details one level deeper, so reaching rank_name takes getData, getUser and getPlus_user,
 * each of which can return null. All leaf values are strings and are returned exactly as parsed.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 我的 plus 会员 (act=user/myPlusMembers)
 */
public class MyPlusMembersBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private List<BonusBean> bonus;
        private List<GoodsBean> goods;

        public UserBean getUser() {
            return user;
        }

        public List<BonusBean> getBonus() {
            return bonus;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class UserBean {
            /**
             * Rank details live in their own object. When it is absent, plus_user is null while
             * name and avatar may still be set.
             */
            private PlusUserBean plus_user;
            private String headimg;
            private String user_name;
            /**
             * Time and status come as text, and no dates or states are parsed here.
             */
            private String format_plus_user_time;
            private String format_plus_user_status;

            public PlusUserBean getPlus_user() {
                return plus_user;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getFormat_plus_user_time() {
                return format_plus_user_time;
            }

            public String getFormat_plus_user_status() {
                return format_plus_user_status;
            }

            public static class PlusUserBean {
                private String rank_name;
                private String special_rank;

                public String getRank_name() {
                    return rank_name;
                }

                public String getSpecial_rank() {
                    return special_rank;
                }
            }
        }

        /**
         * This BonusBean is independent of the coupon types in BonusListBean and exposes a
         * different field set, so the two cannot be swapped.
         */
        public static class BonusBean {
            private String format_use_end_date;
            private String type_name;
            private String format_type_money;
            private String format_min_goods_amount;
            private String type_id;

            public String getFormat_use_end_date() {
                return format_use_end_date;
            }

            public String getType_name() {
                return type_name;
            }

            public String getFormat_type_money() {
                return format_type_money;
            }

            public String getFormat_min_goods_amount() {
                return format_min_goods_amount;
            }

            public String getType_id() {
                return type_id;
            }
        }

        public static class GoodsBean {
            private String format_market_price;
            private String goods_name;
            private String format_shop_price;
            /**
             * shop_price and format_shop_price are separate strings filled independently, and the
             * class does no conversion between them.
             */
            private String shop_price;
            private String goods_thumb;
            private String goods_id;

            public String getFormat_market_price() {
                return format_market_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getFormat_shop_price() {
                return format_shop_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_id() {
                return goods_id;
            }
        }
    }
}
