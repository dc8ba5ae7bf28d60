package com.welsafen.android.Rainbow_novel.bean.requestbody;

public class CreateReplyRe {

    private int commentId;
    private String content;
    /**
     * 1 a reply to a comment, 2 a reply to a reply.
     */
    private int topicType;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
