/*
 * Lists votes on the user's comments as one flat list with no page count. Each entry gives the
 * voter's name and avatar, the comment text, a time and the comment id.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MsgVoteBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A vote on one of the user's comments: who voted, and the comment.
     */
    public static class DataBean {

        private String userName;
        private String avatar;
        private String content;
        /**
         * Milliseconds.
         */
        private long createTime;
        /**
         * Id of the comment that received the vote, which lets an entry lead back to that comment.
         */
        private int commentId;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCommentId() {
            return commentId;
        }
    }
}
