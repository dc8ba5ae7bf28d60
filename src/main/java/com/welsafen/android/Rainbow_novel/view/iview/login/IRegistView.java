/*
 * Fragment registration contract in which register receives a RegistSucBean. The login,
 * sendLinkSuc and checkFissionReward methods repeat ILoginView's signatures without extending it,
 * so one fragment class can implement both.
 */
package com.welsafen.android.Rainbow_novel.view.iview.login;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.RegistSucBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 注册
 */
public interface IRegistView extends BaseGeneralView<FragmentEvent> {

    void register(RegistSucBean bean);

    void login(LoginBean baseBean);

    void sendLinkSuc(BaseBean baseBean);

    void checkFissionReward(boolean isReward);//检查裂变奖励下发
}
