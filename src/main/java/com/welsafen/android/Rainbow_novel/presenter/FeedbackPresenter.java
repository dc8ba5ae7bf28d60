/*
 * Loads feedback questions and submits feedback for an IFeedbackView through one FeedbackModel.
 * Both requests are bound to the view until FragmentEvent.DESTROY and build their callbacks with
 * the default constructor. The two callbacks treat results and failures the same way.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateFeedbackBean;
import com.welsafen.android.Rainbow_novel.model.FeedbackModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IFeedbackView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BaseGeneralPresenter<IFeedbackView> {
    FeedbackModel feedbackModel = new FeedbackModel ();

    /**
     * Takes no parameters, so the questions are fetched without a token or book id; a non-null
     * ConfigBean reply is passed to showQuestion.
     */
    public void getFeedbackQuestion() {
        feedbackModel.getFeedbackQuestion (getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<ConfigBean> () {
                    @Override
                    public void onGSuccess(ConfigBean baseBean) {
                        if (baseBean != null) {
                            getView ().showQuestion (baseBean);
                        }
                    }

                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                        getView ().showToast (message);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }


    /**
     * The caller builds the whole RequestBody and this method passes it on unchanged; there is no
     * map or getDufRequestBody step here, unlike the catalogue request in DownloadPresenter.
     */
    public void getFeedback(RequestBody body) {
        feedbackModel.getFeedback (body,getView ().bindUntilEvent (FragmentEvent.DESTROY),
                new GeneralApiCallback<UpdateFeedbackBean> () {
                    @Override
                    public void onGSuccess(UpdateFeedbackBean baseBean) {
                        if (baseBean != null) {
                            getView ().getFeedback (baseBean);
                        }
                    }

                    // A failure is both reported and shown as a toast. A null bean is
                    // dropped.
                    @Override
                    public void onGFailure(String message, Object data) {
                        getView ().getDataErr (message, data);
                        getView ().showToast (message);
                    }

                    // Finish and subscribe are empty, so no Disposable is kept and the only
                    // cancellation visible is the lifecycle binding.
                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }
}
