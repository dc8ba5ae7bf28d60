/*
 * Holds one page of feedback records: a page count and the ServiceItemBean entries on that page.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ServiceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so a missing value reads as 0.
         */
        private int pages;
        /**
         * Null when the reply has no list.
         */
        private List<ServiceItemBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ServiceItemBean> getList() {
            return list;
        }

        public void setList(List<ServiceItemBean> list) {
            this.list = list;
        }
    }
}
