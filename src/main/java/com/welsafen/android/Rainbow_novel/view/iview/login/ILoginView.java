/*
 * Fragment login contract. The presenter returns a LoginBean after login, a BaseBean after a link
 * is sent, and a flag from the fission reward check.
 */
package com.welsafen.android.Rainbow_novel.view.iview.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 登录
 */
public interface ILoginView extends BaseGeneralView<FragmentEvent> {
    void login(LoginBean bean);

    void sendLinkSuc(BaseBean baseBean);

    void checkFissionReward(boolean isReward);//检查裂变奖励下发
}
