/*
 * Response wrapper for one chapter's content; the setter lets data be replaced after construction.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class ChapterContentBean extends BaseBean {

    private ChapterContentDataBean data;

    public ChapterContentDataBean getData() {
        return data;
    }

    public void setData(ChapterContentDataBean data) {
        this.data = data;
    }
}
