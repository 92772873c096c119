/*
 * Paged comment listing: data holds a pager, a rank_num summary of counts as strings, and
 * comment_list entries. Each entry has user_name, headimg, comment_rank, content, add_time_str and
 * a shaidan_imgs image list. The entry class and its nested types are Serializable, so a single
 * comment can be serialized together with its images, while the outer wrappers are not
 * Serializable.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PagerBean pager;
        private RankNumBean rank_num;
        private List<CommentListBean> comment_list;

        public PagerBean getPager() {
            return pager;
        }

        public RankNumBean getRank_num() {
            return rank_num;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        /**
         * page_count is a primitive int and reads as 0 when missing.
         */
        public static class PagerBean {
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        /**
         * All four counts are strings and must be parsed before arithmetic; a ratio against
         * rank_total needs a zero guard, since a rank_total of "0" would divide by zero.
         */
        public static class RankNumBean {
            private String rank_total;
            private String rank_a;
            private String rank_b;
            private String rank_c;

            public String getRank_total() {
                return rank_total;
            }

            public String getRank_a() {
                return rank_a;
            }

            public String getRank_b() {
                return rank_b;
            }

            public String getRank_c() {
                return rank_c;
            }
        }

        /**
         * Serializable with no serialVersionUID, so the JVM computes one from the class shape, and
         * adding a field makes older serialized forms unreadable.
         */
        public static class CommentListBean implements Serializable {
            private String user_name;
            private String headimg;
            private String comment_rank;
            private String content;
            private String add_time_str;
            /**
             * Serialization succeeds only if this list and every element in it are serializable,
             * which is why the element type implements Serializable too.
             */
            private List<ShaidanImgsBean> shaidan_imgs;

            public String getUser_name() {
                return user_name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getComment_rank() {
                return comment_rank;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time_str() {
                return add_time_str;
            }

            public List<ShaidanImgsBean> getShaidan_imgs() {
                return shaidan_imgs;
            }

            public static class ShaidanImgsBean implements Serializable {
                private String image;

                public String getImage() {
                    return image;
                }
            }

            /**
             * Static nested, so it serializes without its enclosing entry; holds user_name,
             * content and a preformatted time string.
             */
            public static class CommentRepsBean implements Serializable {
                private String user_name;
                private String content;
                private String format_add_time;

                public String getUser_name() {
                    return user_name;
                }

                public String getContent() {
                    return content;
                }

                public String getFormat_add_time() {
                    return format_add_time;
                }
            }
        }
    }
}
