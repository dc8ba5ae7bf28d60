/*
 * One chapter row under a DownloadGroupItem, filled field by field through setters. discount,
 * isDiscount and originalPaymentAmount have setters but no getters, so they are only stored. The
 * other fields can be read back. status records the row's selection and download state and changes
 * only through setStatus.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One chapter in the download list (item type 1).
 */
public class DownloadOptionItem implements MultiItemEntity {

    private int id;
    private int novelId;
    private int chapterNumber;
    private String title;
    private int discount;
    private int isDiscount;
    /**
     * 1 for a paid chapter.
     */
    private int isPayment;
    private int originalPaymentAmount;
    private int paymentAmount;
    /**
     * isPayment and unlockStatus are separate flags. A row with isPayment 1 and unlockStatus false
     * is a paid chapter that is not yet unlocked.
     */
    private boolean unlockStatus;
    /**
     * 0 not selected, 1 selected, 2 downloaded.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }

    public void setOriginalPaymentAmount(int originalPaymentAmount) {
        this.originalPaymentAmount = originalPaymentAmount;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int and nothing checks the range, so callers must keep it to 0, 1 or 2, for
     * example setting 2 once the chapter has downloaded.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        // Constant 1, which tells chapter rows apart from group rows, whose getItemType returns 0.
        return 1;
    }
}
