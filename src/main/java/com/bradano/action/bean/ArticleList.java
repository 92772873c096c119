/*
 * Maps the article list response: one page of articles, a pager and a category list, all under
 * data. Each article has an id, title, add time and file URL; each category has an id and a name.
 */
package com.bradano.action.bean;

import java.util.List;

public class ArticleList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PagerBean pager;
        /**
         * Category ids are strings, like article_id.
         */
        private List<CategoryBean> category;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class PagerBean {
            /**
             * An int here, so a missing key reads as 0, unlike the String page_count in the other
             * list beans.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class CategoryBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ListBean {
            private String article_id;
            private String title;
            private String add_time;
            private String file_url;

            public String getArticle_id() {
                return article_id;
            }

            public String getTitle() {
                return title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
