/*
 * Wraps one page of system message items: DataBean pairs the item list with a page count, both
 * read through getters. The list is returned by reference and is null unless assigned; pages reads
 * 0 when unset.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SystemBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pages;
        private List<SystemItemBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<SystemItemBean> getList() {
            return list;
        }

        public void setList(List<SystemItemBean> list) {
            this.list = list;
        }
    }
}
