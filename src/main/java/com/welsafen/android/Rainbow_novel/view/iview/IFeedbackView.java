/*
 * A fragment-scoped contract with two callbacks: getFeedback receives an UpdateFeedbackBean, and
 * showQuestion receives a ConfigBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateFeedbackBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFeedbackView extends BaseGeneralView<FragmentEvent> {

    void getFeedback(UpdateFeedbackBean bean);

    void showQuestion(ConfigBean bean);
}
