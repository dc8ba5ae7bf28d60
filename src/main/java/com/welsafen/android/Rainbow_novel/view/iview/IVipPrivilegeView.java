/*
 * Fragment view contract with only BaseGeneralView's toast, error and loading-dialog callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IVipPrivilegeView extends BaseGeneralView<FragmentEvent> {
}
