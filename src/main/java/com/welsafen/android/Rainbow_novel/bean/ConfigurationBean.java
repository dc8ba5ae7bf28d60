/*
 * Server configuration response. openRegistration is a boxed Integer, so check it for null before
 * unboxing it or comparing it with an int, or a NullPointerException follows.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class ConfigurationBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Absent when the server doesn't say.
         */
        private Integer openRegistration;

        public Integer getOpenRegistration() {
            return openRegistration;
        }
    }
}
