/*
 * Fragment-bound view contract for a reader, the largest in this package. Its callbacks deliver
 * chapter content, catalogues, unlock results, auto-unlock status, comment counts, download
 * checks, sharing, recommendations and fission activity data. Several results come in pairs with a
 * New variant, such as showReadContent and showNewReadContent, or showCatalogue and
 * showCatalogueNew.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.FirstLookChapterBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadChapterNetDataBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface INovelReadView extends BaseGeneralView<FragmentEvent> {

    void showRecommendBooks(RecommendBookBean model);

    void showSharePath(ShareInfoBean model);

    /**
     * The boolean travels beside the content bean, so the implementation can branch on it without
     * the bean having to carry it.
     */
    void showReadContent(ChapterContentBean model, boolean chapterIsCache);

    void unLockChapterSuc(UnLockChapterSuc model);

    void showChapterBroken(ChapterBrokenBean model);

    void showCatalogue(ChapterBean model);

    void showChapterAutoStatus(ChapterAutoUnLockStatusBean model);

    void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean model);

    void showReadThreeChapter(ReadThreeChaptersBean model);

    void showNewReadContent(LoadChapterNetDataBean model);

    /**
     * The error carries the chapterId as a long alongside the message, so the implementation can
     * match the failure to a specific chapter.
     */
    void showNewReadContentError(String msg, long chapterId);

    void showChapterCommentNum(ChapterCommentNumBean model);

    void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, String model);

    void showUnLockChapterByAdSuc(UnLockChapterSuc model);

    /**
     * Receives only an int error code, not a bean.
     */
    void fissionUserActivityReward(int errCode);

    void queryFissionUserActivityTask(FissionUserActivityTaskBean model);

    /**
     * position is passed with the bean so the implementation can relate the unlock info to an item
     * position.
     */
    void showUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean, int position);

    void showUnlockMoreDoBean(BaseBean model);
    /**
     * Besides the message, the catalogue error carries an int code and an isShowErrorTips flag,
     * which lets whoever calls it control whether tips appear.
     */
    void showBookCatalogueError(String msg, int code, boolean isShowErrorTips);

    void showCatalogueNew(FirstLookChapterBean model, boolean isFirstLook);
}
