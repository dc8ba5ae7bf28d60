/*
 * Bundles three values: a subscription flag, a book item and a read-progress request body. All
 * three are given together to the constructor, and each can be read or replaced through its own
 * getter and setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;

public class BookBackRx {
    private UpdateReadProgressRe updateReadProgressRe;
    private BookItemBean bookItemBean;
    private boolean subscribed;

    /**
     * The parameters arrive as flag, book, progress, which differs from the order the fields are
     * declared in; callers must follow this parameter order.
     */
    public BookBackRx(boolean subscribed, BookItemBean bookItemBean, UpdateReadProgressRe updateReadProgressRe) {
        this.subscribed = subscribed;
        this.updateReadProgressRe = updateReadProgressRe;
        this.bookItemBean=bookItemBean;
    }

    public BookItemBean getBookItemBean() {
        return bookItemBean;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        this.bookItemBean = bookItemBean;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public UpdateReadProgressRe getUpdateReadProgressRe() {
        return updateReadProgressRe;
    }

    public void setUpdateReadProgressRe(UpdateReadProgressRe updateReadProgressRe) {
        this.updateReadProgressRe = updateReadProgressRe;
    }

}
