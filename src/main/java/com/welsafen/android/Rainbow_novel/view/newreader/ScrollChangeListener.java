/*
 * Callback for a page's scroll offset changes.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public interface ScrollChangeListener {
    /**
     * scroll页面上下监听
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt);

}
