/*
 * Keeps, per request tag, which content view and which chapter and page were on screen when a load
 * was started. Entries live in one static map shared by all callers until remove is called for
 * their tag.
 */
package com.welsafen.android.Rainbow_novel.view.newreader.bean;

import com.welsafen.android.Rainbow_novel.view.newreader.BaseBookContentView;

import java.util.HashMap;
import java.util.Map;

public class SwitchViewLoadBean {
    private static final Map<Long, SwitchViewLoadBean> CACHE_MAP = new HashMap<>();
    public BaseBookContentView bookContentView;
    public long tag;
    public int chapterIndex;// 当前上屏幕的章节index
    public int pageIndex;// 当前上屏幕的页数

    private SwitchViewLoadBean(BaseBookContentView bookContentView, long tag, int chapterIndex, int pageIndex) {
        this.bookContentView = bookContentView;
        this.tag = tag;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }

    public static void cacheCurrentReq(BaseBookContentView bookContentView, long tag, int chapterIndex, int pageIndex) {
        // A second call with the same tag replaces the earlier entry.
        CACHE_MAP.put(tag, new SwitchViewLoadBean(bookContentView, tag, chapterIndex, pageIndex));
    }

    public static void remove(long tag) {
        // Removing a tag that was never cached does nothing.
        if (CACHE_MAP.containsKey(tag)) {
            CACHE_MAP.remove(tag);
        }
    }

    public static SwitchViewLoadBean getCacheReq(long tag) {
        // Returns null when nothing is cached for the tag.
        return CACHE_MAP.get(tag);
    }
}
