/*
 * Holds a check-in success reply: the event status, days checked in, growth value, score and
 * level. It also holds text for an activity box and a sign-download box, the button choice for the
 * latter, and two date lists. The two lists use different item types: dateList holds the
 * DataListItem entries declared here, and signDownloadDateList holds DateListBean entries.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SignInSucBean extends BaseBean {

    private SignInSucData data;

    public SignInSucData getData() {
        return data;
    }

    public void setData(SignInSucData data) {
        this.data = data;
    }

    public static class SignInSucData {

        /**
         * 1 when a check-in event runs.
         */
        private int activityStatus;
        /**
         * An int count, so it reads as 0 when the reply omits it.
         */
        private int checkInDays;
        /**
         * growValue, score and level are plain ints, each 0 when missing, so a real 0 cannot be
         * told apart from an omitted field.
         */
        private int growValue;
        private int score;
        private int level;
        /**
         * Text for the activity box; null when the reply leaves it out, so check it before
         * showing.
         */
        private String activityBoxTitle;
        private String activityBoxContent;
        /**
         * Its element type is DataListItem, declared below, not the DateListBean used by
         * signDownloadDateList; the two are not interchangeable.
         */
        private List<DataListItem> dateList;
        /**
         * Box text kept apart from signDownloadBoxContent; either one may be null without the
         * other.
         */
        private String signDownloadMySpiritPlumeBoxContent;
        private String signDownloadBoxContent;
        /**
         * 1 back to the library, else start reading.
         */
        private int signDownloadBoxButton;
        /**
         * Uses DateListBean, not the DataListItem declared below.
         */
        private List<DateListBean> signDownloadDateList;

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public int getGrowValue() {
            return growValue;
        }

        public void setGrowValue(int growValue) {
            this.growValue = growValue;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getActivityBoxTitle() {
            return activityBoxTitle;
        }

        public void setActivityBoxTitle(String activityBoxTitle) {
            this.activityBoxTitle = activityBoxTitle;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }

        public void setActivityBoxContent(String activityBoxContent) {
            this.activityBoxContent = activityBoxContent;
        }

        public List<DataListItem> getDateList() {
            return dateList;
        }

        public void setDateList(List<DataListItem> dateList) {
            this.dateList = dateList;
        }

        public String getSignDownloadMySpiritPlumeBoxContent() {
            return signDownloadMySpiritPlumeBoxContent;
        }

        public void setSignDownloadMySpiritPlumeBoxContent(String signDownloadMySpiritPlumeBoxContent) {
            this.signDownloadMySpiritPlumeBoxContent = signDownloadMySpiritPlumeBoxContent;
        }

        public String getSignDownloadBoxContent() {
            return signDownloadBoxContent;
        }

        public void setSignDownloadBoxContent(String signDownloadBoxContent) {
            this.signDownloadBoxContent = signDownloadBoxContent;
        }

        public int getSignDownloadBoxButton() {
            return signDownloadBoxButton;
        }

        public void setSignDownloadBoxButton(int signDownloadBoxButton) {
            this.signDownloadBoxButton = signDownloadBoxButton;
        }

        public List<DateListBean> getSignDownloadDateList() {
            return signDownloadDateList;
        }

        public void setSignDownloadDateList(List<DateListBean> signDownloadDateList) {
            this.signDownloadDateList = signDownloadDateList;
        }

        /**
         * One day in dateList: a date string and whether that day was checked.
         */
        public static class DataListItem {

            /**
             * The field name starts with "is", which is why its accessors read isIsChecked and
             * setIsChecked; keep the field name as it is if the reply key matches it.
             */
            private boolean isChecked;
            private String date;

            public boolean isIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
