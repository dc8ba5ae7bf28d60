/*
 * Close finishes at once. Claim disables itself, asks GiftPresenter to claim with the cached login
 * token, and waits for the presenter to call back. A success ends in showGiftReward, which toasts
 * any message and closes. A failure ends in getDataErr, which re-enables Claim.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.BaseActivity;
import com.welsafen.android.Rainbow_novel.bean.GiftRewardBean;
import com.welsafen.android.Rainbow_novel.presenter.GiftPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.iview.IGiftView;

/**
 * Gift pack pop-up: "Claim" claims the signed-in user's gift pack (POST /giftPack/claim) and
 * closes with the server's message.
 */
public class DialogGiftActivity extends BaseActivity<IGiftView, GiftPresenter> implements IGiftView {

    /**
     * It takes an Activity, so no new-task flag is added.
     */
    public static void startDialogActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DialogGiftActivity.class));
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_gift;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_gift_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_gift_claim).setOnClickListener(v -> {
            // The button is disabled before the request, so a second tap cannot send a second
            // claim while the first is pending.
            v.setEnabled(false);
            // The token is read from the login_info preferences on each tap, so it reflects the
            // sign-in at that moment.
            mPresenter.getGiftReward(SPUtils.getInstance(this, "login_info").getString("cache:token"));
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showGiftReward(GiftRewardBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
            ToastUtil.show(this, bean.getMessage());
        }
        // It closes even when the bean or its message is missing, so the pop-up does not stay open
        // after a success.
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // The presenter shows the message; the user may try again.
        findViewById(R.id.tv_gift_claim).setEnabled(true);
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
