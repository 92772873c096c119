/*
 * Lists membership levels: an int code, a message and a DataBean whose list holds each level's id,
 * name, price, duration text and description.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 会员等级列表 (act=user/getPlusList); tag 是界面上的选中标记
 */
public class GetPlusBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String rank_id;
            private String describes;
            private String rank_name;
            private String rank_price;
            private String format_duration_unit;
            /**
             * This is a primitive boolean, so every item starts false unless the parsed data sets
             * it.
             */
            private boolean tag;

            public String getRank_id() {
                return rank_id;
            }

            public String getDescribes() {
                return describes;
            }

            public String getRank_name() {
                return rank_name;
            }

            public String getRank_price() {
                return rank_price;
            }

            public String getFormat_duration_unit() {
                return format_duration_unit;
            }

            public boolean getTag() {
                return tag;
            }

            /**
             * Tag is the only mutable field. setTag changes just this item, so keeping a single
             * level selected means clearing the others yourself.
             */
            public void setTag(boolean tag) {
                this.tag = tag;
            }
        }
    }
}
