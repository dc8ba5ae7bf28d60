/*
 * A BaseGeneralView tied to RxLifecycle's FragmentEvent lifecycle type. It adds no methods, so
 * implementers get only the base contract.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FGeneralView extends BaseGeneralView<FragmentEvent> {
}
