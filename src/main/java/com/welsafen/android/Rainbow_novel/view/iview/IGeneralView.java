/*
 * Unlike the other contracts here, this one extends IBaseView directly instead of BaseGeneralView,
 * and its lifecycle type is ActivityEvent.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.selvenor.base.IBaseView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGeneralView extends IBaseView<ActivityEvent> {
}
