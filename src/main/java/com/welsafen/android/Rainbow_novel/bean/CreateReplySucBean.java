/*
 * Response to posting a reply. It carries only the comment that was replied to, wrapped one level
 * deeper than in CreateCommentSucBean, and does not carry the new reply itself.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class CreateReplySucBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The comment replied to.
         */
        private CommentItemBean novelComment;

        public CommentItemBean getNovelComment() {
            return novelComment;
        }
    }
}
