/*
 * A view contract for a book screen. Unlike most contracts here, it is bound to RxLifecycle's
 * ActivityEvent, not FragmentEvent. Its callbacks deliver fan lists, book details, comments,
 * comment statistics, share info, download checks and gift-and-vote data. Other callbacks report
 * success for voting, collecting, reporting, creating and deleting comments or replies. Each
 * result arrives through its own method, so the implementer never has to tell two kinds of
 * response apart from the bean alone.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.SelectedCommentsBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IBookDetailsView extends BaseGeneralView<ActivityEvent> {

    void showFansList(FansListBean bean);

    void showBookDetails(BookDetailsBean bookDetailsBean);

    /**
     * A second callback that also takes a BookDetailsBean, kept apart from showBookDetails so the
     * two deliveries can be handled differently.
     */
    void showBookDetailLists(BookDetailsBean bookDetailsBean);

    void voteSuc(BaseBean bean);

    void addCollectionSuc(BaseBean bean);

    void showBookComments(BookCommentBean bean);

    void showSelectComments(SelectedCommentsBean bean);

    void addCommentVoteSuc(BaseBean bean);

    void showCommentStat(CommentStat bean);

    void commentReportSuc(BaseBean bean);

    void createCommentSuc(CreateCommentSucBean bean);

    void createReplySuc(CreateReplySucBean bean);

    /**
     * The type string comes back together with the download-check bean, so one callback can serve
     * more than one caller of the check.
     */
    void showCheckDownloadBean(CheckDownloadBean bean, String type);

    void deleteOwnerCommentReplySuc(BaseBean bean);

    void showSharePath(ShareInfoBean bean);

    /**
     * Unlike the other callbacks, this one also receives an int page alongside the gift-and-vote
     * bean.
     */
    void showGiftAndVotes(GiftAndVoteBean bean, int page);
}
