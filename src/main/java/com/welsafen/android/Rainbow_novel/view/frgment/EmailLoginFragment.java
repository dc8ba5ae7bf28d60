/*
 * Email and password sign-in screen. The email field is prefilled from the fragment arguments or,
 * when there are none, from the cached global email. The login button is enabled only while both
 * trimmed fields are non-empty. Before LoginPresenter.Login is called, the email format and a
 * password length of 6 to 18 are checked. Server errors appear inline, and code 602 also reveals
 * the activation link. A successful login stores the session fields, sends analytics events,
 * finishes the host activity and posts bus events. All bus subscriptions are released in
 * onDestroy.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ActivateSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BillRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ForgetPassWordCarryEmailRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.InviteSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucReLoginRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserStage;
import com.welsafen.android.Rainbow_novel.constants.AdjustEventTokenConstants;
import com.welsafen.android.Rainbow_novel.presenter.login.LoginPresenter;
import com.welsafen.android.Rainbow_novel.util.AdjustEventUtil;
import com.welsafen.android.Rainbow_novel.util.AppsFlyerEventUtil;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.RegularUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.login.ILoginView;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

public class EmailLoginFragment extends MySupportFragment implements ILoginView {
    @BindView(R.id.et_email_name)
    EditText et_email_name;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ck_pwd)
    CheckBox ck_pwd;
    @BindView(R.id.tv_error_show)
    TextView tv_error_show;
    @BindView(R.id.tv_activate_now)
    TextView tv_activate_now;
    /**
     * email_name and pwd mirror the trimmed text of the two fields and are set by the text
     * watchers. They stay null until their field first changes, and onClick reads them rather than
     * the views.
     */
    private String email_name;
    private String pwd;
    /**
     * Prefill value for the email field, read in initView and applied in initData.
     */
    private String email;

    @Override
    protected MvpPresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).build();
        // When arguments exist, the email comes only from them, even if the "email" key is absent.
        // The cached email is used only when there are no arguments at all.
        if (getArguments() != null) {
            email = getArguments().getString("email");
        } else {
            String sp_email = SPUtils.getInstance(getContext()).getString("cache:globalUserEmail");
            if (!TextUtils.isEmpty(sp_email)) email = sp_email;
        }
        // An ActivateSucRx event closes the host activity. The error consumer is empty, so a bus
        // error is dropped.
        RxBusTransport.getInstance().subscribe(this, ActivateSucRx.class,
                activateSucRx -> AppManager.getAppManager().finishActivity(getActivity()), throwable -> {});

    }

    @Override
    protected void initData() {
        RxBusTransport.getInstance().subscribe(this, BillRx.class, rx -> {
            // Types 3 and 1 both close the host activity, and any other type is ignored.
            if (rx.getType() == 3) {
                getActivity().finish();
            } else if (rx.getType() == 1) {
                getActivity().finish();
            }

        }, throwable -> {

        });
        RxBusTransport.getInstance().subscribe(this, ForgetPassWordCarryEmailRx.class, rx -> {
            if (!TextUtils.isEmpty(rx.getEmali())) {
                // Setting the text fires the email watcher, which updates email_name and the
                // button state.
                et_email_name.setText(rx.getEmali());
                et_pwd.setSelection(0);
            }
        }, throwable -> {

        });
        et_email_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                email_name = s.toString().trim();
                // The button is enabled only when both trimmed values are non-empty. For example,
                // a valid email with a password of only spaces trims to empty and keeps the button
                // disabled.
                if (TextUtils.isEmpty(email_name) || TextUtils.isEmpty(pwd)) {
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setEnabled(true);
                }
            }
        });
        et_email_name.requestFocus();
        et_email_name.postDelayed(() -> {
            KeyBoardUtil.openKeybord(et_email_name, getActivity());
        }, 300);
        et_pwd.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                pwd = s.toString().trim();
                if (TextUtils.isEmpty(email_name) || TextUtils.isEmpty(pwd)) {
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setEnabled(true);
                }
            }
        });
        // The prefill runs after both watchers are attached, so it fills email_name through the
        // watcher. Because pwd is still null at that point, the button stays disabled.
        if (!TextUtils.isEmpty(email)) {
            et_email_name.setText(email);
        }

        ck_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text and unchecked masks it. In both cases the
            // cursor is put back at the end of the text.
            if (isChecked) {
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_pwd.setSelection(et_pwd.getText().length());
            } else {
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_pwd.setSelection(et_pwd.getText().length());
            }

        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports the screen name to Firebase Analytics each time the fragment becomes visible,
        // not only on its first display.
        FirebaseAnalytics.getInstance(getContext())
                .setCurrentScreen(getActivity(), "邮箱登录", null);
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_email_login;
    }

    @Override
    public void showToast(String msg) {
        ToastPopup.show(msg, 4);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object code) {
        // The code is cast to int, so callers must pass an Integer. Any other type throws
        // ClassCastException.
        int tcode = (int) code;
        // The new message replaces any earlier error text. Once shown for 602, the activation link
        // is never hidden again here.
        tv_error_show.setText(msg);
        // 602: account not activated yet
        if (tcode == 602) {
            tv_activate_now.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register_email, R.id.tv_forget_pwd,
            R.id.tv_activate_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks the email format first, then the password length, with both limits
                // inclusive. A request is sent only when both checks pass; for example, a
                // 5-character password shows input_correct_pwd and sends nothing.
                if (RegularUtils.isEmail(email_name)) {
                    if (pwd.length() >= 6 && pwd.length() <= 18) {
                        ((LoginPresenter) presenter).Login(email_name, pwd);
                    } else {
                        tv_error_show.setText(R.string.input_correct_pwd);
                    }
                } else {
                    tv_error_show.setText(R.string.input_correct_email);
                }


                break;
            case R.id.tv_register_email:
                FgtActivity.startActivity(getContext(), 2);
                break;

            case R.id.tv_forget_pwd:
                FgtActivity.startActivity(getContext(), 17);
                break;
            case R.id.tv_activate_now:
                // Reads the field directly instead of email_name, so the activation mail goes to
                // whatever text is currently typed.
                String emali = et_email_name.getText().toString().trim();
                ((LoginPresenter) presenter).sendEmail(emali);
                break;
        }
    }

    @Override
    public void login(LoginBean loginBean) {
        // A null bean is ignored. Otherwise, checkFissionReward is requested first, and its answer
        // arrives later in checkFissionReward(boolean).
        if (loginBean != null) {
            ((LoginPresenter) presenter).checkFissionReward();
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE,
                    UserStage.REGISTERED.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(
                    new UserEventBean(AnalyticsConstants.FL_FIRST_SIGN_IN));
            // Session values go to the separate "login_info" preferences file. The last-login
            // marker 3 and isFirstLogin go to the default file. On this path the third-party flag
            // is always stored as false.
            SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
            spUtils.put("cache:is_login", true);
            spUtils.put("cache:token", loginBean.getData().getAccessToken());
            spUtils.put("cache:refresh_token", loginBean.getData().getRefreshToken());
            spUtils.put("cache:user_id", loginBean.getData().getUserId());
            spUtils.put("cache:user_is_guide", loginBean.getData().getIsGuided());
            spUtils.put("cache:user_is_third", false);
            spUtils.put("cache:user_level", loginBean.getData().getUserLevel());
            SPUtils.getInstance(getContext()).put("cache:globalLastTimeLogin", 3);
            Logger.i("userId---->" + loginBean.getData().getUserId());
            // The invite event is posted only for a first login that also returned a non-empty
            // invitation code.
            if (loginBean.getData().getIsFirstLogin() == 1 && !TextUtils.isEmpty(
                    loginBean.getData().getInvitationCode())) {
                RxBusTransport.getInstance()
                        .post(new InviteSucRx(loginBean.getData().getInvitationCode(),
                                loginBean.getData().getInvitedAwardSp()));

            }
            // Stores 1 for a first login and -1 for any other value of the flag.
            if (loginBean.getData().getIsFirstLogin() == 1) {
                SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin", 1);
            } else {
                SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin", -1);
            }
            RxBusTransport.getInstance()
                    .post(new LoginSucReLoginRx(loginBean.getData().getIsFirstLogin()));
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "email登录");
            FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.LOGIN,
                    bundle);
            AdjustEventUtil.addEvent(AdjustEventTokenConstants.LOG_IN);
            AppsFlyerEventUtil.addEvent(getContext(), "af_login");
            // The activity is finished before BillRx(1) and LoginSucRx are posted, so subscribers
            // receive them while this screen is already closing.
            AppManager.getAppManager().finishActivity(getActivity());
            BillRx rx = new BillRx(1);
            RxBusTransport.getInstance().post(rx);
            RxBusTransport.getInstance().post(new LoginSucRx());
        }

    }

    @Override
    public void sendLinkSuc(BaseBean baseBean) {
        Bundle bundle = new Bundle();
        // Passes the typed email on under the "email" key, the same key initView reads from its
        // arguments.
        bundle.putString("email", et_email_name.getText().toString().trim());
        FgtActivity.startActivity(getContext(), 99, bundle);
    }

    @Override
    public void checkFissionReward(boolean hasReward) {
        // Caches the reward answer in the default preferences so it can be read later without
        // another request.
        SPUtils.getInstance(getContext()).put("isCheckFissionReward", hasReward);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every bus subscription owned by this fragment, so after destruction no event
        // reaches callbacks that touch its views.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
