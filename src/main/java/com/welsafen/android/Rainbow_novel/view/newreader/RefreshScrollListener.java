/*
 * Callbacks from a BookScrollContentView in scroll mode: requests for the next or previous
 * content, notices that none exists, scroll offsets, and a notice when loaded content changes.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public interface RefreshScrollListener {

    public void onLoadMore(BookScrollContentView bookScrollContentView);

    public void onRefresh(BookScrollContentView bookScrollContentView);

    public void onNoPre();

    public void onNoNext();

    void onScrollChanged(BookScrollContentView view, int l, int t, int oldl, int oldt);
    /**
     * 上下滑动页面修改监听
     * @param isRefresh 是否是刷新的正文
     */
    public void onLoadChangeListener(BookScrollContentView view, boolean isRefresh);
}
