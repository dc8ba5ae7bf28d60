/*
 * Loads categories and submits the user's chosen ones, both through one LikeModel instance. Each
 * request is bound to the fragment's DESTROY event. A success reaches ILikeTagView only when the
 * returned bean is non-null. A failure is reported through getDataErr and also shown as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryBean;
import com.welsafen.android.Rainbow_novel.model.LikeModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikeTagView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LikeTagPresenter extends BaseGeneralPresenter<ILikeTagView> {

    LikeModel likeModel = new LikeModel();

    /**
     * Takes no arguments, so every call repeats the same request, and each non-null result
     * replaces what showTagList last received.
     */
    public void getCategories(){
        likeModel.getCategories(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CategoryBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(CategoryBean data) {
                        // A null CategoryBean counts as success but leaves the view untouched, so
                        // showTagList never receives null.
                        if(data != null){
                            getView().showTagList(data);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Whatever string param holds becomes the value of the single field categoryIds.
     * getDufRequestBody then turns that one-entry map into the request body. whichView and token
     * go to the model unchanged.
     */
    public void setUserLikeTag(String param, int whichView, String token){
        Map<String, String> map = new HashMap<>();
        map.put("categoryIds", param);
        likeModel.setUserLikeTag(getDufRequestBody(map), whichView, token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(BaseBean data) {
                        // As in getCategories, a null BaseBean is dropped, so setLikeTagSuc is
                        // called only with a non-null result.
                        if(data != null){
                            getView().setLikeTagSuc(data);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}
