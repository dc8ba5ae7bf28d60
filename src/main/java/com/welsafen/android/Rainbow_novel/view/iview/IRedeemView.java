/*
 * Fragment-bound view contract that declares nothing beyond what BaseGeneralView provides.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRedeemView extends BaseGeneralView<FragmentEvent> {
}
