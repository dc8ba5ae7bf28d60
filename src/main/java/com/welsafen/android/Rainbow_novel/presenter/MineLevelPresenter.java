/*
 * Presenter for a user-level screen. getMineLevel loads a MineLevelBean for a user id, and
 * getRewardScore sends a user id and mission id and gets a BaseBean back. Both go through
 * LevelModel, bound to the fragment's DESTROY event. On failure each calls getDataErr and then
 * shows the same message as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.MineLevelBean;
import com.welsafen.android.Rainbow_novel.model.LevelModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMineLevelView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MineLevelPresenter extends BaseGeneralPresenter<IMineLevelView> {

    LevelModel levelModel = new LevelModel();

    public void getMineLevel(String userId){
        // The callback is built with DialogPyte.FRIST, while getRewardScore uses NO. The result
        // goes to showMineLevel without a null check.
        levelModel.getMineLevel(userId,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.FRIST) {
            @Override
            public void onGSuccess(Object data) {
                MineLevelBean bean = (MineLevelBean) data;
                getView().showMineLevel(bean);
            }

            @Override
            public void onGFailure(String message, Object cause) {
                getView().getDataErr(message, cause);
                getView().showToast(message);
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * The user id is an int here, but a String in getMineLevel. The plain BaseBean response goes
     * straight to the view's getRewardScore.
     */
    public void getRewardScore(int userId, String missionId){
        levelModel.getRewardScore(userId, missionId,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(Object data) {
                BaseBean bean = (BaseBean) data;
                getView().getRewardScore(bean);
            }

            @Override
            public void onGFailure(String message, Object cause) {
                getView().getDataErr(message, cause);
                getView().showToast(message);
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
