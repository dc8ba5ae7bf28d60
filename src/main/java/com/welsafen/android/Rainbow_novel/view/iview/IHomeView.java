/*
 * A fragment-scoped contract whose only extra callback receives the HomeIndexBean for the home
 * screen.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IHomeView extends BaseGeneralView<FragmentEvent> {

    void showHomeIndex(HomeIndexBean bean);
}
