/*
 * Runs the email sign-up screen. Three text listeners keep trimmed copies of email, password and
 * name, and the register button is enabled only while all three are non-empty. On click, the email
 * format and password length are checked, and a signed parameter map goes to RegistPresenter. The
 * presenter's register callback either opens another screen with the email or logs in with the
 * same email and password. login then stores the session, posts RxBus events, records analytics
 * and finishes the host activity. An ActivateSucRx post also finishes the host activity.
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

import com.selvenor.tool.PhoneUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.RegistSucBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ActivateSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BillRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.InviteSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucReLoginRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserStage;
import com.welsafen.android.Rainbow_novel.constants.AdjustEventTokenConstants;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.login.RegistPresenter;
import com.welsafen.android.Rainbow_novel.util.AdjustEventUtil;
import com.welsafen.android.Rainbow_novel.util.AppsFlyerEventUtil;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.RegularUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.SignUtil;
import com.welsafen.android.Rainbow_novel.util.StatisticsUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.login.IRegistView;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱注册
 */
public class EmailRegisterFragment extends MySupportFragment<IRegistView, RegistPresenter> implements IRegistView {

    /**
     * The generated binding class fills these view fields, and its unbind sets them back to null.
     */
    @BindView(R.id.et_email_name)
    EditText et_email_name;
    @BindView(R.id.et_pwd)
    EditText et_pwd;


    @BindView(R.id.et_name)
    EditText et_name;



    @BindView(R.id.btn_register)
    Button btn_register;

    @BindView(R.id.ck_pwd)
    CheckBox ck_pwd;



    /**
     * The text listeners in initData keep these as trimmed copies of the inputs, and onClick and
     * register read them instead of the views. Each stays null until its field first changes.
     */
    private String email;
    private String pwd, name;


    /**
     * onClick writes validation failures here, and getDataErr writes server errors here.
     */
    @BindView(R.id.tv_error_show)
    TextView tv_error_show;


    @Override
    protected int getLayout() {
        return R.layout.fragemnt_email_register;
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter();
    }

    @Override
    protected void initView(View view) {

        StatusBarUtil.setLightMode(getActivity());

        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).build();

