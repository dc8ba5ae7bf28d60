/*
 * Response wrapper whose data is a plain list of books; data has both a getter and a setter, and
 * getData returns null until data is set.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class BookListBean extends BaseBean {

    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }
}
