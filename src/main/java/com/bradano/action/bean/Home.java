/*
 * Section tree: data.floors groups four sections, namely a package list, a new_product list, a
 * presale list and a seckill block that adds an end-time string to its goods_list. Each section
 * has its own item class because the fields differ; presale items carry act_id and format_deposit,
 * while new-product items add format_market_price. Gson fills the tree by matching JSON keys to
 * field names, with one key remapped by annotation, and any level may be null when its key is
 * missing.
 */
package com.bradano.action.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页楼层 (act=index/all)
 */
public class Home {

    /**
     * Root of the tree; both this and floors are null when absent, so getData().getFloors() needs
     * a null check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FloorsBean floors;

        public FloorsBean getFloors() {
            return floors;
        }

        public static class FloorsBean {
            /**
             * package is a Java keyword and cannot name a field, so the field is called packageX
             * and this annotation makes Gson read the JSON key package into it; without the
             * annotation packageX would stay null.
             */
            @SerializedName("package")
            private PackageBean packageX;
            private NewProductBean new_product;
            private PresaleBean presale;
            private SeckillBean seckill;

            public PackageBean getPackageX() {
                return packageX;
            }

            public NewProductBean getNew_product() {
                return new_product;
            }

            public PresaleBean getPresale() {
                return presale;
            }

            public SeckillBean getSeckill() {
                return seckill;
            }

            /**
             * Like NewProductBean and PresaleBean, this wrapper holds only a list, so a null list
             * means the section had no list key.
             */
            public static class PackageBean {
                private List<ListBeanX> list;

                public List<ListBeanX> getList() {
                    return list;
                }

                public static class ListBeanX {
                    private String goods_id;
                    private String goods_name;
                    private String goods_thumb;
                    /**
                     * Unformatted string that must be parsed before any arithmetic, whereas the
                     * shop price is exposed only preformatted.
                     */
                    private String market_price;
                    private String format_shop_price;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_thumb() {
                        return goods_thumb;
                    }

                    public String getMarket_price() {
                        return market_price;
                    }

                    public String getFormat_shop_price() {
                        return format_shop_price;
                    }
                }
            }

            public static class NewProductBean {
                private List<ListBeanXX> list;

                public List<ListBeanXX> getList() {
                    return list;
                }

                /**
                 * Like the seckill item, it has both raw and formatted market price, but its
                 * selling price comes from format_shop_price.
                 */
                public static class ListBeanXX {
                    private String goods_id;
                    private String goods_name;
                    private String goods_thumb;
                    private String market_price;
                    private String format_market_price;
                    private String format_shop_price;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_thumb() {
                        return goods_thumb;
                    }

                    public String getMarket_price() {
                        return market_price;
                    }

                    public String getFormat_market_price() {
                        return format_market_price;
                    }

                    public String getFormat_shop_price() {
                        return format_shop_price;
                    }
                }
            }

            public static class PresaleBean {
                private List<ListBeanXXX> list;

                public List<ListBeanXXX> getList() {
                    return list;
                }

                /**
                 * Presale item: it adds act_id and exposes format_deposit, with no shop or market
                 * price.
                 */
                public static class ListBeanXXX {
                    private String act_id;
                    private String goods_id;
                    private String goods_name;
                    private String goods_thumb;
                    private String format_deposit;

                    public String getAct_id() {
                        return act_id;
                    }

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_thumb() {
                        return goods_thumb;
                    }

                    public String getFormat_deposit() {
                        return format_deposit;
                    }
                }
            }

            /**
             * Unlike the other sections, this one is an object rather than a bare list, and
             * format_end_time applies to the whole goods_list.
             */
            public static class SeckillBean {
                private String format_end_time;
                private List<GoodsListBean> goods_list;

                public String getFormat_end_time() {
                    return format_end_time;
                }

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                /**
                 * Shares its simple name with the top-level GoodsListBean class, but inside
                 * SeckillBean the name resolves to this nested type, so code elsewhere must
                 * qualify which one it means.
                 */
                public static class GoodsListBean {
                    private String goods_id;
                    private String goods_name;
                    private String goods_thumb;
                    private String market_price;
                    private String format_market_price;
                    /**
                     * Seckill items expose format_goods_price where package and new-product items
                     * use format_shop_price, so shared display code must choose the getter per
                     * section.
                     */
                    private String format_goods_price;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_thumb() {
                        return goods_thumb;
                    }

                    public String getMarket_price() {
                        return market_price;
                    }

                    public String getFormat_market_price() {
                        return format_market_price;
                    }

                    public String getFormat_goods_price() {
                        return format_goods_price;
                    }
                }
            }
        }
    }
}
