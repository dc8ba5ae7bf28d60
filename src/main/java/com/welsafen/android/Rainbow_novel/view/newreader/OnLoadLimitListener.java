package com.welsafen.android.Rainbow_novel.view.newreader;

/**
 * 章节限制
 */

public interface OnLoadLimitListener {


    /**
     * 没有上章
     */
    void onNoPre();

    /**
     * 没有下章
     */
    void onNoNext();
}
