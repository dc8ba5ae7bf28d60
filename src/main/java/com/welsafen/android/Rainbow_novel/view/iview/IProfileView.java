/*
 * Fragment-bound view contract. showConfig delivers a ConfigBean, while changeInfoSuc and
 * changeNameSuc each receive a BaseBean result for an info change or a name change.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IProfileView extends BaseGeneralView<FragmentEvent> {

    void showConfig(ConfigBean configBean);

    void changeInfoSuc(BaseBean mac);
    void changeNameSuc(BaseBean mac);
}
