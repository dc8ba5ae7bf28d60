/*
 * A fragment-scoped list view over BookCommentBean data. It adds callbacks for creating a comment,
 * creating a reply, voting, comment statistics, reporting and deleting one's own comment or reply.
 * These are the same result callbacks IBookDetailsView declares, but here the comment list itself
 * comes through BaseLomeView.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICommentView extends BaseLomeView<BookCommentBean, FragmentEvent> {

    void createCommentSuc(CreateCommentSucBean createCommentSucBean);

    void createReplySuc(CreateReplySucBean bean);

    void addCommentVoteSuc(BaseBean bean);

    void showCommentStat(CommentStat bean);

    void commentReportSuc(BaseBean bean);

    void deleteOwnerCommentReplySuc(BaseBean bean);
}
