/*
 * Response holding the list of categories, where each entry pairs a numeric id with a display
 * name. No field has a setter, so a missing list stays null and a missing id stays 0.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class CategoryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A category the user can mark as liked.
     */
    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
