/*
 * Fragment view contract that adds one data-less changeSuccess callback to the shared
 * BaseGeneralView ones.
 */
package com.welsafen.android.Rainbow_novel.view.iview.login;

import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IChangePwdView extends BaseGeneralView<FragmentEvent> {
    void changeSuccess();
}
