/*
 * Holds the state of an award box popup: whether a countdown runs, its remaining time, whether to
 * show the dialog, and whether the activity is in progress.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

public class SinglesAwardBoxBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so it can be passed through an Intent or Bundle; all its fields are
     * primitives, so it serializes whole, but the outer bean is not Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * false when absent; check it before starting a timer from customCountDown.
         */
        private boolean countDown;
        /**
         * Time left before the popup state changes.
         */
        private long customCountDown;
        private boolean showDialog;
        private boolean activityDoing;

        public boolean isCountDown() {
            return countDown;
        }

        public void setCountDown(boolean countDown) {
            this.countDown = countDown;
        }

        public long getCustomCountDown() {
            return customCountDown;
        }

        public void setCustomCountDown(long customCountDown) {
            this.customCountDown = customCountDown;
        }

        public boolean isShowDialog() {
            return showDialog;
        }

        public void setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
        }

        public boolean isActivityDoing() {
            return activityDoing;
        }

        public void setActivityDoing(boolean activityDoing) {
            this.activityDoing = activityDoing;
        }
    }
}
