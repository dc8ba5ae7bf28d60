/*
 * Activity-bound counterpart of INewRecommendNovelView, typed on ActivityEvent. It takes a
 * RecommendBookBean instead of a RecommendNovelsBean and keeps the same addCollectionSuc callback.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface INovelReadRmdView extends BaseGeneralView<ActivityEvent> {

    void showRecommendBooks(RecommendBookBean model);

    void addCollectionSuc(BaseBean model);
}
