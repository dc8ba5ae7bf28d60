package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ConfigBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry of a config list, e.g. a feedback topic.
     */
    public static class DataBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
