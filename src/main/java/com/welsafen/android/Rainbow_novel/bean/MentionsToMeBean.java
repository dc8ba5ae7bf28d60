/*
 * Holds one page of replies that mention the user. The response's data wraps a page count and a
 * list of entries. Each entry carries the writer's name and avatar, the text, a time, and the ids
 * of the comment and the reply.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MentionsToMeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of the list.
     */
    public static class DataBean {

        /**
         * Page count as the server reports it, kept apart from the list, so it need not match the
         * number of entries held here.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A reply that mentions the user: who wrote it, the reply, and the comment it is under.
         */
        public static class ListBean {

            private String userName;
            private String avatar;
            private String content;
            /**
             * Milliseconds.
             */
            private long createTime;
            /**
             * commentId names the comment the reply sits under and replyId names the reply itself,
             * so one entry points to both.
             */
            private int commentId;
            private int replyId;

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

            public int getReplyId() {
                return replyId;
            }
        }
    }
}
