/*
 * Describes one chapter load request: a tag, the novel and current chapter ids taken from a
 * chapter item, and a list of per-chapter parameters that begins with that same chapter.
 */
package com.welsafen.android.Rainbow_novel.view.newreader.bean;

import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;

import java.util.ArrayList;
import java.util.List;

public class LoadDataParam {
    public long tag;
    public int novelId;// 小说id
    public ChapterItemDataBean chapterItemDataBean;
    public int currentChapterId;// 当前章节id
    public List<ChapterParam> list;// 章节参数

    public LoadDataParam(long tag, ChapterItemDataBean chapterItemDataBean) {
        this.tag = tag;
        this.novelId = chapterItemDataBean.getNovelId();// 小说id
        this.chapterItemDataBean = chapterItemDataBean;
        this.currentChapterId = chapterItemDataBean.getId();// 当前章节id
        // The list always starts with exactly one entry for the current chapter; other chapters
        // must be appended by callers.
        list = new ArrayList<>();
        list.add(new ChapterParam(chapterItemDataBean));
    }

    public static class ChapterParam {
        public int chapterId;
        public int chapterNumber;
        public int pageReadingProgress;
        public ChapterItemDataBean chapterItemDataBean;

        public ChapterParam(ChapterItemDataBean chapterItemDataBean) {
            chapterId = chapterItemDataBean.getId();
            chapterNumber = chapterItemDataBean.getChapterNumber();
            // Progress starts at zero, so a newly built parameter points to the chapter's first
            // page.
            pageReadingProgress = 0;
            this.chapterItemDataBean = chapterItemDataBean;
        }
    }
}
