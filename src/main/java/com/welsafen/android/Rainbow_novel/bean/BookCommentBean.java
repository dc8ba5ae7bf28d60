/*
 * One page of a book's comments: the page's rows sit in pageInfo.list, beside the pinned list, the
 * most-liked list and the total count.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class BookCommentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Pinned comments, sent with the first page only.
         */
        private List<CommentItemBean> commentTOs_weight;
        /**
         * Most liked comments, sent with the first page only.
         */
        private List<CommentItemBean> commentTOs_like;
        /**
         * Holds the regular rows one level deeper than the two lists above, so readers go through
         * getPageInfo().getList() and must check pageInfo first, since an object field left
         * unfilled is null.
         */
        private PageInfoBean pageInfo;
        private int total;

        public List<CommentItemBean> getCommentTOs_weight() {
            return commentTOs_weight;
        }

        public List<CommentItemBean> getCommentTOs_like() {
            return commentTOs_like;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public int getTotal() {
            return total;
        }

        public static class PageInfoBean {

            private List<CommentItemBean> list;

            public List<CommentItemBean> getList() {
                return list;
            }
        }
    }
}
