package com.welsafen.android.Rainbow_novel.bean;

public class CommentReplyItemBean {

    private int id;
    private int userId;
    private String nickName;
    private String headImg;
    private String content;
    private long createTime;
    /**
     * The author of the reply answered; empty for a reply to the comment itself.
     */
    private String replyNickName;
    /**
     * The comment a reply belongs to; 0 when the item is a comment itself.
     */
    private int commonId;
    private int likeCount;
    /**
     * 1 when the user liked this reply.
     */
    private int authorIslike;
    /**
     * 0 while the comment replied to still exists.
     */
    private int parentReplyDelStatus;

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

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public int getCommonId() {
        return commonId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAuthorIslike() {
        return authorIslike;
    }

    public void setAuthorIslike(int authorIslike) {
        this.authorIslike = authorIslike;
    }

    public int getParentReplyDelStatus() {
        return parentReplyDelStatus;
    }
}
