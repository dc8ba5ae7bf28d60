/*
 * One row of the chapter catalogue, also usable in a multi-type list. getItemType returns the
 * stored itemType, which stays at the default 0 unless setItemType changes it. Besides server
 * fields for price, discount, VIP and read-ahead state, the row carries locally set values: the
 * book's type, the novel id, currentReadId, unlockStatus and firstLookImg. The row is
 * Serializable, so a whole catalogue page can be serialized with it.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ChapterItemDataBean implements Serializable, MultiItemEntity {

    private int id;
    private int novelId;
    private int chapterNumber;
    private String title;
    private long publishTime;
    private String icon;
    /**
     * The book's type, copied in: 2 a comic.
     */
    private int type;
    /**
     * 1 for a paid chapter.
     */
    private int isPayment;
    /**
     * Price fields paymentAmount and originalPaymentAmount, with isDiscount and discount beside
     * them. This class never computes one from another, so each must arrive already filled.
     */
    private int paymentAmount;
    private int originalPaymentAmount;
    private int isDiscount;
    private int discount;
    private boolean unlockStatus;
    private int vipStatus;
    private int limitedTimeFreeNovel;
    /**
     * 1 for a read-ahead chapter.
     */
    private int firstLookStatus;
    /**
     * Has a setter, so a row built locally for the catalogue's read-ahead entry, itemType 1, can
     * carry the image given by ChapterListOtherDataBean.getChapterListFirstLookImg.
     */
    private String firstLookImg;
    /**
     * Id of the chapter being read, set locally to mark it in the catalogue.
     */
    private int currentReadId;
    /**
     * 0 a chapter, 1 the read-ahead entry at the end.
     */
    private int itemType;

    public int getId() {
        return id;
    }

    public int getNovelId() {
        return novelId;
    }

    /**
     * Settable, so rows can be stamped with their book's id after loading.
     */
    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public String getTitle() {
        return title;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    /**
     * Settable, so the book's type can be copied onto each row after loading; a row never stamped
     * this way keeps 0, not 2.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public int getOriginalPaymentAmount() {
        return originalPaymentAmount;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public int getDiscount() {
        return discount;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public int getLimitedTimeFreeNovel() {
        return limitedTimeFreeNovel;
    }

    public int getFirstLookStatus() {
        return firstLookStatus;
    }

    public String getFirstLookImg() {
        return firstLookImg;
    }

    public void setFirstLookImg(String firstLookImg) {
        this.firstLookImg = firstLookImg;
    }

    public int getCurrentReadId() {
        return currentReadId;
    }

    public void setCurrentReadId(int currentReadId) {
        this.currentReadId = currentReadId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored itemType rather than a constant, unlike DownloadGroupItem and
     * DownloadOptionItem. Any row that never went through setItemType reports 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
