/*
 * Response holding one page of activity entries in data.list, with data.total as the overall count
 * of entries.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ActivityListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ActivityItemBean> list;
        private int total;

        public List<ActivityItemBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
