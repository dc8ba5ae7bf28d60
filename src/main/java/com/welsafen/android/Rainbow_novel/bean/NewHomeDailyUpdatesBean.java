/*
 * Daily-updates response in which data wraps a list of BookItemBean. Both levels have setters, so
 * the list can be built or replaced in code.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class NewHomeDailyUpdatesBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BookItemBean> list;

        public List<BookItemBean> getList() {
            return list;
        }

        public void setList(List<BookItemBean> list) {
            this.list = list;
        }
    }
}
