/*
 * Request for a page of replies under one comment, optionally narrowed to one reply, with the
 * caller's access token, on top of what BaseListRe carries.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;

public class ReplyListRe extends BaseListRe {

    /**
     * The comment whose replies are listed; left unset it stays 0.
     */
    private int commentId;
    /**
     * Sent as the replyId query only when above 0.
     */
    private int replyId;
    private String accessToken;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
