/*
 * Holds a page of SP records: a list of entries and a total, where each entry has a name, an
 * amount and a creation time.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SpRecordBean extends BaseBean {

    private PageBean data;

    public PageBean getData() {
        return data;
    }

    public void setData(PageBean data) {
        this.data = data;
    }

    public static class PageBean {

        /**
         * Null when the reply has no list, so check it before iterating or taking its size.
         */
        private List<DataBean> list;
        /**
         * An int, so it reads as 0 when the reply omits it.
         */
        private int total;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One SP record.
     */
    public static class DataBean {

        /**
         * What the SP was earned or spent on.
         */
        private String name;
        /**
         * The SP amount of the record.
         */
        private int score;
        /**
         * Getter only; a long timestamp kept in the unit the reply sends and not converted here.
         */
        private long createTime;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