        // Each ActivateSucRx post finishes the host activity through AppManager. Stream errors are
        // ignored.
        RxBusTransport.getInstance().subscribe(this, ActivateSucRx.class, rx -> {

            AppManager.getAppManager().finishActivity(getActivity());

        }, throwable -> {

        });
    }

    @Override
    protected void initData() {

        // All three listeners store their own trimmed text and then run the same three-way check.
        // For example, a name of three spaces trims to an empty string, so the button stays
        // disabled.
        et_email_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {

                email = editable.toString().trim();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(name)) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }
            }
        });
        // The name field takes focus first, and the keyboard opens 300 ms later from a runnable
        // posted on et_name.
        et_name.requestFocus();
        et_name.postDelayed(()->KeyBoardUtil.openKeybord(et_name,getActivity()),300);
        et_pwd.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {

                pwd = editable.toString().trim();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(name)) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }
            }
        });

        et_name.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {

                name = editable.toString().trim();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(name)) {
                    btn_register.setEnabled(true);
                } else {
                    btn_register.setEnabled(false);
                }
            }
        });

        // Checking the box shows the password as plain text, and unchecking masks it again. After
        // each switch the cursor is put back at the end of the text.
        ck_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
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

        // The screen name is reported to Firebase Analytics each time the fragment becomes
        // visible.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "邮箱注册", null /* class override */);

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
    public void showToast(String info) {
    }


    @Override
    public void getDataErr(String err, Object code) {
        // Code 604 gets a fixed message saying the email is in use, and any other code shows the
        // server's text. The cast expects code to be an Integer.
        if((int)code==604){
            tv_error_show.setText("This email is already in use.");
        }else{
            tv_error_show.setText(err);
        }
    }


    @OnClick(R.id.btn_register)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The method returns without doing anything when ClickUtils.isNoFastClick() is
                // false.
                if (!ClickUtils.isNoFastClick()) {
                    return;
                }
                // The email is checked before the password, so a bad email hides a bad password.
                // Each failure shows one message and stops the request.
                if (!RegularUtils.isEmail(email)) {
                    tv_error_show.setText(R.string.input_correct_email);
                    return;
                }
                // The password length must be 6 to 18 inclusive: 5 characters is rejected, 18 is
                // accepted and 19 is rejected.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    tv_error_show.setText(R.string.input_correct_pwd);
                    return;
                }
                // clientType is fixed at 2, the invitation code comes from cache:invite_code, and
                // the device id comes from PhoneUtils.
                Map<String, Object> map = new HashMap<>();
                map.put("email", email);
                map.put("password", pwd);
                map.put("name", name);
                map.put("clientType", 2);
                map.put("invitationCode", SPUtils.getInstance(getContext()).getString("cache:invite_code"));
                map.put("invitedDeviceIdentification", PhoneUtils.getUniqueId(getContext()));

                // sign is computed from the map as it is at this point, so any entry added after
                // this line cannot affect it.
                map.put("sign", SignUtil.verifySign( map,"SIGN_KEY_PLACEHOLDER"));
                ((RegistPresenter) presenter).register(map);

                // The sign_up event is logged as soon as the request is sent, before its outcome
                // is known.
                Bundle params = new Bundle();
                params.putString("method", "email注册");

                FirebaseAnalytics.getInstance(getContext()).logEvent(
                        "sign_up", params);

                break;
            default:
                break;
        }
    }

    /**
     * The presenter calls this with the sign-up result, and a null bean does nothing. When the
     * supplementary data has the activate flag set, FgtActivity is opened with code 99 and the
     * email. Otherwise, including when the supplementary data is null, the code logs in and
     * records the sign-up.
     */
    @Override
    public void register(RegistSucBean bean) {


        if (bean!=null){

            if (bean.getSupplementaryData()!=null){
                if (bean.getSupplementaryData().isActivateAccountFlag()){
                    Bundle bundle = new Bundle();
                    bundle.putString("email", email);
                    FgtActivity.startActivity(getContext(), 99, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("email", email);
                    ((RegistPresenter) presenter).Login(email, pwd);
                    FirebaseAnalytics.getInstance(getContext()).setUserId(bean.getData() + "");
                    //分析模块
                    UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SIGN_UP,null, "email"));
                    AdjustEventUtil.addEvent(AdjustEventTokenConstants.SIGN_IN);
                    AppsFlyerEventUtil.addEvent(getContext(), "af_complete_registration");
                    // fromPage is the pageConfig entry for the top of pageStackList, or null when
                    // that top is null.
                    String pageName =  ConfigConstants.pageStackList.peek()==null?null:ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                    statisticsBean.setFunc("用户注册");
                    statisticsBean.setFromPage(pageName);
                    if(bean!=null){
                        statisticsBean.setUserId(bean.getData());
                    }
                    StatisticsUtil.putCollectData(statisticsBean);
                }

            }else{
                // This branch repeats the non-activation branch above, so a change to one must be
                // made in both.
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                ((RegistPresenter) presenter).Login(email, pwd);
                FirebaseAnalytics.getInstance(getContext()).setUserId(bean.getData() + "");
                //分析模块
                UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SIGN_UP,null, "email"));
                AdjustEventUtil.addEvent(AdjustEventTokenConstants.SIGN_IN);
                AppsFlyerEventUtil.addEvent(getContext(), "af_complete_registration");

                String pageName =  ConfigConstants.pageStackList.peek()==null?null:ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                statisticsBean.setFunc("用户注册");
                statisticsBean.setFromPage(pageName);
                if(bean!=null){
                    statisticsBean.setUserId(bean.getData());
                }
                StatisticsUtil.putCollectData(statisticsBean);
            }
        }
    }

    /**
     * Opens FgtActivity with code 18, passing type 1 and the email read fresh from the view, then
     * finishes the host activity.
     */
    @Override
    public void sendLinkSuc(BaseBean baseBean) {
        Bundle bundle = new Bundle();
        bundle.putString("email", et_email_name.getText().toString().trim());
        bundle.putInt("type", 1);
        FgtActivity.startActivity(getContext(), 18, bundle);
        getActivity().finish();
    }

    /**
     * Runs after the automatic login that follows sign-up, and a null bean is ignored.
     */
    @Override
    public void login(LoginBean baseBean) {

        if (baseBean != null) {

            ((RegistPresenter)presenter).checkFissionReward();


            //分析模块
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE,UserStage.REGISTERED.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_SIGN_IN));
            // Tokens, user id, guide flag and level go to the login_info store, while the
            // first-login and last-login values go to the default store.
            SPUtils instance = SPUtils.getInstance(getContext(), "login_info");
            instance.put("cache:is_login", true);
            instance.put("cache:token", baseBean.getData().getAccessToken());
            instance.put("cache:refresh_token", baseBean.getData().getRefreshToken());
            instance.put("cache:user_id", baseBean.getData().getUserId());
            instance.put("cache:user_is_guide", baseBean.getData().getIsGuided());
            instance.put("cache:user_is_third", false);
            instance.put("cache:user_level", baseBean.getData().getUserLevel());

            SPUtils.getInstance(getContext()).put("cache:globalLastTimeLogin", 3);

            Logger.i("userId---->" + baseBean.getData().getUserId());

            // InviteSucRx is posted only when isFirstLogin is 1 and the invitation code is
            // non-empty.
            if (baseBean.getData().getIsFirstLogin()==1&&!TextUtils.isEmpty(baseBean.getData().getInvitationCode())){
                //第一次登录接受一次inviteSucRx
                RxBusTransport.getInstance().post(new InviteSucRx(baseBean.getData().getInvitationCode(),baseBean.getData().getInvitedAwardSp()));
            }

            // The flag is stored as 1 or -1, and any value other than 1, including 0, becomes -1.
            if (baseBean.getData().getIsFirstLogin() == 1) {
                SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin", 1);
            } else {
                SPUtils.getInstance(MyApplication.getContext()).put("isFirstLogin", -1);
            }

            RxBusTransport.getInstance().post(new LoginSucReLoginRx(baseBean.getData().getIsFirstLogin()));

            Bundle params = new Bundle();
            params.putString("method", "email登录");

            FirebaseAnalytics.getInstance(getContext()).logEvent(
                    FirebaseAnalytics.Event.LOGIN, params);

            AdjustEventUtil.addEvent(AdjustEventTokenConstants.LOG_IN);
            AppsFlyerEventUtil.addEvent(getContext(), "af_login");

            // Finishing the activity is requested before BillRx and LoginSucRx are posted.
            AppManager.getAppManager().finishActivity(getActivity());

            RxBusTransport.getInstance().post(new BillRx(1));


            RxBusTransport.getInstance().post(new LoginSucRx());
        }

    }

    @Override
    public void checkFissionReward(boolean err) {
        // Stores the presenter's flag under the key isCheckFissionReward in the default store.
        SPUtils.getInstance(getContext()).put("isCheckFissionReward", err);
    }
}
