package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class NewHomeHeadBannerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The navigation entries at the top of the home feed.
         */
        private List<HomeActivityItem> list;

        public List<HomeActivityItem> getList() {
            return list;
        }
    }
}
