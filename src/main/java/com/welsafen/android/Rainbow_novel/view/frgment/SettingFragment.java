/*
 * Runs the settings screen: a night-mode switch stored in the global_info preferences, a
 * cache-size label with a clear-cache dialog, links to other screens, and a sign-out flow.
 * initView wires the switch and restores its state, and initData reads the login_info preferences
 * to decide whether the sign-out button and the password row are shown. Sign-out takes two steps:
 * confirming the dialog asks SettingPresenter to log out with the stored token, and the logoutSuc
 * callback then signs out of Facebook and Google, clears the login preferences and moves to
 * LoginActivity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LogoutSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.Rainbow_novel.presenter.SettingPresenter;
import com.welsafen.android.Rainbow_novel.util.DataCleanManager;
import com.welsafen.android.Rainbow_novel.util.GoogleUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.ScreenUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.iview.ISettingView;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.Stack;

public class SettingFragment extends MySupportFragment<ISettingView, SettingPresenter> implements ISettingView {

    @BindView(R.id.cl_user_pwd)
    ConstraintLayout cl_user_pwd;
    @BindView(R.id.ck_night_day_switch)
    CheckBox ck_night_day_switch;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_sign_out)
    TextView tv_sign_out;
    /**
     * Preferences named login_info, assigned in initData; the sign-out confirm reads the token
     * from them, and logoutSuc clears them.
     */
    private SPUtils spUtils;
    /**
     * Preferences named global_info, which hold the night-mode flag.
     */
    private SPUtils spUtilsGlobal;

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        TitleBuilder builder = new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Settings")
                .setTitleLineVisible(true);
        builder.build();

        spUtilsGlobal = SPUtils.getInstance(getContext(), "global_info");
        // Each branch stores the flag, passes it to the reader settings, and calls
        // ScreenUtils.setIsNight on every activity in AppManager's stack, not only on this one.
        ck_night_day_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                spUtilsGlobal.put("cache:global_is_night", true);
                ReaderSettingUtils.getInstance(getActivity()).setReadNightMode(true);
                Stack<FragmentActivity> activityStack = AppManager.getAppManager().getActivityStack();
                if (activityStack != null) {
                    for (FragmentActivity act : activityStack) {
                        ScreenUtils.setIsNight(true, act);
                    }
                }
            } else {
                spUtilsGlobal.put("cache:global_is_night", false);
                ReaderSettingUtils.getInstance(getActivity()).setReadNightMode(false);
                Stack<FragmentActivity> activityStack = AppManager.getAppManager().getActivityStack();
                if (activityStack != null) {
                    for (FragmentActivity act : activityStack) {
                        ScreenUtils.setIsNight(false, act);
                    }
                }
            }
        });
        // The listener is attached before the stored state is restored. If the box is still
        // unchecked here and the stored flag is true, setChecked(true) fires the listener, which
        // writes the flag again and reapplies night mode to the open activities; with a stored
        // false the state does not change and no callback runs.
        if (spUtilsGlobal.getBoolean("cache:global_is_night")) {
            ck_night_day_switch.setChecked(true);
        } else {
            ck_night_day_switch.setChecked(false);
        }

    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // Sign-out is shown only to a logged-in user, and the password row only when that login
        // was not a third-party one; a logged-out user sees neither.
        if (spUtils.getBoolean("cache:is_login")) {
            tv_sign_out.setVisibility(View.VISIBLE);
            boolean isThird = spUtils.getBoolean("cache:user_is_third");
            if (isThird) {
                cl_user_pwd.setVisibility(View.GONE);
            } else {
                cl_user_pwd.setVisibility(View.VISIBLE);
            }
        } else {
            tv_sign_out.setVisibility(View.GONE);
            cl_user_pwd.setVisibility(View.GONE);
        }

        //缓存大小
        try {
            // If computing the size throws, the stack trace is printed and the label keeps the
            // text it already had.
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return createSettingPresenter();
    }

    /**
     * Separate factory hook called by createPresenter, so a subclass can return a different
     * SettingPresenter.
     */
    protected SettingPresenter createSettingPresenter() {
        return new SettingPresenter();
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
    public void getDataErr(String msg, Object object) {

    }

    @Override
    public void showToast(String msg) {

    }

    @OnClick({R.id.cl_user_read_setting, R.id.cl_user_about,
            R.id.cl_user_pwd, R.id.cl_user_clear_cache, R.id.tv_sign_out,
            R.id.cl_user_rating})
    public void onClick(View view) {
        // Routes each bound click by view id: the about, read-setting and password rows open
        // FgtActivity with screen codes 25, 22 and 24, and the rating row calls
        // GoogleUtils.jumpToGooglePlay.
        switch (view.getId()) {
            case R.id.cl_user_about:
                FgtActivity.startActivity(getContext(), 25);
                break;
            case R.id.cl_user_read_setting:
                FgtActivity.startActivity(getContext(), 22);
                break;
            case R.id.cl_user_clear_cache:
                showCleanCache();
                break;
            case R.id.cl_user_pwd:
                FgtActivity.startActivity(getContext(), 24);
                break;
            case R.id.cl_user_rating:
                GoogleUtils.jumpToGooglePlay(getActivity());
                break;
            case R.id.tv_sign_out:
                // Sign-out first asks for confirmation in a centred dialog as wide as the screen;
                // Cancel only closes it.
                NiceDialog.init()
                        .setLayoutId(R.layout.inflate_dialog_system)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setText(R.id.tv_msg, getString(R.string.confirm_logout));
                                holder.setText(R.id.tv_confirm,"Sign out");
                                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismissAllowingStateLoss();
                                    }
                                });
                                holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming sets isInfoSplashActivity to 1 in the default
                                        // preferences, asks the presenter to log out with the
                                        // stored token, and posts UserLoginOutRx at once, before
                                        // the server replies; local cleanup waits for logoutSuc.
                                        SPUtils.getInstance(getContext()).put("isInfoSplashActivity", 1);
                                        presenter.logout(spUtils.getString("cache:token"));
                                        RxBusTransport.getInstance().post(new UserLoginOutRx());
                                        dialog.dismissAllowingStateLoss();
                                    }
                                });
                            }
                        })
                        .setWidth(UIUtil.getScreenWidth(getContext()))
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.anim_center_menu)
                        .setPosition(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(getFragmentManager());
                break;
        }
    }

    @Override
    public void logoutSuc(BaseBean baseBean) {
        // Runs once the presenter reports a successful logout. It ends the Facebook login, then
        // builds a Google sign-in client from options that carry the server client id and signs it
        // out.
        LoginManager.getInstance().logOut();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .requestId()
                .requestProfile()
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getContext(), gso);
        googleSignInClient.signOut();
        // is_login is written as false first, and then clear() is called on the same login_info
        // preferences, which also hold the token read at sign-out.
        spUtils.put("cache:is_login", false);
        spUtils.clear();
        // MainRx(1) and LogoutSucRx tell other subscribers about the logout before the host
        // activity is finished and LoginActivity is started.
        RxBusTransport.getInstance().post(new MainRx(1));
        RxBusTransport.getInstance().post(new LogoutSucRx());
        getActivity().finish();
        startIntent(LoginActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBusTransport subscriptions held for this fragment when it is destroyed.
        RxBusTransport.getInstance().unSubscribe(this);
    }


    //清理缓存
    private void showCleanCache() {
        // Shows a confirmation dialog: confirming clears the cache through DataCleanManager,
        // recomputes the size label, shows a toast and closes the dialog, while cancel only closes
        // it.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_clean_cache)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataCleanManager.clearAllCache(getContext());
                                try {
                                    // The size is read again after clearing, so the label shows
                                    // what remains; if this throws, only the trace is printed and
                                    // the toast still appears.
                                    tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getContext()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ToastUtil.showInCenter(getContext(), "Clear successfully");
                                dialog.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }
}
