/*
 * Activity view contract whose only addition is a data-less locationStatisticsSuccess notice from
 * the presenter.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IWebActivityView extends BaseGeneralView<ActivityEvent> {
    void locationStatisticsSuccess();
}
