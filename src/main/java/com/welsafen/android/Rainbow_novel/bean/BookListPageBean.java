/*
 * Paged book list response. data holds one page of books in list, and total gives the count across
 * all pages. Nothing here has a setter, so a field that was never filled stays null or 0.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class BookListPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BookItemBean> list;
        private int total;

        public List<BookItemBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
