/*
 * Runs the sign-in screen, where a user continues with Google, Facebook or email, and orders the
 * three buttons by the method stored as last used. Google results go through handleSignInResult
 * and Facebook results through getLoginInfo. Each builds a signed parameter map and hands it to
 * ThirdLoginPresenter, which answers through thirdLogin; that method saves the tokens, records the
 * method, fires analytics and posts LoginSucRx. The screen shares state with the rest of the app
 * through SPUtils keys such as isInfoSplashActivity, isFirstLogin and cache:globalLastTimeLogin,
 * which finish and onDestroy read and rewrite. initData must run before any login button works,
 * because it creates the Facebook callback manager and the Google client.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.PhoneUtils;
import com.selvenor.tool.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.BaseActivity;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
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
import com.welsafen.android.Rainbow_novel.presenter.login.ThirdLoginPresenter;
import com.welsafen.android.Rainbow_novel.util.AdjustEventUtil;
import com.welsafen.android.Rainbow_novel.util.AppsFlyerEventUtil;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.SignUtil;
import com.welsafen.android.Rainbow_novel.util.StatisticsUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.view.iview.login.IThirdLoginView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements IThirdLoginView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_register_email)
    TextView tv_register_email;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @BindView(R.id.cl_login_1)
    ConstraintLayout cl_login_1;
    @BindView(R.id.cl_login_2)
    ConstraintLayout cl_login_2;
    @BindView(R.id.cl_login_3)
    ConstraintLayout cl_login_3;


    @BindView(R.id.tv_login_1)
    TextView tv_login_1;

    @BindView(R.id.tv_login_2)
    TextView tv_login_2;

    @BindView(R.id.tv_login_3)
    TextView tv_login_3;

    @BindView(R.id.iv_login_1)
    ImageView iv_login_1;

    @BindView(R.id.iv_login_2)
    ImageView iv_login_2;

    @BindView(R.id.iv_login_3)
    ImageView iv_login_3;

    @BindView(R.id.iv_login_4)
    ImageView iv_login_4;

    @BindView(R.id.ll_or_login)
    LinearLayout ll_or_login;
    @BindView(R.id.iv_last_time)
    ImageView iv_last_time;

    /**
     * Method recorded as last used, read from "cache:globalLastTimeLogin": 1 Google, 2 Facebook, 3
     * email, or -1 when nothing is stored. It sets the slot labels in initData and which action
     * each slot runs in onClick.
     */
    private int lastTimeLogin;

    private CallbackManager mCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in activity; onActivityResult parses a Google account only
     * when the returned code equals it.
     */
    private final int RC_SIGN_IN = 200;
    /**
     * Set to "Google" or "Facebook" once a login request has been handed to the presenter;
     * thirdLogin reads it to pick the stored last-used value and the analytics method label.
     */
    private String userFrom;
    /**
     * True when the screen was opened with the "guide" extra, in which case a skip link replaces
     * the back arrow.
     */
    private boolean isGuide;
    /**
     * Value that finish writes to "isFirstLogin" on every exit; starts at 1 and is overwritten by
     * LoginSucReLoginRx, the skip link or the server's answer in thirdLogin.
     */
    private int isFirstLogin = 1;

    @Override
    protected MvpPresenter createPresenter() {
        // thirdLogin and both sign-in handlers cast presenter to ThirdLoginPresenter, so the
        // factory must return that type.
        return createThirdLoginPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        isGuide = getIntent().getBooleanExtra("guide", false);
        if (isGuide) {
            tv_skip.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.INVISIBLE);
        } else {
            tv_skip.setVisibility(View.INVISIBLE);
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the LoginSucRx handler reads the target fragment extras of
        // the latest launch rather than the first one.
        setIntent(intent);
    }


    @Override
    protected void initData() {
        // Both clients are built here and later used by facebookLogin and signIn, so no login
        // click can be handled before this runs.
        loginFacebook();
        loginGoogle();
        // Lets another part of the app change the first-login value that finish will persist.
        RxBusTransport.getInstance().subscribe(this, LoginSucReLoginRx.class, loginSucReLoginRx -> {
            isFirstLogin=loginSucReLoginRx.getType();
        }, throwable -> {

        });
        // A BillRx of type 1 closes this screen; other types are ignored.
        RxBusTransport.getInstance().subscribe(this, BillRx.class, billRx -> {
            if (billRx.getType() == 1) {
                AppManager.getAppManager().finishActivity(this);
            }
        }, throwable -> {
        });
        // After a successful login, opens the fragment requested by the launching intent. A target
        // of 0, the default when the extra is absent, opens nothing, and the bundle extra is
        // passed along only when present.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginsucRx -> {
            if (getIntent() == null) {
                return;
            }
            int target = getIntent().getIntExtra("extra:target_fragment", 0);
            Bundle args = getIntent().getBundleExtra("extra:target_bundle");
            if (target != 0) {
                if (args != null) {
                    FgtActivity.startActivity(this, target, args);
                } else {
                    FgtActivity.startActivity(this, target);
                }
            }
        }, throwable -> {
        });
        // Example: a stored 2 shows the last-time marker and puts Facebook in slot 1, Google in
        // slot 2 and email in slot 3, and onClick follows the same mapping.
        lastTimeLogin = SPUtils.getInstance(this).getInt("cache:globalLastTimeLogin", -1);
        if (lastTimeLogin >= 0) {
            iv_last_time.setVisibility(View.VISIBLE);
            ll_or_login.setVisibility(View.VISIBLE);
            // Values of 0 or above 3 still show the marker but match no case, so no slot is
            // relabelled.
            switch (lastTimeLogin) {
                case 1:
                    iv_login_1.setImageResource(R.mipmap.login_google_icon);
                    tv_login_1.setText("Continue with Google");
                    iv_login_2.setImageResource(R.mipmap.login_facebook_icon);
                    tv_login_2.setText("Continue with Facebook");
                    iv_login_3.setImageResource(R.mipmap.login_email_icon);
                    tv_login_3.setText("Continue with Email");
                    break;
                case 2:
                    iv_login_1.setImageResource(R.mipmap.login_facebook_icon);
                    tv_login_1.setText("Continue with Facebook");
                    iv_login_2.setImageResource(R.mipmap.login_google_icon);
                    tv_login_2.setText("Continue with Google");
                    iv_login_3.setImageResource(R.mipmap.login_email_icon);
                    tv_login_3.setText("Continue with Email");
                    break;
                case 3:
                    iv_login_2.setImageResource(R.mipmap.login_google_icon);
                    tv_login_2.setText("Continue with Google");
                    iv_login_3.setImageResource(R.mipmap.login_facebook_icon);
                    tv_login_3.setText("Continue with Facebook");
                    iv_login_1.setImageResource(R.mipmap.login_email_icon);
                    tv_login_1.setText("Continue with Email");
                    break;
            }
        } else {
            // With no stored method the order is Google, Facebook, email, which matches the final
            // else branch of each slot in onClick.
            iv_last_time.setVisibility(View.GONE);
            ll_or_login.setVisibility(View.GONE);
            iv_login_1.setImageResource(R.mipmap.login_google_icon);
            tv_login_1.setText("Continue with Google");
            iv_login_2.setImageResource(R.mipmap.login_facebook_icon);
            tv_login_2.setText("Continue with Facebook");
            iv_login_3.setImageResource(R.mipmap.login_email_icon);
            tv_login_3.setText("Continue with Email");
        }
    }

    private void facebookLogin() {
        // A current, unexpired token skips the Facebook dialog and goes straight to the profile
        // request.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            getLoginInfo(accessToken);
        } else {
            // The result of this dialog reaches the callback registered in loginFacebook only
            // because onActivityResult forwards every result to mCallbackManager.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    private void loginGoogle() {
        // Asks for the account id, profile and email, and requests both the ID token and the
        // server auth code for the server client id held in resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }


    /*
     * 登陆Facebook
     * */
    private void loginFacebook() {
        // 回调管理类 CallbackManager
        mCallbackManager = CallbackManager.Factory.create();
        // Registered on each initData call. On success the new token goes to getLoginInfo, a
        // cancel is only logged, and an error is shown as a toast.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Logger.i("facebook_success" + loginResult.toString());
                        getLoginInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Logger.i("facebook_cancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        ToastUtil.show(LoginActivity.this, e.getMessage());
                        Logger.i("facebook_error" + e.toString());
                    }
                });

    }

    /**
     * Each slot's action depends on lastTimeLogin so that it matches the label set in initData: 3
     * gives email, Google, Facebook; 2 gives Facebook, Google, email; any other value gives
     * Google, Facebook, email.
     */
    @OnClick({R.id.iv_back, R.id.tv_register_email, R.id.tv_skip, R.id.cl_login_1, R.id.cl_login_2, R.id.cl_login_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_email:
                // Opens FgtActivity with target 2, while the email slots below use target 1.
                FgtActivity.startActivity(this, 2);
                break;
            case R.id.tv_skip:
                // From the splash flow (value 1), skipping marks a first login and opens
                // MainActivity. Otherwise the flag becomes -1 both in the preferences and in the
                // field that finish writes back.
                if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 1) {
                    SPUtils.getInstance(this).put("isFirstLogin", 1);
                    startIntent(MainActivity.class);
                } else {
                    SPUtils.getInstance(this).put("isFirstLogin", -1);
                    isFirstLogin = -1;
                }
                finish();
                break;
            case R.id.cl_login_1:
                if (lastTimeLogin == 3) {
                    FgtActivity.startActivity(this, 1);
                } else if (lastTimeLogin == 2) {
                    facebookLogin();
                } else {
                    signIn();
                }
                break;
            case R.id.cl_login_2:
                if (lastTimeLogin == 3) {
                    signIn();
                } else if (lastTimeLogin == 2) {
                    signIn();
                } else {
                    facebookLogin();
                }
                break;
            case R.id.cl_login_3:
                if (lastTimeLogin == 3) {
                    facebookLogin();
                } else if (lastTimeLogin == 2) {
                    FgtActivity.startActivity(this, 1);
                } else {
                    FgtActivity.startActivity(this, 1);
                }

                break;
        }
    }

    @Override
    public void finish() {
        // isInfoSplashActivity decides what opens on leaving. With 1 nothing opens. With 2 the
        // stored fragmentID opens only when it is non-zero and cache:is_login is true. With 5
        // MainActivity opens. The 2 case (when it opens the fragment) and the 5 case both reset
        // the value to 1.
        if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 1) {

        } else if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 2) {
            int fragmentTarget;
            fragmentTarget = SPUtils.getInstance(this).getInt("fragmentID");
            if (fragmentTarget != 0) {
                if (SPUtils.getInstance(this, "login_info").getBoolean("cache:is_login")) {
                    FgtActivity.startActivity(this, fragmentTarget);
                    SPUtils.getInstance(this).put("isInfoSplashActivity", 1);
                }
            }
        } else if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 5) {
            startIntent(MainActivity.class);
            SPUtils.getInstance(this).put("isInfoSplashActivity", 1);

        }
        // Runs on every exit path, so the field's value replaces whatever skip or thirdLogin
        // stored under "isFirstLogin" earlier.
        SPUtils.getInstance(this).put("isFirstLogin", isFirstLogin);
        super.finish();
    }

    private void signIn() {
        // 打开Google登录界面
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The chosen account comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void checkFissionReward(boolean isCheckFissionReward) {
        // Persists the presenter's answer under isCheckFissionReward; the check itself is started
        // at the top of thirdLogin.
        SPUtils.getInstance(this).put("isCheckFissionReward", isCheckFissionReward);
    }

    private void signOut() {
        mGoogleSignInClient.signOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first for every request code so the Facebook SDK can complete its own login
        // flow; Google results are then parsed only for RC_SIGN_IN.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (RC_SIGN_IN == requestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; a null account or a missing
            // presenter ends the method without a request.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account == null || presenter == null)
                return;
            Map<String, Object> params = new HashMap<>();
            params.put("email", account.getEmail());
            // String concatenation turns the photo Uri into text for the request map.
            params.put("headimg", account.getPhotoUrl() + "");
            params.put("name", account.getDisplayName());
            params.put("openId", account.getId());
            // Type 1 marks Google here and type 2 marks Facebook in getLoginInfo; clientType is 2
            // on both paths.
            params.put("type", 1);
            params.put("clientType", 2);
            params.put("invitationCode", SPUtils.getInstance(getApplicationContext()).getString("cache:invite_code"));
            params.put("invitedDeviceIdentification", PhoneUtils.getUniqueId(getApplicationContext()));
            // The signature is computed over the map before "sign" itself is added, so it covers
            // the eight other entries.
            params.put("sign", SignUtil.verifySign(params, "YOUR_SIGN_KEY"));
            ((ThirdLoginPresenter) presenter).thirdLogin(params);
            userFrom = "Google";//更新google登录来源
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure
            Logger.i("signInResult:failed code=" + e.getMessage());
            // A user cancel is only logged, while any other failure code is also shown as a toast.
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                ToastUtil.show(LoginActivity.this, e.getMessage());
            }
        }
    }

    public void getLoginInfo(AccessToken token) {
        // The callback runs when the Graph response arrives; a null object, as on a failed
        // request, makes it do nothing.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            if (object != null) {
                Logger.i(object.toString());
                String openid = object.optString("id");
                String name = object.optString("name");
                String email = object.optString("email");
                String picUrl = object.optJSONObject("picture").optJSONObject("data").optString("url");

                Logger.i("openId----->" + openid);
                if (presenter != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("email", email);
                    params.put("headimg", picUrl);
                    params.put("name", name);
                    params.put("openId", openid);
                    params.put("type", 2);
                    params.put("clientType", 2);
                    params.put("invitationCode", SPUtils.getInstance(getApplicationContext()).getString("cache:invite_code"));
                    params.put("invitedDeviceIdentification", PhoneUtils.getUniqueId(getApplicationContext()));
                    // Signed the same way as the Google request, over the eight entries put before
                    // it.
                    params.put("sign", SignUtil.verifySign(params, "YOUR_SIGN_KEY"));
                    ((ThirdLoginPresenter) presenter).thirdLogin(params);
                    userFrom = "Facebook";//更新Facebook登录来源
                }
            }
        });
        Bundle parameters = new Bundle();
        // Sets the Graph fields to return; of these, only id, name, email and picture are read in
        // the callback.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's name to Firebase Analytics each time the screen returns to the
        // foreground.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "登录页", null /* class override */);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Presenter messages and request errors are not shown on this screen.
     */
    @Override
    public void showToast(String message) {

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
     * Protected so a subclass can supply its own presenter; the result must still be a
     * ThirdLoginPresenter for the casts elsewhere to succeed.
     */
    protected ThirdLoginPresenter createThirdLoginPresenter() {
        return new ThirdLoginPresenter();
    }

    @Override
    public void getDataErr(String err, Object requestCode) {

    }

    /**
     * Success callback from the presenter. It persists the session, records the method used, and
     * reports sign-up or login analytics depending on the server's first-login flag. It then asks
     * AppManager to close the screen and posts LoginSucRx.
     */
    @Override
    public void thirdLogin(LoginBean loginBean) {
        ((ThirdLoginPresenter) presenter).checkFissionReward();
        // Session data goes to the separate "login_info" preferences, the same file finish checks
        // for cache:is_login.
        SPUtils instance = SPUtils.getInstance(this, "login_info");
        instance.put("cache:is_login", true);
        instance.put("cache:token", loginBean.getData().getAccessToken());
        instance.put("cache:refresh_token", loginBean.getData().getRefreshToken());
        instance.put("cache:user_id", loginBean.getData().getUserId());
        instance.put("cache:user_is_guide", loginBean.getData().getIsGuided());
        instance.put("cache:user_is_third", true);
        instance.put("cache:user_level", loginBean.getData().getUserLevel());
        // The field is updated as well, because finish later writes it over the "isFirstLogin"
        // value stored just below.
        isFirstLogin=loginBean.getData().getIsFirstLogin();
        if (loginBean.getData().getIsFirstLogin() == 1) {
            SPUtils.getInstance(this).put("isFirstLogin", 1);
        } else {
            SPUtils.getInstance(this).put("isFirstLogin", -1);
        }
        // Only Google (1) and Facebook (2) are recorded here; any userFrom other than "Facebook"
        // counts as Google.
        if ("Facebook".equals(userFrom)) {
            SPUtils.getInstance(this).put("cache:globalLastTimeLogin", 2);
        } else {
            SPUtils.getInstance(this).put("cache:globalLastTimeLogin", 1);
        }
        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.REGISTERED.getUserStage());
        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_SIGN_IN));
        // A first login from the server is treated as a registration. It sets the analytics user
        // id, sends the sign-up events, and posts an invite event when the response carries an
        // invitation code.
        if (loginBean.getData().getIsFirstLogin() == 1) {
            //firebase cloud注册成功
            FirebaseAnalytics.getInstance(this).setUserId(loginBean.getData().getUserId() + "");
            UserEventAnalytics.analyticsUserEvent(new UserEventBean(AnalyticsConstants.FL_SIGN_UP, null, "Facebook".equals(userFrom) ? "facebook" : "google"));
            String toPage = null;
            // The page on top of pageStackList, mapped through pageConfig, is reported as where
            // the registration started; an empty stack leaves it null.
            if (ConfigConstants.pageStackList.peek() != null) {
                toPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
            }
            statisticsBean.setFunc("用户注册");
            statisticsBean.setFromPage(toPage);
            statisticsBean.setUserFrom(userFrom);
            if (!TextUtils.isEmpty(loginBean.getData().getUserId())) {
                // Integer.valueOf parses the id, and runs only for a non-empty string.
                int userid = Integer.valueOf(loginBean.getData().getUserId());
                statisticsBean.setUserId(userid);
            }
            StatisticsUtil.putCollectData(statisticsBean);
            if(!TextUtils.isEmpty(loginBean.getData().getInvitationCode())){
                RxBusTransport.getInstance().post(new InviteSucRx(loginBean.getData().getInvitationCode(), loginBean.getData().getInvitedAwardSp()));
            }
            Bundle bundle = new Bundle();
            bundle.putString("method", userFrom + "注册");
            FirebaseAnalytics.getInstance(this).logEvent("sign_up", bundle);

            //adjust注册成功回调
            AdjustEventUtil.addEvent(AdjustEventTokenConstants.SIGN_IN);
            AdjustEventUtil.addEvent(AdjustEventTokenConstants.LOG_IN);
            AppsFlyerEventUtil.addEvent(getApplicationContext(), "af_complete_registration");
            AppsFlyerEventUtil.addEvent(getApplicationContext(), "af_login");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("method", userFrom + "登录");
            FirebaseAnalytics.getInstance(this).logEvent("login", bundle);


            //adjust登录成功回调
            AdjustEventUtil.addEvent(AdjustEventTokenConstants.LOG_IN);
            AppsFlyerEventUtil.addEvent(getApplicationContext(), "af_login");
        }
        Logger.i("userId---->" + loginBean.getData().getUserId());
        // LoginSucRx is posted after the close request; the subscriber in initData reacts to it by
        // opening any fragment the launching intent asked for.
        AppManager.getAppManager().finishActivity(this);
        LoginSucRx loginsucRx = new LoginSucRx();
        RxBusTransport.getInstance().post(loginsucRx);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flow marker so a later finish takes no extra route, then removes every RxBus
        // subscription registered with this screen as owner.
        SPUtils.getInstance(this).put("isInfoSplashActivity", 1);
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    protected void onReady() {
        super.onReady();
    }
}
