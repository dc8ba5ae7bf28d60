/*
 * Fragment-bound view contract. showRecommendBooks delivers a RecommendNovelsBean, and
 * addCollectionSuc delivers a BaseBean for the add-to-collection result.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface INewRecommendNovelView extends BaseGeneralView<FragmentEvent> {

    void showRecommendBooks(RecommendNovelsBean model);

    void addCollectionSuc(BaseBean model);
}
