/*
 * Body for reporting one comment or reply: its id and which of the two it is, set through
 * write-only setters.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

public class CreateCommentReport {

    private int commentId;
    /**
     * 1 a comment, 2 a reply.
     */
    private int type;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
