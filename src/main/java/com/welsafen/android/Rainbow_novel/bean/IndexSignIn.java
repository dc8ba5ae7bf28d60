/*
 * Holds the home check-in status: whether the user has checked in, a count of days, a popup flag,
 * the server time, the box text, and a list of dates. Every field has a setter, so the screen can
 * update the values in place after a check-in rather than fetching them again.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class IndexSignIn extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Can be flipped locally after a successful check-in so the UI updates without another
         * request.
         */
        private boolean checked;
        private int checkInDays;
        /**
         * 1 shows the check-in popup.
         */
        private int popupStatus;
        /**
         * The server's current time as a long, passed on as received; no unit is converted here.
         */
        private long nowTime;
        private String boxContent;
        /**
         * Holds one DateListBean per date; the list is null, not empty, when the key is missing.
         */
        private List<DateListBean> dateList;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public int getPopupStatus() {
            return popupStatus;
        }

        public void setPopupStatus(int popupStatus) {
            this.popupStatus = popupStatus;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public String getBoxContent() {
            return boxContent;
        }

        public void setBoxContent(String boxContent) {
            this.boxContent = boxContent;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateListBean> dateList) {
            this.dateList = dateList;
        }
    }
}
