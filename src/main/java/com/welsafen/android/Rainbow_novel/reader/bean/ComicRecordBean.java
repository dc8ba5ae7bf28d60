package com.welsafen.android.Rainbow_novel.reader.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 漫画阅读记录
 * The comic reader's chapter in one comic: one row per comic, keyed by the comic's id.
 */
@Entity
public class ComicRecordBean {

    /**
     * 漫画id
     */
    @Id
    private long novelId;

    /**
     * 当前章节id
     */
    private int chapterId;

    @Generated
    public ComicRecordBean(long novelId, int chapterId) {
        this.novelId = novelId;
        this.chapterId = chapterId;
    }

    @Generated
    public ComicRecordBean() {
    }

    public long getNovelId() {
        return this.novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
}
