/*
 * Holds a list of BookItemBean novels inside DataBean, read and replaced by reference through
 * getters and setters. Both data and the list are null unless assigned.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ThemeSectionBookListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BookItemBean> novels;

        public List<BookItemBean> getNovels() {
            return novels;
        }

        public void setNovels(List<BookItemBean> novels) {
            this.novels = novels;
        }
    }
}
