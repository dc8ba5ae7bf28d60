/*
 * Holds one chapter as the reader shows it: its text, or for a comic a list of image items, along
 * with price, unlock state and extras attached after loading. Fields from the server and fields
 * set locally sit side by side. Setters exist for the fields the app changes later: content and
 * nowTime, the two unlock flags, the comment and unlock-info beans, commentNum, the
 * recommendations, the comic images and notifyMsg. The class does not implement Serializable,
 * unlike ChapterItemDataBean.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ChapterContentDataBean {

    private int chapterId;
    private int currentChapterNumber;
    /**
     * The chapter text as sent; StringUtils.readerContent decodes it with nowTime.
     */
    private String content;
    /**
     * Needed together with content for decoding, so when content is replaced, nowTime must be set
     * to the value that goes with the new text, or decoding works from a mismatched pair.
     */
    private String nowTime;
    /**
     * Whether content is encoded; read back from the saved chapter file by NetPageLoader.
     */
    private boolean newApp;
    /**
     * 1 for a paid chapter.
     */
    private int isPayment;
    /**
     * The chapter's price, read alongside isPayment; this class never derives one from the other.
     */
    private int paymentAmount;
    /**
     * Has a setter, so local code can mark the chapter unlocked after it loads; it is a separate
     * field from autoUnLock.
     */
    private boolean unlockStatus;
    /**
     * 1 for the first read-ahead chapter.
     */
    private int firstLookChapterOneStatus;
    private String newUserVipFreeMes;
    /**
     * Null until it is filled or set, so check it before iterating; each item holds one image
     * address.
     */
    private List<ComicChapterItem> comicChapterContent;
    /**
     * Attached after loading; a saved chapter without it is fetched again.
     */
    private ChapterCommentNumBean chapterCommentNumBean;
    /**
     * Attached after loading, for locked chapters only.
     */
    private UnlockMoreInfoBean unlockMoreInfoBean;
    /**
     * A local flag with its own setter, independent of unlockStatus. ChapterAutoUnLockStatusBean's
     * data is the server value for the same setting, where 1 means the next chapters unlock
     * automatically.
     */
    private boolean autoUnLock;
    /**
     * A second count sits in chapterCommentNumBean's data as commentNumber. They are separate
     * fields, so setting one leaves the other unchanged.
     */
    private int commentNum;
    /**
     * Books suggested after the last chapter, set locally.
     */
    private List<BookItemBean> recommend;
    /**
     * Shown under a comic chapter; not part of the saved chapter.
     */
    private transient CharSequence notifyMsg;

    public int getChapterId() {
        return chapterId;
    }

    public int getCurrentChapterNumber() {
        return currentChapterNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public int getFirstLookChapterOneStatus() {
        return firstLookChapterOneStatus;
    }

    public String getNewUserVipFreeMes() {
        return newUserVipFreeMes;
    }

    public List<ComicChapterItem> getComicChapterContent() {
        return comicChapterContent;
    }

    public void setComicChapterContent(List<ComicChapterItem> comicChapterContent) {
        this.comicChapterContent = comicChapterContent;
    }

    public ChapterCommentNumBean getChapterCommentNumBean() {
        return chapterCommentNumBean;
    }

    public void setChapterCommentNumBean(ChapterCommentNumBean chapterCommentNumBean) {
        this.chapterCommentNumBean = chapterCommentNumBean;
    }

    public UnlockMoreInfoBean getUnlockMoreInfoBean() {
        return unlockMoreInfoBean;
    }

    public void setUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean) {
        this.unlockMoreInfoBean = unlockMoreInfoBean;
    }

    public boolean isAutoUnLock() {
        return autoUnLock;
    }

    public void setAutoUnLock(boolean autoUnLock) {
        this.autoUnLock = autoUnLock;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<BookItemBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<BookItemBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * A transient field, so any copy rebuilt by a serializer that skips transient fields returns
     * null here until setNotifyMsg is called again.
     */
    public CharSequence getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(CharSequence notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    /**
     * One comic page image; imgUrl has a setter, so an item's address can be replaced in place.
     */
    public static class ComicChapterItem {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
