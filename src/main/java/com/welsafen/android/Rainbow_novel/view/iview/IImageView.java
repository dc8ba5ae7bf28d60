/*
 * A BaseGeneralView fixed to FragmentEvent with no methods of its own, the same shape as
 * FGeneralView.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IImageView extends BaseGeneralView<FragmentEvent> {
}
