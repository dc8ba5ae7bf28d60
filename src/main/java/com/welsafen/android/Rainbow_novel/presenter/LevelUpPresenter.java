/*
 * Fetches the level-up task list for a fragment-hosted view from LevelModel and hands it to
 * showLevelUpList. On failure it reports the error to getDataErr and shows the description as a
 * toast. The request is bound to the fragment's DESTROY event.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.LevelUpBean;
import com.welsafen.android.Rainbow_novel.model.LevelModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILevelUpView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class LevelUpPresenter extends BaseGeneralPresenter<ILevelUpView> {

    LevelModel levelModel=new LevelModel();

    public void getLevelUpTask(){
        // Unlike every other callback in these presenters, this one is built with DialogPyte.FRIST
        // rather than DialogPyte.NO. What that mode changes is decided inside GeneralApiCallback.
        levelModel.getLevelUpTask(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LevelUpBean>(DialogPyte.FRIST) {


            @Override
            public void onGSuccess(LevelUpBean user) {
                // There is no null check, so the bean is handed to the view exactly as received.
                getView().showLevelUpList(user);

            }

            @Override
            public void onGFailure(String desc, Object o) {
                getView().getDataErr(desc,o);
                getView().showToast(desc);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }
}
