package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class DailyMissionsBean extends BaseBean {

    private List<DailyMissionsItem> data;

    public List<DailyMissionsItem> getData() {
        return data;
    }

    public static class DailyMissionsItem {

        /**
         * Decides where the mission's button leads, e.g. 14 the invite page.
         */
        private int type;
        /**
         * 0 while the mission is open.
         */
        private int completeStatus;
        private String name;
        /**
         * SP given for completing the mission.
         */
        private int score;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getType() {
            return type;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }
    }
}
