/*
 * A fragment-scoped contract for the bookshelf screen. It receives the collection and recommended
 * lists, recommendation data and removal results. It also covers download checks, batch-download
 * success, catalogues, notification toggles, sign-in data and sign-in success, the chapters
 * downloaded so far, and a reading countdown. Both the collection list and the recommended list
 * arrive as a BookListBean, which is why each has its own method.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.BookRecommendBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;
import com.welsafen.android.Rainbow_novel.bean.ReadingCountDownBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public interface ICollectionView extends BaseGeneralView<FragmentEvent> {

    void showCollectionList(BookListBean bookListBean);

    void showRecommendBookListBean(BookListBean bookListBean);

    void showBookRecommendBean(BookRecommendBean bookRecommendBean);

    void delCollectionSuc(BaseBean baseBean);

    void showCheckDownloadBean(CheckDownloadBean bean, String type);

    /**
     * Besides the catalogue, the implementer gets back an int type and an autoSort flag, so it can
     * choose how to handle the chapters it received.
     */
    void showBookCatalogue(ChapterBean bean, int type, boolean autoSort);

    void showBatchDownloadSuc(BaseBean baseBean);

    /**
     * The list position and the isOpen value come back with the result, so the implementer can
     * update the matching row without searching for it.
     */
    void showNotificationSwitch(BaseBean baseBean, int position, int isOpen);

    void showIndexSignData(IndexSignIn indexSignData);

    void signInSuccess(SignInSucBean data);

    void showAllDownloadChapters(List<ChapterBean> bean);

    void showReadingCountDown(ReadingCountDownBean data);
}
