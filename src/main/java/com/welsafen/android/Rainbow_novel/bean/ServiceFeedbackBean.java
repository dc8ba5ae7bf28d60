package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ServiceFeedbackBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One feedback of the user and the conversation under it.
     */
    public static class DataBean {

        private String content;
        /**
         * Milliseconds.
         */
        private long createTime;
        private List<ReplyBean> replyList;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<ReplyBean> getReplyList() {
            return replyList;
        }
    }

    /**
     * One line of the conversation: replyType 1 from the user, 2 from customer service.
     */
    public static class ReplyBean {

        private String content;
        /**
         * Milliseconds.
         */
        private long createTime;
        private int replyType;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getReplyType() {
            return replyType;
        }
    }
}
