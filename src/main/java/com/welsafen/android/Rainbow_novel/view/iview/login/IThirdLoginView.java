/*
 * Activity view contract, unlike the fragment-bound login views, that receives the LoginBean of a
 * third-party sign-in and the fission reward flag.
 */
package com.welsafen.android.Rainbow_novel.view.iview.login;

import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 第三方登录
 */
public interface IThirdLoginView extends BaseGeneralView<ActivityEvent> {
    void thirdLogin(LoginBean bean);
    
    void checkFissionReward(boolean isReward);//检查裂变奖励下发
}
