/*
 * Loads the ranking categories and a ranking list for the IRankingView through a RankModel, with
 * both requests bound to the fragment's DESTROY event. These callbacks use the no-argument
 * GeneralApiCallback constructor. A failure here only shows a toast and never calls getDataErr on
 * the view.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.RankingListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingTypesBean;
import com.welsafen.android.Rainbow_novel.model.RankModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IRankingView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RankingPresenter extends BaseGeneralPresenter<IRankingView> {

    RankModel rankModel = new RankModel();

    /**
     * The callback captures position and passes it back unchanged with the types, so the view gets
     * the value it supplied alongside a response that arrives later.
     */
    public void getRankingTypes(int position) {
        rankModel.getRankingTypes(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RankingTypesBean>() {
            @Override
            public void onGSuccess(RankingTypesBean data) {
                if (data != null)
                    getView().getRankingTypes(data, position);
            }

            @Override
            public void onGFailure(String err, Object data) {
                getView().showToast(err);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable d) {
            }
        });
    }


    public void getRankingList(Map<String, Object> param) {
        // The caller's map becomes the request body through getDufRequestBody; no keys are added
        // here, so the caller must supply every parameter.
        rankModel.getRankingList(getDufRequestBody(param), getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RankingListBean>() {
            @Override
            public void onGSuccess(RankingListBean data) {
                // Null data is ignored, and failures only toast, so the view gets no list callback
                // in either case.
                if (data != null)
                    getView().getRankingList(data);
            }

            @Override
            public void onGFailure(String err, Object data) {
                getView().showToast(err);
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
