/*
 * Response to posting a comment, returning the created comment as data.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class CreateCommentSucBean extends BaseBean {

    /**
     * The new comment.
     */
    private CommentItemBean data;

    public CommentItemBean getData() {
        return data;
    }
}
