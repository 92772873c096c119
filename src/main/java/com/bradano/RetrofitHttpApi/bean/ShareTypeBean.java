/*
 * Holds the share or goods JSON that MJavascriptInterface parses with Gson from the page. Every
 * value is nested under data, so a payload without a data key makes getData() return null.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 网页 (JS 接口 android) 传来的分享/商品信息
 */
public class ShareTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String share_url;
        private String title;
        private String image;
        private String goods_id;

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
