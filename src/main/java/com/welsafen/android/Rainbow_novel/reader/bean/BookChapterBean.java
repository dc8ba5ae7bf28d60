package com.welsafen.android.Rainbow_novel.reader.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 书籍章节
 * One chapter of a book's catalogue. The same row serves a stored book (CollBookBean, joined by
 * bookId) and a queued download (DownloadTaskBean, joined by taskName).
 */
@Entity
public class BookChapterBean {

    /**
     * 章节id
     */
    @Id
    private String id;

    /**
     * 所属书籍id
     */
    private String bookId;

    /**
     * 所属下载任务
     */
    private String taskName;

    private String title;

    private String translator;

    /**
     * 章节序号
     */
    private int number;

    /**
     * 1 means a paid chapter.
     */
    private int isPayment;

    private int paymentAmount;

    private boolean unlockStatus;

    private int isDiscount;

    private int originalPaymentAmount;

    /**
     * Discount in percent.
     */
    private int discount;

    @Generated
    public BookChapterBean(String id, String bookId, String taskName, String title, String translator,
            int number, int isPayment, int paymentAmount, boolean unlockStatus, int isDiscount,
            int originalPaymentAmount, int discount) {
        this.id = id;
        this.bookId = bookId;
        this.taskName = taskName;
        this.title = title;
        this.translator = translator;
        this.number = number;
        this.isPayment = isPayment;
        this.paymentAmount = paymentAmount;
        this.unlockStatus = unlockStatus;
        this.isDiscount = isDiscount;
        this.originalPaymentAmount = originalPaymentAmount;
        this.discount = discount;
    }

    @Generated
    public BookChapterBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTranslator() {
        return this.translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsPayment() {
        return this.isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }

    public int getPaymentAmount() {
        return this.paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public boolean isUnlockStatus() {
        return this.unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public int getIsDiscount() {
        return this.isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getOriginalPaymentAmount() {
        return this.originalPaymentAmount;
    }

    public void setOriginalPaymentAmount(int originalPaymentAmount) {
        this.originalPaymentAmount = originalPaymentAmount;
    }

    public int getDiscount() {
        return this.discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
