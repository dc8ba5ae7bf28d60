/*
 * Holds four unread counts: feedback, likes, mentions and system messages, each an int read and
 * set on its own. An unset count reads 0, and no method here sums them into a total.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class UnreadMessageBean extends BaseBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Each count defaults to 0 and has no range check; an int holds up to 2147483647.
         */
        private int feedback;
        private int likes;
        private int mentions;
        private int sysMessages;

        public int getFeedback() {
            return feedback;
        }

        public void setFeedback(int feedback) {
            this.feedback = feedback;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getMentions() {
            return mentions;
        }

        public void setMentions(int mentions) {
            this.mentions = mentions;
        }

        public int getSysMessages() {
            return sysMessages;
        }

        public void setSysMessages(int sysMessages) {
            this.sysMessages = sysMessages;
        }
    }
}
