/*
 * Maps the my-comments response: a message plus data holding one page of comments and a pager.
 * Each comment carries goods details, the rating, text, time and a list of image entries. Every
 * value is a string, including page_count and comment_rank, so paging and star display need
 * parsing. No code field is declared, so a status code in the JSON is not read into this class.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 我的评论 (act=user/getMyComment)
 */
public class getMyCommentListBean {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * page_count is a String here, while ArticleList and BankList declare it as an int.
         */
        private PagerBean pager;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String goods_thumb;
            private String comment_rank;
            private String add_time;
            private String goods_price;
            private String content;
            private String goods_name;
            private String user_name;
            private String goods_number;
            /**
             * goods_price is the raw value; format_goods_price is the display text kept beside it.
             */
            private String format_goods_price;
            /**
             * Each ShaidanImgBean wraps one image string; the list is null if the key is absent.
             */
            private List<ShaidanImgBean> shaidan_img;

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getComment_rank() {
                return comment_rank;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getContent() {
                return content;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getFormat_goods_price() {
                return format_goods_price;
            }

            public List<ShaidanImgBean> getShaidan_img() {
                return shaidan_img;
            }

            public static class ShaidanImgBean {
                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
