package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class GuideRmdTagBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A recommended tag; the one picked in the guide is kept as JSON.
     */
    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
