/*
 * Holds only the event score and box content, without the novel and chapter ids that the DataBean
 * in UnLockChapterSuc carries.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class UnlockChaptersBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, which looks the same as an unlock that earned no score.
         */
        private int activityScore;
        private String activityBoxContent;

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
