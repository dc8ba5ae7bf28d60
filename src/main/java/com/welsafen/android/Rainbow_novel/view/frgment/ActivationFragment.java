/*
 * Drives an account activation step for the email passed in the fragment arguments. The user can
 * resend the activation mail through ActivationPresenter, open an email app, or go on to the login
 * screen. An ActivateSucRx bus event finishes this fragment's activity. The fragment subscribes to
 * that event in initView and also posts it itself after starting the login screen, so going to
 * login closes this page behind it. If no arguments are given, email stays null, and the resend
 * and login taps do nothing.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ActivateSucRx;
import com.welsafen.android.Rainbow_novel.presenter.ActivationPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IActivationView;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

public class ActivationFragment extends MySupportFragment implements IActivationView {

    /**
     * Null until initView reads the arguments; both resend and login check it before use.
     */
    public String email;

    @Override
    protected MvpPresenter createPresenter() {
        return createActivationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_activation;
    }

    @Override
    protected void initView(View v) {

        StatusBarUtil.setLightMode(getActivity());

        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .build();

        if (getArguments() != null){
            email = getArguments().getString("email");
        }

        // Finishes the hosting activity on ActivateSucRx; errors from the subscription are
        // ignored.
        RxBusTransport.getInstance().subscribe(this, ActivateSucRx.class, activateSucRx ->{
            AppManager.getAppManager().finishActivity(getActivity());
        },throwable -> {

        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_resend,R.id.btn_activation_email,R.id.btn_activation_login})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.tv_resend:

                // Empty or missing email skips the request silently.
                if (!TextUtils.isEmpty(email)){
                    ((ActivationPresenter)mPresenter).activate(email);
                }

                break;
            case R.id.btn_activation_email:
                openEmail();
                break;
            case R.id.btn_activation_login:
                if (!TextUtils.isEmpty(email)){
                    Bundle bundle = new Bundle();
                    bundle.putString("email",email);
                    // The email is forwarded in a bundle to FgtActivity. The event posted next
                    // closes this screen through the subscription in initView.
                    FgtActivity.startActivity(getContext(), 1,bundle);
                    //finish all acts
                    RxBusTransport.getInstance().post(new ActivateSucRx());
                }
                break;
        }

    }

    /**
     * Asks for the app registered under the email category. If none exists, the exception is
     * caught and the tap has no effect.
     */
    private void openEmail() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app is installed; there is nothing to open.
        }
    }

    protected ActivationPresenter createActivationPresenter() {
        return new ActivationPresenter();
    }

    @Override
    public void getDataErr(String msg, Object errView) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String message) {
        // Presenter messages are shown with ToastPopup.
        ToastPopup.show(message,4);
    }

    /**
     * The same fixed message is shown whatever the BaseBean holds.
     */
    @Override
    public void activate(BaseBean baseBean) {
        ToastPopup.show("Send success.",4);
    }
}
