/*
 * Shows the app name, version and logo, and links to the terms, privacy and account-removal pages.
 * It also checks for a newer build through AboutPresenter. initData asks the presenter for update
 * info once on load, and the presenter answers through showUpdateInfo. showUpdateInfo reads the
 * shared isAuto flag: on the automatic check it only reveals the notice text, and after a tap on
 * the update row it opens an update dialog or a toast. spUtils is set in initData and later read
 * by onClick, so clicks depend on initData having run.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.presenter.AboutPresenter;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IAboutView;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

public class AboutFragment extends MySupportFragment implements IAboutView {

    @BindView(R.id.tv_app_name)
    TextView tv_app_name;

    @BindView(R.id.tv_app_version)
    TextView tv_app_version;

    @BindView(R.id.tv_update_notify)
    TextView tv_update_notify;

    @BindView(R.id.iv_app_logo)
    ImageView iv_app_logo;

    private SPUtils spUtils;

    // true while the update check runs on its own; false after the user asked for it
    private boolean isAuto = true;


    /**
     * Goes through the protected factory createAboutPresenter, which a subclass can override.
     * Every cast of mPresenter below assumes the result is an AboutPresenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createAboutPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View v) {

        StatusBarUtil.setLightMode(getActivity());

        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("About")
                .setTitleLineVisible(true)
                .build();

        ImageLoadHelper.loadCornerImage(R.mipmap.about_logo_80,iv_app_logo,40,R.mipmap.about_logo_80);

    }

    @Override
    protected void initData() {
        // Preferences file holding login state. onClick reads "cache:is_login" from it, so the
        // account row must not be tapped before this runs.
        spUtils = SPUtils.getInstance(getContext(), "login_info");

        tv_app_name.setText(getString(R.string.app_name));

        // The version name is prefixed as shown, so a name of 1.2.0 reads "Version: 1.2.0". The
        // update request that follows starts while isAuto is still true, so its answer can only
        // reveal the notice text.
        tv_app_version.setText("Version: " + DeviceUtils.getVersionName(getContext()));

        ((AboutPresenter) mPresenter).getUpdateInfo();

    }

    /**
     * Presenter factory used by createPresenter.
     */
    protected AboutPresenter createAboutPresenter() {
        return new AboutPresenter();
    }

    /**
     * Load errors are ignored here, and so are the network dialog callbacks below.
     */
    @Override
    public void getDataErr(String msg, Object errView) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    /**
     * Presenter messages are shown as a plain toast with this fragment's context.
     */
    @Override
    public void showToast(String message) {
        ToastUtil.show(getContext(), message);
    }


    @OnClick({R.id.cl_del_user_account, R.id.cl_user_terms, R.id.cl_user_privacy, R.id.cl_user_update})
    public void onClick(View v) {
        // All four rows bound in the OnClick annotation arrive here, and the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.cl_user_terms:
                // Terms and privacy open the same read endpoint on the API address and differ only
                // in the last path segment.
                WebActivity.startActivity(getContext(), AppConfig.getApiAddress() + "/common/read/" + "2");
                break;
            case R.id.cl_user_privacy:
                WebActivity.startActivity(getContext(), AppConfig.getApiAddress() + "/common/read/" + "3");
                break;
            case R.id.cl_user_update:
                ((AboutPresenter) mPresenter).getUpdateInfo();
                // The flag is changed only after the request is issued, so the manual-check branch
                // applies only if the answer arrives later rather than inside getUpdateInfo.
                // Nothing sets it back to true, so every later answer on this screen also takes
                // the manual path.
                isAuto = false;
                break;
            case R.id.cl_del_user_account:
                // A logged-out user is sent to LoginActivity instead. Only a logged-in one reaches
                // the cancellation page on the fission H5 address.
                if(!spUtils.getBoolean("cache:is_login")){
                    startIntent(LoginActivity.class);
                }else {
                    WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress()+"/cancellation");
                }
                break;
        }


    }

    @Override
    public void showUpdateInfo(CustomUpdateBean customUpdateBean) {
        // A null response, or one without data, does nothing: no notice, dialog or toast.
        if (customUpdateBean == null || customUpdateBean.getData() == null){
            return;
        }
        // Both branches compare the server's current version code with the installed one. For
        // example, server 12 against installed 10 shows the notice, while 10 against 10 does not.
        if (isAuto){
            if (customUpdateBean.getData().getCurrentVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())){
                tv_update_notify.setVisibility(View.VISIBLE);
            }
        }else{
            // On a manual check a newer build gets the notice plus a dialog, and an equal or older
            // one gets the toast below.
            if (customUpdateBean.getData().getCurrentVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())){
                tv_update_notify.setVisibility(View.VISIBLE);
                // The dialog spans the screen width, is centred with half dimming and is shown on
                // the current activity's fragment manager. When AppManager reports no current
                // activity, this fragment's own manager is used instead.
                NiceDialog.init()
                        .setLayoutId(R.layout.xupdate_dialog_app)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                LinearLayout ll_close = (LinearLayout) holder.getView(R.id.ll_close);

                                // Uses the download URL from the response when it is non-empty.
                                // Otherwise it builds a store details page from this app's package
                                // name.
                                holder.setOnClickListener(R.id.btn_update, v -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    if (!TextUtils.isEmpty(customUpdateBean.getData().getAppDownloadUrl())){
                                        intent.setData(Uri.parse(customUpdateBean.getData().getAppDownloadUrl()));
                                    }else{
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getActivity().getPackageName()));
                                    }
                                    // The intent starts only if some app can handle it, so with no
                                    // handler the tap does nothing instead of throwing
                                    // ActivityNotFoundException.
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null){
                                        startActivity(intent);
                                    }
                                });
                                // a forced update hides the close button
                                if (customUpdateBean.getData().getLastMustUpdateVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())){
                                    // For example, a must-update code of 11 against installed 10
                                    // hides the close row. A must-update code of 10 against
                                    // installed 10 keeps it and wires iv_close to dismiss.
                                    ll_close.setVisibility(View.GONE);
                                }else{
                                    ll_close.setVisibility(View.VISIBLE);
                                    holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
                                }
                                // The response's update text fills the dialog body.
                                holder.setText(R.id.tv_update_info,customUpdateBean.getData().getUpdateContent());
                            }
                        })
                        .setWidth(UIUtil.getScreenWidth(getContext()))
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.anim_bottom_menu)
                        .setPosition(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(AppManager.getAppManager().currentActivity() == null ? getFragmentManager() : AppManager.getAppManager().currentActivity().getSupportFragmentManager());
            }else{
                // Reached only on a manual check when the server code is not greater than the
                // installed one.
                ToastPopup.show("It's the latest vers",4);
            }
        }
    }
}
