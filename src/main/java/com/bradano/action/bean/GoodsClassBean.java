/*
 * Category node with a name, a cat_id list of child entries, a cat_ad list of image entries, and
 * click and brand flags. Unlike most beans in this package, nearly every field has a setter, so
 * callers can build or rewrite entries by hand as well as receive them from a response. Child
 * entries carry their own brand flag alongside id, name and cat_nameimg.
 */
package com.bradano.action.bean;

import java.util.List;

public class GoodsClassBean {
    private String name;
    private List<CatIdBean> cat_id;
    private List<CatAdBean> cat_ad;
    /**
     * Defaults to false; toggled only through setClick.
     */
    private boolean click;
    /**
     * Set on the outer node independently of each CatIdBean brand flag; changing one does not
     * update the other.
     */
    private boolean brand;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatIdBean> getCat_id() {
        return cat_id;
    }

    public void setCat_id(List<CatIdBean> cat_id) {
        this.cat_id = cat_id;
    }

    public List<CatAdBean> getCat_ad() {
        return cat_ad;
    }

    public void setCat_ad(List<CatAdBean> cat_ad) {
        this.cat_ad = cat_ad;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setBrand(boolean brand) {
        this.brand = brand;
    }

    /**
     * Each child has its own writable id, name, cat_nameimg and brand flag.
     */
    public static class CatIdBean {
        private String id;
        private String name;
        private String cat_nameimg;
        private boolean brand;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCat_nameimg() {
            return cat_nameimg;
        }

        public void setCat_nameimg(String cat_nameimg) {
            this.cat_nameimg = cat_nameimg;
        }

        public boolean isBrand() {
            return brand;
        }

        public void setBrand(boolean brand) {
            this.brand = brand;
        }
    }

    /**
     * Read-only entry exposing a single img_url string.
     */
    public static class CatAdBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
