/*
 * initData reads the address and the kind of mail from the arguments and writes the matching
 * message. resend asks SendLinkPresenter for the same kind of mail again, clearing the previous
 * error first. Presenter replies land in sendLinkSuc, which shows a popup, or in getDataErr, which
 * writes the message on the screen. The other two buttons open an email app or go back to login
 * (FgtActivity screen 1) with the address in the bundle, finishing this screen.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.presenter.login.SendLinkPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.login.ISendLinkView;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

/**
 * "We sent you a link" screen. Arguments: "email", and "type": 1 the activation mail (as sent
 * after registering), 2 the password-reset mail. Resend asks for the same kind of mail again.
 */
public class SendConfirmFragment extends MySupportFragment implements ISendLinkView {

    /**
     * Values of the "type" argument; any other value is treated like TYPE_ACTIVATE by both
     * initData and resend.
     */
    public static final int TYPE_ACTIVATE = 1;
    public static final int TYPE_RESET_PWD = 2;

    TextView tv_send_email;
    TextView tv_error_show;

    private String email;
    /**
     * Stays TYPE_ACTIVATE when there are no arguments or no "type" key.
     */
    private int type = TYPE_ACTIVATE;

    @Override
    protected int getLayout() {
        return R.layout.fragment_send_confirm;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createSendLinkPresenter();
    }

    protected SendLinkPresenter createSendLinkPresenter() {
        return new SendLinkPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .build();
        tv_send_email = view.findViewById(R.id.tv_send_email);
        tv_error_show = view.findViewById(R.id.tv_error_show);
        view.findViewById(R.id.tv_resend).setOnClickListener(v -> resend());
        view.findViewById(R.id.btn_open_email).setOnClickListener(v -> openEmail());
        view.findViewById(R.id.btn_back_login).setOnClickListener(v -> backToLogin());
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            email = getArguments().getString("email");
            type = getArguments().getInt("type", TYPE_ACTIVATE);
        }
        if (type == TYPE_RESET_PWD) {
            tv_send_email.setText("We have sent a password reset link to " + email
                    + ". Open it to set a new password.");
        } else {
            tv_send_email.setText("We have sent an activation link to " + email
                    + ". Open it to activate your account, then log in.");
        }
    }

    private void resend() {
        // Without an address there is nothing to resend.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        // Cleared before the request, so an old error is not shown beside a new attempt.
        tv_error_show.setText("");
        if (type == TYPE_RESET_PWD) {
            ((SendLinkPresenter) presenter).resetPwd(email);
        } else {
            ((SendLinkPresenter) presenter).sendEmail(email);
        }
    }

    private void openEmail() {
        // Opens the main screen of an email app, as the activation screen does.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app is installed; there is nothing to open.
        }
    }

    private void backToLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        // The login screen receives the address under the same "email" key this screen was given.
        FgtActivity.startActivity(getContext(), 1, bundle);
        // Finishing removes this screen, so Back from login does not return here.
        getActivity().finish();
    }

    @Override
    public void sendLinkSuc(BaseBean baseBean) {
        ToastPopup.show("Send success.", 4);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // Shown in place instead of as a toast; the next resend clears it.
        tv_error_show.setText(msg);
    }

    /**
     * Failures are shown in tv_error_show by getDataErr, so the toast is not used.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}
