/*
 * Reports one chapter unlock: DataBean names the novel and chapter and carries the event score and
 * box content that came with it. The score and box fields match those in UnlockChaptersBean, but
 * the two are unrelated types, so values must be copied field by field between them.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class UnLockChapterSuc extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int novelId;
        private int chapterId;
        /**
         * Event SP earned by the unlock.
         */
        private int activityScore;
        /**
         * Null unless assigned; nothing here requires it to be set when activityScore is non-zero.
         */
        private String activityBoxContent;

        public int getNovelId() {
            return novelId;
        }

        public void setNovelId(int novelId) {
            this.novelId = novelId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public int getActivityScore() {
            return activityScore;
        }

        public void setActivityScore(int activityScore) {
            this.activityScore = activityScore;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }

        public void setActivityBoxContent(String activityBoxContent) {
            this.activityBoxContent = activityBoxContent;
        }
    }
}
