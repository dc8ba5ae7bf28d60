/*
 * Holds one page of likes on the user's comments. The response's data wraps a page count and a
 * list of like entries. Each entry carries the liker's name and avatar, the comment text, a time
 * and the comment id.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class LikesBean extends BaseBean {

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
         * A like on one of the user's comments: who liked it, and the comment.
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
             * Id of the comment that was liked, which lets an entry lead back to that comment.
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
}
