/*
 * One page of replies under a comment. data.pageinfo holds the reply items and the total count,
 * and data.novelComment is the comment those replies belong to, so one response gives both the
 * parent and its replies. No getter creates a missing level, so check data and pageinfo for null.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class CommentReplyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PageinfoBean pageinfo;
        /**
         * The comment the replies belong to.
         */
        private CommentItemBean novelComment;

        public PageinfoBean getPageinfo() {
            return pageinfo;
        }

        public CommentItemBean getNovelComment() {
            return novelComment;
        }

        public static class PageinfoBean {

            private List<CommentReplyItemBean> list;
            private int total;

            public List<CommentReplyItemBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
