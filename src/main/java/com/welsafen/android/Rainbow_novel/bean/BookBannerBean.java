/*
 * Response whose data is a bare list of books rather than a wrapper object.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class BookBannerBean extends BaseBean {

    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }
}
