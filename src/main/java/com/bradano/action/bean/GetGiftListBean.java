/*
 * Response of favourable_info groups: each group has an act_id and a gift list, and each gift
 * carries id, name, thumbnail, formatted price and an isCheck flag. The flag is the only state
 * that callers change, marking which gifts within a group are chosen.
 */
package com.bradano.action.bean;

import java.util.List;

public class GetGiftListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FavourableInfoBean> favourable_info;

        public List<FavourableInfoBean> getFavourable_info() {
            return favourable_info;
        }

        public static class FavourableInfoBean {
            private String act_id;
            private List<GiftBean> gift;

            public String getAct_id() {
                return act_id;
            }

            public List<GiftBean> getGift() {
                return gift;
            }

            public static class GiftBean {
                private String id;
                private String name;
                private String goods_thumb;
                private String formated_price;
                /**
                 * Int flag that defaults to 0 and is written only through setIsCheck; nothing here
                 * limits how many gifts in one group are marked.
                 */
                private int isCheck;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public String getFormated_price() {
                    return formated_price;
                }

                public int getIsCheck() {
                    return isCheck;
                }

                public void setIsCheck(int isCheck) {
                    this.isCheck = isCheck;
                }
            }
        }
    }
}
