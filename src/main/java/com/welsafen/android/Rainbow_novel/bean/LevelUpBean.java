package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class LevelUpBean extends BaseBean {

    /**
     * The tasks that give growth value.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taskName;
        /**
         * Growth value the task gives.
         */
        private int value;

        public String getTaskName() {
            return taskName;
        }

        public int getValue() {
            return value;
        }
    }
}
