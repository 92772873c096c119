/*
 * Paged response: data wraps a list of supplier entries plus a pager whose page_count bounds
 * paging. Each entry pairs read-only fields from the response with three mutable booleans that
 * callers set for edit mode, checkbox display and selection. Because all three flags start false,
 * a freshly loaded list shows no checkboxes and has nothing selected.
 */
package com.bradano.action.bean;

import java.util.List;

public class CollectionStore {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PagerBean pager;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            /**
             * Primitive int, so a missing key reads as 0; a caller comparing its current page
             * against it must handle that case.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String id;
            private String supplierid;
            private String supplier_name;
            private String shop_logo;
            private String fensi;
            private String haoping;
            /**
             * These three flags are the only fields with setters and they are independent, so
             * check stays true after edit mode is switched off unless the caller clears it.
             */
            private boolean editMode;
            private boolean checkboxshow;
            private boolean check;

            public String getId() {
                return id;
            }

            public String getSupplierid() {
                return supplierid;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getFensi() {
                return fensi;
            }

            public String getHaoping() {
                return haoping;
            }

            public boolean isEditMode() {
                return editMode;
            }

            public void setEditMode(boolean editMode) {
                this.editMode = editMode;
            }

            public boolean isCheckboxshow() {
                return checkboxshow;
            }

            public void setCheckboxshow(boolean checkboxshow) {
                this.checkboxshow = checkboxshow;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
