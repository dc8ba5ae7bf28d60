/*
 * Shows a reward popup image and handles its two taps. initView reads the login flag and a stored
 * invite code from preferences, then loads the image from the imageUrl argument using the value
 * PackRecordType gives for the packRecordType argument. Tapping the image asks the presenter for
 * the pack reward when the user is logged in; the answer arrives in showPackReward or getDataErr,
 * each of which replaces this dialog with another CustomDialogActivity dialog. Logged-out users
 * are sent to login, closing may lead to the invite dialog, and the back key is swallowed.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.GetPackRewardBean;
import com.welsafen.android.Rainbow_novel.bean.PackRecordType;
import com.welsafen.android.Rainbow_novel.presenter.DialogNewUserRegisterPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.CustomDialogActivity;
import com.welsafen.android.Rainbow_novel.view.DialogInviteActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IDialogNewUserRegisterView;

public class DialogNewUserRegisterFragment extends MySupportFragment implements IDialogNewUserRegisterView {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    String imageUrl;
    String inviteCode;
    boolean isLogin;

    @Override
    protected MvpPresenter createPresenter() {
        return createDialogNewUserRegisterPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_new_user_gift;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView(View view) {

        // Expects the imageUrl and packRecordType arguments. The login flag and invite code are
        // read only here, so they are not refreshed while the dialog stays open.
        isLogin = SPUtils.getInstance(getActivity(), "login_info").getBoolean("cache:is_login");
        inviteCode = SPUtils.getInstance(getActivity()).getString("cache:dialog_invite_code");
        imageUrl = getArguments().getString("imageUrl");
        int packRecordType = getArguments().getInt("packRecordType");

        int popbg = PackRecordType.create(packRecordType).getPopbg();
        ImageLoadHelper.loadImage(imageUrl, iv_activity, popbg);
    }

    protected DialogNewUserRegisterPresenter createDialogNewUserRegisterPresenter() {
        return new DialogNewUserRegisterPresenter();
    }

    @OnClick({R.id.iv_activity, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_activity:
                if (isLogin) {
                    ((DialogNewUserRegisterPresenter) mPresenter).getPackReward();
                } else {
                    startIntent(LoginActivity.class);
                    getActivity().finish();
                }
                break;
            case R.id.iv_close:
                getActivity().finish();
                // Only logged-in users with a stored code get the follow-up invite dialog. The
                // part after the first comma is parsed as an int, so "AB12,3" gives code "AB12"
                // and 3; a missing or non-numeric second part throws.
                if (isLogin && !TextUtils.isEmpty(inviteCode)) {
                    // stored as "<code>,<number>"
                    String[] split = inviteCode.split(",");
                    DialogInviteActivity.startDialogActivity(getActivity(), split[0], Integer.parseInt(split[1]));
                }
                break;
        }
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
    public void getDataErr(String code, Object dataType) {
        // The error code becomes the message of the prize-error dialog, which replaces this one.
        Bundle bundle = new Bundle();
        bundle.putString("dialog_msg", code);
        CustomDialogActivity.showCustomDialog(getActivity(), DialogPrizeErrorFragment.class, bundle);
        getActivity().finish();
    }

    @Override
    public void showPackReward(GetPackRewardBean bean) {
        // Passes the box image and pack type under the same keys this fragment reads from its own
        // arguments, then closes itself.
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", bean.getData().getBoxUrl());
        bundle.putInt("packRecordType", bean.getData().getPackRecordType());
        CustomDialogActivity.showCustomDialog(getActivity(), DialogPrizeGotItFragment.class, bundle);
        getActivity().finish();
    }

    /**
     * Returning true marks the back press as handled, so the back key does not dismiss the dialog.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    @Override
    public void showToast(String text) {

    }
}
