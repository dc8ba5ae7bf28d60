/*
 * Holds one download progress report in plain mutable fields with no checks; a report made without
 * setStatus carries status 0, the same value as a failed chapter, and progress and chapterSize
 * also start at 0.
 */
package com.welsafen.android.Rainbow_novel.reader.download;

/**
 * 下载进度事件
 * status: 0 chapter failed, 1 chapter saved, 2 error, 3 task finished.
 */
public class DownProgressEvent {

    /**
     * Book id kept as text; null until set.
     */
    private String novelId;

    private String chapterId;

    /**
     * Only the four codes in the class comment have a meaning; nothing here rejects other values.
     */
    private int status;

    /**
     * 已处理的章节数
     */
    private int progress;

    /**
     * 任务的章节总数
     */
    private int chapterSize;

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }
}
