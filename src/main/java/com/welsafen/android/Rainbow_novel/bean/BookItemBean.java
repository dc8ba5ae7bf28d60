/*
 * A book as lists, detail pages and the library hold it: catalogue data, the latest chapter, the
 * user's reading position, promotion and read-ahead flags, and download state. Most fields are
 * read-only. Setters exist where the app changes a book in place, such as the library flag, the
 * notification switch, the download fields and the ranking. It is Serializable and holds its tags
 * and recommended books as lists, so the whole graph goes along when a book is put in an Intent or
 * Bundle.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

public class BookItemBean implements Serializable {

    private int id;
    private String name;
    private String thumb;
    private String category;
    private int categoryId;
    private String description;
    private double score;
    private int hot;
    /**
     * Position in a ranked module.
     */
    private int sort;
    /**
     * 1 when the book is free for VIP members.
     */
    private int vipStatus;
    /**
     * 2 a comic, else a novel.
     */
    private int type;
    /**
     * 1 completed, else ongoing.
     */
    private int status;
    private int subscribers;
    private int totalChapterNumber;
    private int chapterNum;
    /**
     * The newest chapter comes in three parts: id, number and title. The current* fields below
     * give the user's reading position in the same three parts.
     */
    private int latestChapterId;
    private int latestChapterNumber;
    private String latestChapterTitle;
    /**
     * The chapter the user last read.
     */
    private int currentChapterId;
    private int currentChapterNumber;
    private String currentChapterTitle;
    /**
     * Held as a String, unlike the other chapter ids, which are ints, so comparing it with them
     * needs a conversion.
     */
    private String nextChapterId;
    private String translatorName;
    /**
     * Chapter text shown with the book, as HTML.
     */
    private String chapterData;
    /**
     * 1 when the book is in the library.
     */
    private int isAddCollection;
    /**
     * See OriginalType.
     */
    private int isOriginal;
    /**
     * 1 while the book is free for a limited time.
     */
    private int limitedTimeFreeNovel;
    /**
     * Seconds left of the limited-time free period, held as a long and read together with
     * limitedTimeFreeNovel.
     */
    private long limitedTimeFreeNovelCountDownSeconds;
    private List<CategoryTagItemBean> tagTOS;
    /**
     * Holds BookItemBean again, so a book can carry whole book objects, and Java serialization
     * writes all of them along with it.
     */
    private List<BookItemBean> recommendNovels;
    /**
     * Chapters published since the user last read.
     */
    private int updatedChapterNumber;
    /**
     * 1 when update notifications are on.
     */
    private int notificationSwitchStatus;
    /**
     * 1 when the book has chapters to read ahead.
     */
    private int firstLookStatus;
    private int firstLookMaxChapterNum;
    /**
     * Set locally while the library shows this book's download.
     */
    private boolean downloading;
    /**
     * Download progress text, e.g. "40%".
     */
    private String downloadPro;
    /**
     * Unlike sort, which has no setter, ranking can be assigned on the client.
     */
    private int ranking;
    /**
     * The tag or category list the book was loaded for.
     */
    private int tagId;

    public int getId() {
        return id;
    }

    /**
     * Together with setThumb, this lets a book be built on the client from just an id and a cover.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns a double, while every other number of the book is an int or a long.
     */
    public double getScore() {
        return score;
    }

    public int getHot() {
        return hot;
    }

    public int getSort() {
        return sort;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public int getTotalChapterNumber() {
        return totalChapterNumber;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getLatestChapterId() {
        return latestChapterId;
    }

    public int getLatestChapterNumber() {
        return latestChapterNumber;
    }

    public String getLatestChapterTitle() {
        return latestChapterTitle;
    }

    public int getCurrentChapterId() {
        return currentChapterId;
    }

    public int getCurrentChapterNumber() {
        return currentChapterNumber;
    }

    public String getCurrentChapterTitle() {
        return currentChapterTitle;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getTranslatorName() {
        return translatorName;
    }

    public String getChapterData() {
        return chapterData;
    }

    public int getIsAddCollection() {
        return isAddCollection;
    }

    /**
     * Changes the library flag on this object, for example from 0 to 1, without a new response.
     */
    public void setIsAddCollection(int isAddCollection) {
        this.isAddCollection = isAddCollection;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public int getLimitedTimeFreeNovel() {
        return limitedTimeFreeNovel;
    }

    public long getLimitedTimeFreeNovelCountDownSeconds() {
        return limitedTimeFreeNovelCountDownSeconds;
    }

    public List<CategoryTagItemBean> getTagTOS() {
        return tagTOS;
    }

    public List<BookItemBean> getRecommendNovels() {
        return recommendNovels;
    }

    public int getUpdatedChapterNumber() {
        return updatedChapterNumber;
    }

    public int getNotificationSwitchStatus() {
        return notificationSwitchStatus;
    }

    /**
     * Sets the notification flag on this object in place, in the same way as the library flag.
     */
    public void setNotificationSwitchStatus(int notificationSwitchStatus) {
        this.notificationSwitchStatus = notificationSwitchStatus;
    }

    public int getFirstLookStatus() {
        return firstLookStatus;
    }

    public int getFirstLookMaxChapterNum() {
        return firstLookMaxChapterNum;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public String getDownloadPro() {
        return downloadPro;
    }

    /**
     * Takes text that is already formatted, so a caller turns a number such as 40 into "40%"
     * before setting it.
     */
    public void setDownloadPro(String downloadPro) {
        this.downloadPro = downloadPro;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
