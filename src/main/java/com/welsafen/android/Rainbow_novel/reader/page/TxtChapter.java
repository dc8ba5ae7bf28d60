package com.welsafen.android.Rainbow_novel.reader.page;

/**
 * A chapter of the catalogue as the page loader keeps it (copied from BookChapterBean).
 */
public class TxtChapter {
    public String bookId;
    public String title;
    public String id;
    public String translator;
    public int number;
    public int isPayment;
    public int paymentAmount;
    public boolean unlockStatus;
    public int isDiscount;
    public int originalPaymentAmount;
    public int discount;
    /**
     * The cached copy is still the locked preview, so the chapter is fetched again.
     */
    public boolean needPayment;
}
