/*
 * Presenter for a profile screen that uses three models: LoginModel for user info, InviteModel for
 * the invite reward check and the banner link, and VoucherModel for free VIP info. Each method
 * starts one request bound to the fragment's DESTROY event and sends the cast result to a matching
 * IMineView method. Every failure path calls getDataErr and then shows the message as a toast, so
 * the view gets both.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.bean.MineBannerJumpBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.model.InviteModel;
import com.welsafen.android.Rainbow_novel.model.LoginModel;
import com.welsafen.android.Rainbow_novel.model.VoucherModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BaseGeneralPresenter<IMineView> {

    /**
     * Each model is created once with the presenter and shared by all of its calls.
     */
    LoginModel loginModel = new LoginModel();
    InviteModel inviteModel = new InviteModel();
    VoucherModel voucherModel = new VoucherModel();

    public void getUser(String userId) {
        loginModel.getUser(userId,getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
                    @Override
                    public void onGSuccess(Object data) {
                        // On success the bean's message is also shown as a toast, right after the
                        // user info is handed to the view.
                        UserInfoBean bean = (UserInfoBean) data;
                        getView().showUserInfo(bean);
                        getView().showToast(bean.getMessage());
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

    public void checkInviteReward(String id) {
        // Uses the no-argument GeneralApiCallback constructor, as getUserVipInfoData does, while
        // getUser and getMineBannerJump pass DialogPyte.NO. The InviteBean goes to showInviteBean
        // without a null check.
        inviteModel.checkInviteReward(id,getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback() {
                    @Override
                    public void onGSuccess(Object data) {
                        InviteBean bean = (InviteBean) data;
                        getView().showInviteBean(bean);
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

    public void getMineBannerJump() {
        inviteModel.getMineBannerJump(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(Object data) {
                        MineBannerJumpBean bean = (MineBannerJumpBean) data;
                        // Only the first entry of the banner list reaches the view. A null list,
                        // an empty list or a null first entry leaves the view untouched. For
                        // example, a list of three banners passes just index 0 to
                        // getMineBannerJump.
                        if (bean.getData() != null
                                && bean.getData().size() > 0
                                && bean.getData().get(0) != null){
                            getView().getMineBannerJump(bean.getData().get(0));
                        }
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

    public void getUserVipInfoData() {
        // The VIP info comes from VoucherModel.getFreeVipInfo, even though the view method that
        // receives it is named getUserVipInfoData.
        voucherModel.getFreeVipInfo(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback() {
                    @Override
                    public void onGSuccess(Object data) {
                        FreeVipInfoBean bean = (FreeVipInfoBean) data;
                        // A null bean is dropped, so the view's getUserVipInfoData is only called
                        // with a non-null FreeVipInfoBean, and it gets no call at all in that
                        // case.
                        if (bean != null){
                            getView().getUserVipInfoData(bean);
                        }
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
