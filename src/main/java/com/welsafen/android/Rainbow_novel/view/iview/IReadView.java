/*
 * Activity-bound view contract, typed on ActivityEvent. It has seven callbacks, covering book
 * details, a reading challenge, read-duration updates, first purchase, Google rating data,
 * favorite books and a limit-free offer.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.FirstPurchaseBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleRatingBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LimitFreeBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateReadTimeBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IReadView extends BaseGeneralView<ActivityEvent> {

    void showBookDetails(BookDetailsBean bookDetailsBean);

    void showActivityReadingChallengeBean(HomeActivityDoBean activityReadingChallengeBean);

    /**
     * Receives an UpdateReadTimeBean as the response to a read-duration update.
     */
    void updateReadDurationSuc(UpdateReadTimeBean updateReadTimeBean);

    void showFirstPurchaseBean(FirstPurchaseBean model);

    void showGoogleRatingBean(GoogleRatingBean model);

    void showReadingFavoriteBooks(BookListBean model);

    void showLimitFreeBean(LimitFreeBean model);
}
