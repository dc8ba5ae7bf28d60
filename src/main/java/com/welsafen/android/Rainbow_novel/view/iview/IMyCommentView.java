/*
 * Extends BaseLomeView with MyCommentReplyBean as its first type argument and FragmentEvent as the
 * lifecycle type. It then adds callbacks for a created reply, a deleted comment reply and a
 * comment vote.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.MyCommentReplyBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyCommentView extends BaseLomeView<MyCommentReplyBean,FragmentEvent> {

    void createReplySuc(CreateReplySucBean replySuc);

    void deleteCommentReplySuc(BaseBean comment);

    void addCommentVoteSuc(BaseBean vote);
}
