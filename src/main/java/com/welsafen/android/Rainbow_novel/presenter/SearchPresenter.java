/*
 * Drives the search screen by passing each request to one SearchModel and routing the replies back
 * to the ISearchView. Every call ties its request to the view's lifecycle through RxLifecycle's
 * bindUntilEvent with FragmentEvent.DESTROY, so replies that arrive after the fragment is
 * destroyed are not delivered. Keyword search and author search both feed showSearchResult, so
 * whichever answers last is what the view shows. The two add calls only surface failures, and
 * every failure in this class goes both to getDataErr and to a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.PopularSearchBean;
import com.welsafen.android.Rainbow_novel.bean.SearchResultBean;
import com.welsafen.android.Rainbow_novel.model.SearchModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISearchView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BaseGeneralPresenter<ISearchView> {

    /**
     * One model instance is created with the presenter and shared by all five requests.
     */
    SearchModel searchModel = new SearchModel();

    public void search(String query) {
        // The DESTROY transformer is fetched from the view when the call starts. A successful but
        // null result is dropped without any message.
        searchModel.search(query, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SearchResultBean>() {
            @Override
            public void onGSuccess(SearchResultBean data) {
                if (data != null) {
                    getView().showSearchResult(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                getView().showToast(errorMgs);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    public void collectionSearch(String authorId) {
        // This handles replies the same way as search, but keyed by an author id. Its results land
        // in the same showSearchResult sink, so the view cannot tell which of the two requests
        // filled it.
        searchModel.collectionSearch(authorId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SearchResultBean>() {
            @Override
            public void onGSuccess(SearchResultBean data) {
                if (data != null) {
                    getView().showSearchResult(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                getView().showToast(errorMgs);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    public void addSearchDataCount(int weekday) {
        // The success body is ignored, so the user only sees this request when it fails.
        searchModel.addSearchDataCount(weekday, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean data) {

            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                getView().showToast(errorMgs);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    public void addSearchData(String searchWord, String systemVersion, String appVersion) {
        // Records a search word together with system and app version strings. Success is ignored,
        // and only a failure produces an error and a toast.
        searchModel.addSearchData(searchWord, systemVersion, appVersion, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean data) {

            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                getView().showToast(errorMgs);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    public void popularSearch() {
        searchModel.popularSearch(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<PopularSearchBean>() {
            @Override
            public void onGSuccess(PopularSearchBean data) {
                // Unlike the other handlers here, the result is forwarded with no null check, so
                // showPopularSearch has to cope with a null argument.
                getView().showPopularSearch(data);
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                getView().showToast(errorMgs);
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
