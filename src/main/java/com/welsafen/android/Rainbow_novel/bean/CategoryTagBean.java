/*
 * Response whose data carries two separate lists of the same item type, categories and tags, each
 * entry an id and name pair. Either getter returns null when that list was never filled, so check
 * both before iterating.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class CategoryTagBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CategoryTagItemBean> categories;
        private List<CategoryTagItemBean> tags;

        public List<CategoryTagItemBean> getCategories() {
            return categories;
        }

        public List<CategoryTagItemBean> getTags() {
            return tags;
        }
    }
}
