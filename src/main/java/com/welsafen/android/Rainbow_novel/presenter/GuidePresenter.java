/*
 * Fetches onboarding data for an activity-hosted view from one ConfigModel: the recommended guide
 * tags, and an ad jump result built from a caller-supplied map. Each request hands the model a
 * transformer from bindUntilEvent(ActivityEvent.DESTROY), so the request can be ended when the
 * activity is destroyed. A success goes to a view-specific show method. A failure calls getDataErr
 * first and then shows the same description as a toast. The finish and subscribe hooks are left
 * empty.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.GuideRmdTagBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.model.ConfigModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IGuideView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GuidePresenter extends BaseGeneralPresenter<IGuideView> {

    /**
     * A single model instance serves both requests of this presenter.
     */
    ConfigModel configModel = new ConfigModel();

    public void getGuideRmdTags(){
        configModel.getGuideRmdTags(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GuideRmdTagBean>(DialogPyte.NO) {


            @Override
            public void onGSuccess(GuideRmdTagBean user) {
                // A null bean is dropped silently, and the view gets neither a show call nor an
                // error.
                if(user != null)getView().showGuideRmdTags(user);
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

    public void appAdS2sJump(Map bodyMap){
        // The raw map is turned into a request body by getDufRequestBody before sending. Unlike
        // getGuideRmdTags, the result is passed to showS2sJumpBean without a null check.
        configModel.appAdS2sJump(getDufRequestBody(bodyMap),getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<S2sJumpBean>(DialogPyte.NO) {


            @Override
            public void onGSuccess(S2sJumpBean user) {
                getView().showS2sJumpBean(user);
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
