package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ReadHistoryBean extends BaseBean {

    /**
     * The books read lately, the latest first, each with the chapter read last
     * (currentChapterId, currentChapterNumber).
     */
    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }
}
