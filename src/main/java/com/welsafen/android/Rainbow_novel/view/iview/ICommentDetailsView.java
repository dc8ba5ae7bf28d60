/*
 * A fragment-scoped list view over CommentReplyBean data. It adds callbacks for reporting, voting
 * on, replying to and deleting a comment or reply, plus a callback that delivers the book's
 * details.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICommentDetailsView extends BaseLomeView<CommentReplyBean, FragmentEvent> {
    void commentReportSuc(BaseBean bean);

    void addCommentVoteSuc(BaseBean bean);

    void createReplySuc(CreateReplySucBean bean);

    void deleteOwnerCommentReplySuc(BaseBean bean);

    void showBookDetails(BookDetailsBean bean);
}
