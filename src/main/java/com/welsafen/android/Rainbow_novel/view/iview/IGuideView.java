/*
 * An activity-scoped contract with two callbacks: one receives the guide's tag data as a
 * GuideRmdTagBean, the other an S2sJumpBean.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.GuideRmdTagBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGuideView extends BaseGeneralView<ActivityEvent> {

    void showGuideRmdTags(GuideRmdTagBean bean);

    void showS2sJumpBean(S2sJumpBean bean);
}
