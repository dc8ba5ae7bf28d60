/*
 * Activity view contract through which the launch screen receives splash, configuration, refreshed
 * LoginBean and S2sJumpBean data. Token refresh has two separate LoginBean callbacks. The S2s jump
 * failure carries no data, and neither do the face-rec success and failure callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.ConfigurationBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.SplashBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 开屏页面
 */
public interface ISplashView extends BaseGeneralView<ActivityEvent> {


    void showSplashInfo(SplashBean splashInfo);

    void getConfiguration(ConfigurationBean bean);

    void showRefreshToken(LoginBean bean);

    void showRefreshTokenAsyn(LoginBean bean);

    void showS2sJumpBean(S2sJumpBean bean);

    void showS2sJumpFaild();

    void showFaceRecSuc();

    void showFaceRecFaiid();
}
