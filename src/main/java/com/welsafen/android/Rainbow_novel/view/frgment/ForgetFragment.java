/*
 * Lets a user ask for a password-reset link by email. initView starts with the send button
 * disabled, and a text watcher in initData enables it only while the trimmed input is non-empty. A
 * click checks the address with RegularUtils.isEmail and passes it to SendLinkPresenter.resetPwd.
 * The presenter answers through the ISendLinkView callbacks: getDataErr writes into tv_error_show,
 * and sendLinkSuc swaps the button for the confirmation layout, then hands the address on through
 * RxBusTransport and closes the activity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ForgetPassWordCarryEmailRx;
import com.welsafen.android.Rainbow_novel.presenter.login.SendLinkPresenter;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.RegularUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.iview.login.ISendLinkView;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

public class ForgetFragment extends MySupportFragment implements ISendLinkView {

    @BindView(R.id.et_email_name)
    EditText et_email_name;
    @BindView(R.id.btn_send_link)
    Button btn_send_link;
    @BindView(R.id.tv_error_show)
    TextView tv_error_show;
    @BindView(R.id.iv_send_suc)
    ConstraintLayout iv_send_suc;
    /**
     * Last email text seen; the watcher stores it trimmed, and onClick replaces it with the
     * field's raw text just before validating.
     */
    private String email;

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_forget;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through a protected factory so a subclass can supply its own presenter; onClick
        // casts mPresenter to SendLinkPresenter, so the factory must return that type.
        return createSendLinkPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .build();
        // Starts disabled so an empty field cannot be submitted before the watcher below has seen
        // any text.
        btn_send_link.setEnabled(false);
    }

    @Override
    protected void initData() {
        et_email_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString().trim();
                if (!TextUtils.isEmpty(email)) {
                    btn_send_link.setEnabled(true);
                } else {
                    btn_send_link.setEnabled(false);
                }
            }
        });
        et_email_name.requestFocus();
        // Focus is taken at once, but the keyboard request is posted on the field's queue to run
        // 300 ms later rather than immediately.
        et_email_name.postDelayed(() -> KeyBoardUtil.openKeybord(et_email_name, getActivity()), 300);

    }

    protected SendLinkPresenter createSendLinkPresenter() {
        return new SendLinkPresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * Presenter toast messages are dropped on this screen; failures reach the user only through
     * getDataErr.
     */
    @Override
    public void showToast(String s) {

    }

    @Override
    public void getDataErr(String msg, Object code) {
        // Server messages share the text view used by the local format check, and the code
        // argument is ignored.
        tv_error_show.setText(msg);
    }

    @OnClick({R.id.btn_send_link})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_link) {
            // Validation uses the untrimmed field text; a failing address shows the localized hint
            // and returns before any request is made.
            email = et_email_name.getText().toString();
            if (!RegularUtils.isEmail(email)) {
                tv_error_show.setText(getString(R.string.input_correct_email));
                return;
            }
            ((SendLinkPresenter) mPresenter).resetPwd(email);

        }
    }

    @Override
    public void sendLinkSuc(BaseBean baseBean) {
        // The confirmation layout replaces the send button, so no second request can be made from
        // this screen.
        iv_send_suc.setVisibility(View.VISIBLE);
        btn_send_link.setVisibility(View.GONE);
        ToastPopup.show("Password reset email has been sent to " + et_email_name.getText().toString().trim(), 4);
        // After 3000 ms the trimmed email is posted as ForgetPassWordCarryEmailRx and then the
        // activity finishes, unless the user has left the screen by then.
        new Handler().postDelayed(() -> {
            // A null activity means the fragment has already been detached, so nothing is posted
            // and there is nothing to finish.
            if (getActivity() == null) return;
            RxBusTransport.getInstance().post(new ForgetPassWordCarryEmailRx(et_email_name.getText().toString().trim()));
            getActivity().finish();
        }, 3000);
    }
}
