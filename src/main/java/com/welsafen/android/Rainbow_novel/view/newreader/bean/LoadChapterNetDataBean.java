/*
 * Holds the chapter contents returned for one load request, copying the request's tag so results
 * can be matched back to it.
 */
package com.welsafen.android.Rainbow_novel.view.newreader.bean;

import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;

import java.util.ArrayList;
import java.util.List;

public class LoadChapterNetDataBean {
    public long tag;
    public LoadDataParam loadDataParam;
    public List<ChapterContentBean> list;

    public LoadChapterNetDataBean(LoadDataParam loadDataParam) {
        this.tag = loadDataParam.tag;
        this.loadDataParam = loadDataParam;
        list = new ArrayList<>();
    }
}
