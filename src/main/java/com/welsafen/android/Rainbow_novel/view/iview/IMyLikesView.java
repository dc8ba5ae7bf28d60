/*
 * Has the same shape as IMyCommentView but extends BaseLomeView with MylikesBean and FragmentEvent
 * as its type arguments. It adds callbacks for a created reply and a comment vote.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.MylikesBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyLikesView extends BaseLomeView<MylikesBean,FragmentEvent> {

    void createReplySuc(CreateReplySucBean replySuc);

    void addCommentVoteSuc(BaseBean vote);
}
