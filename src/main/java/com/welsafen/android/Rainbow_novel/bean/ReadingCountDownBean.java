/*
 * Holds a reading countdown reply: how much time is left, the unit it is counted in, a prompt
 * title, and an optional jump given as a type plus a parameter.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class ReadingCountDownBean extends BaseBean {

    /**
     * Null until it is set, so callers must check it before reading the countdown.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A bare number that means nothing without remainingTimeUnit, since the same value stands
         * for a different span under each unit.
         */
        private int remainingTime;
        private String remainingTimeUnit;
        private String promptTitle;
        /**
         * 0 means no jump.
         */
        private int jumpType;
        /**
         * Only matters when jumpType is non-zero; when jumpType is 0 it can be ignored.
         */
        private String jumpParam;

        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemainingTimeUnit() {
            return remainingTimeUnit;
        }

        public void setRemainingTimeUnit(String remainingTimeUnit) {
            this.remainingTimeUnit = remainingTimeUnit;
        }

        public String getPromptTitle() {
            return promptTitle;
        }

        public void setPromptTitle(String promptTitle) {
            this.promptTitle = promptTitle;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }
    }
}
