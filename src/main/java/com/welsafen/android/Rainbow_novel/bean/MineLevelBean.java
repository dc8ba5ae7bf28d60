package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MineLevelBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int level;
        /**
         * Growth value the user has.
         */
        private int growValue;
        /**
         * Growth value the next level needs.
         */
        private int nextLevelValue;
        /**
         * The SP reward of each level.
         */
        private List<RewardItem> rewardList;

        public int getLevel() {
            return level;
        }

        public int getGrowValue() {
            return growValue;
        }

        public int getNextLevelValue() {
            return nextLevelValue;
        }

        public List<RewardItem> getRewardList() {
            return rewardList;
        }
    }

    public static class RewardItem {

        /**
         * Sent back as the path id when the reward is claimed.
         */
        private int receiveId;
        private int level;
        private int score;
        /**
         * 0 level not reached yet, 1 ready to claim, 2 claimed.
         */
        private int receiveStatus;

        public int getReceiveId() {
            return receiveId;
        }

        public int getLevel() {
            return level;
        }

        public int getScore() {
            return score;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }
    }
}
