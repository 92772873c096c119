/*
 * Maps one bargain item: ids, name, goods_number, attr_id, three formatted price strings (shop,
 * low and now), percentum, end time, share image and URL, and an image gallery. All values are
 * strings, and the class is not Serializable, unlike BargainInfoBean.
 */
package com.bradano.action.bean;

import java.util.List;

public class BargainMallBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String goods_name;
        private String goods_number;
        private String attr_id;
        private String format_shop_price;
        private String format_low_price;
        private String format_now_price;
        /**
         * Kept as a string; parse it before arithmetic, for example "35" to 35.
         */
        private String percentum;
        private String format_end_time;
        private String share_img;
        private String share_url;
        /**
         * Each gallery entry holds three image strings; the list is null if the key is absent.
         */
        private List<GoodsGalleryBean> goods_gallery;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public String getFormat_shop_price() {
            return format_shop_price;
        }

        public String getFormat_low_price() {
            return format_low_price;
        }

        public String getFormat_now_price() {
            return format_now_price;
        }

        public String getPercentum() {
            return percentum;
        }

        public String getFormat_end_time() {
            return format_end_time;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<GoodsGalleryBean> getGoods_gallery() {
            return goods_gallery;
        }

        public static class GoodsGalleryBean {
            private String img_url;
            private String thumb_url;
            private String img_original;

            public String getImg_url() {
                return img_url;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getImg_original() {
                return img_original;
            }
        }
    }
}
