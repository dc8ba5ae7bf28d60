/*
 * A fragment-scoped contract for the reading screen. Its callbacks cover recommendations and the
 * read-three-chapters data, the catalogue and broken-chapter info, and the current chapter's
 * content and the whole book's chapter content list. They also cover unlocking (by ad, by
 * purchase, or through unlock-more info), share paths, download checks, comment counts, the
 * auto-unlock status and a fission activity task with its reward. Unlocking has separate success
 * callbacks for the ad path and the direct path, even though both carry an UnLockChapterSuc.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public interface IComicReadView extends BaseGeneralView<FragmentEvent> {

    void showRecommendBooks(RecommendBookBean bean);

    void showReadThreeChapter(ReadThreeChaptersBean bean);

    void showCatalogue(ChapterBean bean);

    void showChapterBroken(ChapterBrokenBean bean);

    void showCurrentContent(ChapterContentBean bean);

    /**
     * Receives a whole list of ChapterContentDataBean entries at once, rather than the single
     * ChapterContentBean that showCurrentContent gets.
     */
    void showAllBookCatalogue(List<ChapterContentDataBean> bean);

    void showUnlockMoreInfoBean(UnlockMoreInfoBean bean);

    void showUnLockChapterByAdSuc(UnLockChapterSuc bean);

    void showUnlockMoreDoBean(BaseBean bean);

    void unLockChapterSuc(UnLockChapterSuc bean);

    void showSharePath(ShareInfoBean bean);

    void showCheckDownload(CheckDownloadBean bean);

    void showChapterCommentNum(ChapterCommentNumBean bean);

    /**
     * showChapterAutoStatus and setChapterAutoStatusSuc take the same bean type, so which method
     * is called is what separates a status query from a status change.
     */
    void showChapterAutoStatus(ChapterAutoUnLockStatusBean bean);

    void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean bean);

    void queryFissionUserActivityTask(FissionUserActivityTaskBean bean);

    /**
     * The reward arrives as a bare int, not a bean, unlike every other callback in this contract.
     */
    void fissionUserActivityReward(int bean);
}
