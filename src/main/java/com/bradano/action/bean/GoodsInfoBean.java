/*
 * Wrapper whose data is a GoodsBean, plus a Serializable gallery entry type with three image URL
 * strings.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class GoodsInfoBean {
    private GoodsBean data;

    public GoodsBean getData() {
        return data;
    }

    /**
     * Static nested, so it serializes independently of GoodsInfoBean, which is not Serializable;
     * every field has a setter, so entries can be built by hand.
     */
    public static class GoodsGalleryBean implements Serializable {
        private String img_url;
        private String thumb_url;
        private String img_original;

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getImg_original() {
            return img_original;
        }

        public void setImg_original(String img_original) {
            this.img_original = img_original;
        }
    }
}
