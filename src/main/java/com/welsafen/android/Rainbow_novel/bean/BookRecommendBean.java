/*
 * Response wrapper that carries a single book item as its data, with no setter.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class BookRecommendBean extends BaseBean {

    private BookItemBean data;

    public BookItemBean getData() {
        return data;
    }
}
