/*
 * Holds a jump instruction inside one data object: a campaign id, a jump type, and the content
 * that type acts on.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class S2sJumpBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String campaignId;
        /**
         * An int, so a missing value reads as 0.
         */
        private int jumpType;
        /**
         * Its meaning depends on jumpType, so read the two together.
         */
        private String jumpContent;

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpContent() {
            return jumpContent;
        }

        public void setJumpContent(String jumpContent) {
            this.jumpContent = jumpContent;
        }
    }
}
