/*
 * Fragment-bound view contract with two callbacks: showSearchResult delivers a SearchResultBean,
 * and showPopularSearch delivers a PopularSearchBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.PopularSearchBean;
import com.welsafen.android.Rainbow_novel.bean.SearchResultBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISearchView extends BaseGeneralView<FragmentEvent> {
    void showSearchResult(SearchResultBean searchResultBean);

    void showPopularSearch(PopularSearchBean popularSearchBean);
}
