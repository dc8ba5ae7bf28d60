/*
 * Fragment view contract that receives one SpDetailBean through showSpRecordBean, besides the
 * shared BaseGeneralView callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.SpDetailBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISpRecordView extends BaseGeneralView<FragmentEvent> {
    void showSpRecordBean(SpDetailBean mBean);
}
