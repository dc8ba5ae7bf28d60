/*
 * Holds a list of check-in days. Each day has its date string, whether it is today, whether it was
 * checked in, its score, and a flag the client sets for later days.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SignInListBean extends BaseBean {

    private List<SignInItemData> data;

    public List<SignInItemData> getData() {
        return data;
    }

    public void setData(List<SignInItemData> data) {
        this.data = data;
    }

    public static class SignInItemData {

        /**
         * Kept as text in whatever format the reply uses; it is not parsed here.
         */
        private String date;
        private boolean today;
        /**
         * false both when the day was not checked in and when the field is missing.
         */
        private boolean signInStatus;
        private int score;
        /**
         * Set by the client for the days after today.
         */
        private boolean todayAfter;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public boolean isSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(boolean signInStatus) {
            this.signInStatus = signInStatus;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isTodayAfter() {
            return todayAfter;
        }

        /**
         * The client calls this after mapping, so a freshly mapped item reads false here.
         */
        public void setTodayAfter(boolean todayAfter) {
            this.todayAfter = todayAfter;
        }
    }
}
