package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ActivityBoxListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeActivityItem> activityBoxList;
        /**
         * Server time of the reply; a box is offered again only for a new value.
         */
        private long nowTime;

        public List<HomeActivityItem> getActivityBoxList() {
            return activityBoxList;
        }

        public long getNowTime() {
            return nowTime;
        }
    }
}
