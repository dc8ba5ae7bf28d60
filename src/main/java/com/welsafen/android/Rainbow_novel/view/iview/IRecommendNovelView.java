/*
 * Fragment-bound view contract with one callback, showRecommendBooks, which takes a
 * RecommendNovelsBean. INewRecommendNovelView declares the same method and adds addCollectionSuc.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRecommendNovelView extends BaseGeneralView<FragmentEvent> {
    void showRecommendBooks(RecommendNovelsBean model);
}
