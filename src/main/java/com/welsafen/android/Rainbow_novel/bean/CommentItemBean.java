/*
 * One comment on a book or chapter. It holds the author's profile, like and reply counts, an
 * optional editor reply, and where the comment was posted. Only vipFlag, likeCount, authorIslike,
 * commentReplyNumber and chapter have setters, so the screen can update these after user actions.
 * The other fields never change after the object is built.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class CommentItemBean {

    private int id;
    private int userId;
    private String nickName;
    private String headImg;
    /**
     * The author's level, read-only; shown next to vipFlag and fanListRanking as separate badges.
     */
    private int level;
    /**
     * 1 when the author is a VIP member.
     */
    private int vipFlag;
    /**
     * 1 to 3 when the author is among the book's top fans.
     */
    private int fanListRanking;
    private String content;
    private long createTime;
    private int likeCount;
    /**
     * 1 when the user liked this comment.
     */
    private int authorIslike;
    /**
     * 1 when the comment is pinned.
     */
    private int postWeight;
    private int commentReplyNumber;
    /**
     * Stays null when there is no editor reply, so check it before calling getContent.
     */
    private CommentEditorReplyTOBean commentEditorReplyTO;
    /**
     * The author's star rating of the book.
     */
    private int score;
    /**
     * 1 a book review, 2 a chapter comment.
     */
    private int topicType;
    private int novelId;
    private int chapterId;
    /**
     * Set locally when the comment is shown in a chapter's list.
     */
    private boolean chapter;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLevel() {
        return level;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getFanListRanking() {
        return fanListRanking;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * The like count and the like flag are separate setters and neither updates the other. Liking
     * a comment means setting authorIslike from 0 to 1 and likeCount, for example, from 4 to 5.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAuthorIslike() {
        return authorIslike;
    }

    public void setAuthorIslike(int authorIslike) {
        this.authorIslike = authorIslike;
    }

    public int getPostWeight() {
        return postWeight;
    }

    public int getCommentReplyNumber() {
        return commentReplyNumber;
    }

    /**
     * Writable, so the count can be raised locally, for example from 2 to 3, when a reply is added
     * without reloading the comment.
     */
    public void setCommentReplyNumber(int commentReplyNumber) {
        this.commentReplyNumber = commentReplyNumber;
    }

    public CommentEditorReplyTOBean getCommentEditorReplyTO() {
        return commentEditorReplyTO;
    }

    public int getScore() {
        return score;
    }

    public int getTopicType() {
        return topicType;
    }

    /**
     * novelId and chapterId are both kept whatever topicType is; this class does not clear either
     * one.
     */
    public int getNovelId() {
        return novelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public boolean isChapter() {
        return chapter;
    }

    /**
     * Set locally only; it is not tied to topicType, so a comment read with topicType 2 still
     * reports false here until setChapter(true) is called.
     */
    public void setChapter(boolean chapter) {
        this.chapter = chapter;
    }

    /**
     * Keeps only the reply text.
     */
    public static class CommentEditorReplyTOBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
