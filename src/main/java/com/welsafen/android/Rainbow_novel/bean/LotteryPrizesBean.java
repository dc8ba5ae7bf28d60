/*
 * Holds the lottery screen's setup. activity carries the event's tag id and share link, and data
 * lists the prizes, each with a name and an image URL.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class LotteryPrizesBean extends BaseBean {

    /**
     * The activity settings sit beside data rather than inside it, so they are read through their
     * own getter.
     */
    private ActivityBean activity;
    /**
     * The prizes of the draw.
     */
    private List<PrizeBean> data;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<PrizeBean> getData() {
        return data;
    }

    public static class ActivityBean {

        /**
         * The tag whose books go with the reading lottery.
         */
        private int tagId;
        /**
         * Link shared to earn one more draw.
         */
        private String shareUrl;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    public static class PrizeBean {

        /**
         * Only a display name and an image address are kept for each prize, and both are
         * read-only.
         */
        private String prizeName;
        private String prizeImg;

        public String getPrizeName() {
            return prizeName;
        }

        public String getPrizeImg() {
            return prizeImg;
        }
    }
}
