/*
 * Fragment list contract for SpRecordBean pages that adds nothing to BaseLomeView's success and
 * error callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.SpRecordBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISpRecordListView extends BaseLomeView<SpRecordBean,FragmentEvent> {
}
