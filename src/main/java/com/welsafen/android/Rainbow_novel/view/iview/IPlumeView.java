/*
 * Fragment-bound view contract with six callbacks: score and duration, the sign-in list, a
 * score-expiry prompt, daily missions, a video ad reward check, and sign-in success.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.DailyMissionsBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreAndDurationBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreExpireBean;
import com.welsafen.android.Rainbow_novel.bean.SignInListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IPlumeView extends BaseGeneralView<FragmentEvent> {

    void showScoreAndDuration(ScoreAndDurationBean scoreAndDurationBean);

    void showSignInListBean(SignInListBean signInListBean);

    void scoreExpirePrompt(ScoreExpireBean scoreExpireBean);

    void showDailyMissions(DailyMissionsBean dailyMissionsBean);

    /**
     * Receives a plain BaseBean rather than a dedicated reward type.
     */
    void showCheckVideoAdRewards(BaseBean baseBean);

    /**
     * Takes the same SignInSucBean as the IMainView method of the same name.
     */
    void signInSuccess(SignInSucBean signInSucBean);
}
