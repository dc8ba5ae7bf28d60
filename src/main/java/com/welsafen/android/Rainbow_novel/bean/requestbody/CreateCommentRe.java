package com.welsafen.android.Rainbow_novel.bean.requestbody;

public class CreateCommentRe {

    private String content;
    private int novelId;
    /**
     * The star rating.
     */
    private int score;
    /**
     * The chapter id of a chapter comment; unset for a book review.
     */
    private int topicId;
    /**
     * 1 a book review, 2 a chapter comment.
     */
    private int topicType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
