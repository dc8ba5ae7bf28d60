/*
 * A book list with no setter, so data stays null unless it is mapped in.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 首次推荐的书
 */
public class RecommendNovelsBean extends BaseBean {

    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }
}
