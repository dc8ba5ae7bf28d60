/*
 * Response whose data is one book, of the same BookItemBean type that lists use.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class BookDetailsBean extends BaseBean {

    private BookItemBean data;

    public BookItemBean getData() {
        return data;
    }
}
