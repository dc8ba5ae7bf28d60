/*
 * Presenter for a lottery screen. Each public method starts one LuckDrawModel request, bound to
 * the fragment's lifecycle, and sends the typed result or the error message to ILuckDrawView.
 * loadPageData gets winning records, prizes and the user's draw counts in one response.
 * addShareTimes and addReadShareTimes return updated draw counts. activityLotteryDo and
 * getLotteryDoReading return a LotteryActivityDoBean, and getReadLuckDrawData returns a
 * ReadLuckDrawDataBean. getView() is called both when a request starts and inside every callback.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.LatestWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryUserTimesBean;
import com.welsafen.android.Rainbow_novel.bean.ReadLuckDrawDataBean;
import com.welsafen.android.Rainbow_novel.model.LuckDrawModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILuckDrawView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class LuckDrawPresenter extends BaseGeneralPresenter<ILuckDrawView> {

    /**
     * One model instance per presenter, and every request in this class goes through it.
     */
    LuckDrawModel luckDrawModel = new LuckDrawModel();

    //获取页面数据
    public void loadPageData(){
        // bindUntilEvent(FragmentEvent.DESTROY) gives the model an RxLifecycle transformer, so the
        // subscription ends when the fragment emits DESTROY.
        luckDrawModel.getLuckDrawData(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(Object o) {
                // The model delivers the three page responses as one Object[]. The casts expect
                // index 0 to hold winning records, 1 the prizes and 2 the user's draw counts. A
                // different order on the model side throws ClassCastException here, and fewer than
                // three elements throws ArrayIndexOutOfBoundsException.
                Object[] objects = (Object[]) o;
                LatestWinningRecordsBean winningRecordsBean = (LatestWinningRecordsBean) objects[0];
                LotteryPrizesBean lotteryPrizesBean = (LotteryPrizesBean) objects[1];
                LotteryUserTimesBean lotteryUserTimesBean = (LotteryUserTimesBean) objects[2];
                getView().showData(winningRecordsBean,lotteryPrizesBean,lotteryUserTimesBean);
            }

            @Override
            public void onGFailure(String message, Object cause) {
                getView().getDataErr(message, cause);
            }

            // The subscribe and finish hooks are empty in every callback of this class, so nothing
            // is done with the Disposable here.
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Sends a share report through getShareTimesAdd. The response is a LotteryUserTimesBean with
     * the user's draw counts, which goes to shareSuccess, and a failure message goes to
     * shareFailed.
     */
    public void addShareTimes(){
        luckDrawModel.getShareTimesAdd(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
                    @Override
                    public void onGSuccess(Object o) {
                        LotteryUserTimesBean data = (LotteryUserTimesBean) o;
                        getView().shareSuccess(data);
                    }

                    @Override
                    public void onGFailure(String message, Object cause) {
                        getView().shareFailed(message);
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
     * Same flow as addShareTimes but through getReadShareTimesAdd. Both methods use the same
     * shareSuccess and shareFailed view methods, so the view cannot tell which of the two requests
     * answered.
     */
    public void addReadShareTimes(){
        luckDrawModel.getReadShareTimesAdd(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
                    @Override
                    public void onGSuccess(Object o) {
                        LotteryUserTimesBean data = (LotteryUserTimesBean) o;
                        getView().shareSuccess(data);
                    }

                    @Override
                    public void onGFailure(String message, Object cause) {
                        getView().shareFailed(message);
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
     * 进行抽奖。
     */
    public void activityLotteryDo(){
        // This is the only request in this class built with DialogPyte.Always. The
        // LotteryActivityDoBean result goes to luckDraw, and a failure only shows the message as a
        // toast.
        luckDrawModel.activityLotteryDo(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(Object o) {
                        LotteryActivityDoBean bean = (LotteryActivityDoBean)o;
                        getView().luckDraw(bean);
                    }

                    @Override
                    public void onGFailure(String message, Object cause) {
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

    //获取看点赚钞数据
    public void getReadLuckDrawData(){
        // A success casts the result to ReadLuckDrawDataBean for showReadData. A failure passes
        // the message and cause to showReadDataError, which is separate from the getDataErr used
        // by loadPageData.
        luckDrawModel.getReadLuckDrawData(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
                    @Override
                    public void onGSuccess(Object o) {
                        ReadLuckDrawDataBean bean = (ReadLuckDrawDataBean) o;
                        getView().showReadData(bean);
                    }

                    @Override
                    public void onGFailure(String message, Object cause) {
                        getView().showReadDataError(message, cause);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    //获取看点赚钞结果
    public void getLotteryDoReading() {
        // Uses the same luckDraw view method as activityLotteryDo for its result, but it passes
        // DialogPyte.NO and sends failures to shareFailed instead of a toast.
        luckDrawModel.getLotteryDoReading(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(Object o) {
                        LotteryActivityDoBean bean = (LotteryActivityDoBean) o;
                        getView().luckDraw(bean);
                    }

                    @Override
                    public void onGFailure(String message, Object cause) {
                        getView().shareFailed(message);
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
