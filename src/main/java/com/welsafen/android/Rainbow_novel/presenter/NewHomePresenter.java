/*
 * Requests four kinds of home-screen data for an INewHomeView: modules, data for given modules, a
 * paged list of daily updates and a head banner. Each public method starts one request on the
 * shared NewHomeModel, binds it to the fragment's DESTROY event through RxLifecycle, and sends the
 * answer back to the view. All four handle results the same way. A non-null bean goes to its
 * matching view method, and a failure goes to getDataErr and is then shown as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.GetNewHomeModuleBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeHeadBannerBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.model.NewHomeModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.INewHomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class NewHomePresenter extends BaseGeneralPresenter<INewHomeView> {
    /**
     * One model per presenter, shared by all four requests; it is created with the presenter, so
     * no setup call is needed before the first request.
     */
    NewHomeModel newHomeModel = new NewHomeModel();

    /**
     * Takes no input. getView() must return an attached view here and again when the callback
     * runs, since both the lifecycle binding and the delivery go through it.
     */
    public void getNewHomeModule() {
        newHomeModel.getNewHomeModule(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<GetNewHomeModuleBean>() {
                    @Override
                    public void onGSuccess(GetNewHomeModuleBean b) {
                        // A null bean is dropped silently: the view gets neither data nor an error
                        // call, so it must not wait for one.
                        if (b != null) {
                            getView().getNewHomeModule(b);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        // Error details go to the view first, then the same message is toasted;
                        // both happen on each failure of this request.
                        getView().getDataErr(msg, obj);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }

    /**
     * The list of maps is handed whole to getDufRequestBody to build the request body; this method
     * adds no keys and does not check the list for null or emptiness.
     */
    public void getNewHomeModuleData(List<Map> mapList) {
        newHomeModel.getNewHomeModuleData(getDufRequestBody(mapList),
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<NewHomeModuleDataBean>() {
                    @Override
                    public void onGSuccess(NewHomeModuleDataBean b) {
                        if (b != null) {
                            getView().getNewHomeModuleData(b);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        getView().getDataErr(msg, obj);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }

    public void getNewHomeDailyUpdates(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // Page size is fixed at 10, so pageNum alone picks the slice: calling with pageNum 3 sends
        // pageNum 3 and pageSize 10 in the body.
        map.put("pageSize",10);
        newHomeModel.getNewHomeDailyUpdates(getDufRequestBody(map),
                getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<NewHomeDailyUpdatesBean>() {
                    @Override
                    public void onGSuccess(NewHomeDailyUpdatesBean b) {
                        if (b != null) {
                            getView().getNewHomeDailyUpdates(b);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        getView().getDataErr(msg, obj);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }

    public void getHeadBanner() {
        newHomeModel.getHomeHeadBanner(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<NewHomeHeadBannerBean>() {
                    @Override
                    public void onGSuccess(NewHomeHeadBannerBean b) {
                        if (b != null) {
                            getView().getHomeHeadBanner(b);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object obj) {
                        getView().getDataErr(msg, obj);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                }
        );
    }
}
