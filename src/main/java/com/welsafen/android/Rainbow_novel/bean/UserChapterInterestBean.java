/*
 * Wraps a list of ListBean entries, each holding one BookItemBean novel, together with a total
 * count. total is a separate int, so it can differ from list.size(); for example, a total of 50
 * can sit beside a list of 10 entries.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class UserChapterInterestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            /**
             * Null unless assigned, so each entry's novel needs its own null check.
             */
            private BookItemBean novel;

            public BookItemBean getNovel() {
                return novel;
            }

            public void setNovel(BookItemBean novel) {
                this.novel = novel;
            }
        }
    }
}
