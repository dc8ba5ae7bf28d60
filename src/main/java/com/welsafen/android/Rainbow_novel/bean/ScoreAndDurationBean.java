/*
 * Holds the data for a check-in and reading-reward page, all inside one nested data object. It
 * carries the check-in rules as HTML and the SP for checking in. It also holds the reading tasks,
 * current SP, seconds read today, today's check-in state, SP already claimed, whether everything
 * is claimed, and tomorrow's SP. Each reading task carries its own score, name and type.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ScoreAndDurationBean extends BaseBean {

    private ScoreAndDurationData data;

    public ScoreAndDurationData getData() {
        return data;
    }

    public void setData(ScoreAndDurationData data) {
        this.data = data;
    }

    public static class ScoreAndDurationData {

        /**
         * HTML text, so it has to be rendered as markup rather than shown as plain text.
         */
        private String checkInRulesHtml;
        private int checkInSP;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<ReadingTasks> readingTasks;
        private int currentSP;
        /**
         * Seconds read today.
         */
        private long readingTime;
        /**
         * true once the user has checked in today; a missing field also reads as false.
         */
        private boolean signInStatus;
        private int claimedSP;
        /**
         * Also false when the reply omits it, the boolean default.
         */
        private boolean allClaimed;
        /**
         * An int, so a reply without it reads as 0.
         */
        private int tomorrowSP;

        public String getCheckInRulesHtml() {
            return checkInRulesHtml;
        }

        public void setCheckInRulesHtml(String checkInRulesHtml) {
            this.checkInRulesHtml = checkInRulesHtml;
        }

        public int getCheckInSP() {
            return checkInSP;
        }

        public void setCheckInSP(int checkInSP) {
            this.checkInSP = checkInSP;
        }

        public List<ReadingTasks> getReadingTasks() {
            return readingTasks;
        }

        public void setReadingTasks(List<ReadingTasks> readingTasks) {
            this.readingTasks = readingTasks;
        }

        public int getCurrentSP() {
            return currentSP;
        }

        public void setCurrentSP(int currentSP) {
            this.currentSP = currentSP;
        }

        public long getReadingTime() {
            return readingTime;
        }

        public void setReadingTime(long readingTime) {
            this.readingTime = readingTime;
        }

        public boolean isSignInStatus() {
            return signInStatus;
        }

        public void setSignInStatus(boolean signInStatus) {
            this.signInStatus = signInStatus;
        }

        public int getClaimedSP() {
            return claimedSP;
        }

        public void setClaimedSP(int claimedSP) {
            this.claimedSP = claimedSP;
        }

        public boolean isAllClaimed() {
            return allClaimed;
        }

        public void setAllClaimed(boolean allClaimed) {
            this.allClaimed = allClaimed;
        }

        public int getTomorrowSP() {
            return tomorrowSP;
        }

        public void setTomorrowSP(int tomorrowSP) {
            this.tomorrowSP = tomorrowSP;
        }

        /**
         * One reading task entry; every field has a setter, so the client can change an entry
         * after mapping.
         */
        public static class ReadingTasks {

            private int score;
            private String name;
            /**
             * An int code that reads as 0 when the reply omits it.
             */
            private int type;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
