/*
 * Opens a claim pop-up whose button stays disabled while an optional countdown from the argument
 * bean runs, then asks DialogSinglePresenter to claim. The presenter answers through showPrize or
 * getDataErr, each of which opens the next pop-up in a new CustomDialogActivity and finishes this
 * one, so pop-ups replace rather than stack. The countdown timer is the only state owned here and
 * is cancelled with the view.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.SinglesAwardBoxBean;
import com.welsafen.android.Rainbow_novel.presenter.DialogSinglePresenter;
import com.welsafen.android.Rainbow_novel.view.CustomDialogActivity;
import com.welsafen.android.Rainbow_novel.view.iview.ISingleActivityView;

import java.util.Locale;

/**
 * Singles' Day award pop-up (in CustomDialogActivity), from the SinglesAwardBoxBean.DataBean under
 * "extra:target_bundle". While the box counts down, the time left shows and the award cannot be
 * claimed yet; "Claim" claims it, and the result or the error follows in its own pop-up.
 */
public class DialogSingleFragment extends MySupportFragment<ISingleActivityView, DialogSinglePresenter> implements ISingleActivityView {

    private TextView tv_single_count_down;
    private TextView tv_single_claim;
    /**
     * Non-null only while a started countdown has not been cancelled.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected DialogSinglePresenter createPresenter() {
        return new DialogSinglePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_single;
    }

    @Override
    protected void initView(View view) {
        tv_single_count_down = view.findViewById(R.id.tv_single_count_down);
        tv_single_claim = view.findViewById(R.id.tv_single_claim);
        view.findViewById(R.id.iv_single_close).setOnClickListener(v -> getActivity().finish());
        // Each tap sends a new claim request; the button is disabled only during the countdown.
        tv_single_claim.setOnClickListener(v -> mPresenter.getSingleActivity());
    }

    @Override
    protected void initData() {
        // Uses the text views found in initView, so initView must have run first.
        SinglesAwardBoxBean.DataBean data = (SinglesAwardBoxBean.DataBean) getArguments().getSerializable("extra:target_bundle");
        // Counts down only when the bean asks for it and gives a positive number of seconds; a
        // null bean, a false flag or 0 make the award claimable at once.
        if (data != null && data.isCountDown() && data.getCustomCountDown() > 0) {
            tv_single_claim.setEnabled(false);
            tv_single_count_down.setVisibility(View.VISIBLE);
            // Seconds become milliseconds with one tick per second; e.g. 90 gives a 90000 ms
            // timer.
            countDownTimer = new CountDownTimer(data.getCustomCountDown() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // formatTime cuts the remainder to whole seconds, so 4999 ms left shows
                    // 00:00:04.
                    tv_single_count_down.setText(getString(R.string.dialog_single_count_down, formatTime(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    tv_single_count_down.setVisibility(View.GONE);
                    tv_single_claim.setEnabled(true);
                }
            }.start();
        } else {
            tv_single_count_down.setVisibility(View.GONE);
            tv_single_claim.setEnabled(true);
        }
    }

    /**
     * "01:02:03" for 1 h 2 min 3 s.
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 90061000 ms is 90061 s, that is 25 h, 1 min, 1 s, giving
        // "25:01:01". Locale.US keeps Western digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    public void showPrize(LotteryActivityDoBean lotteryActivityDoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra:target_bundle", lotteryActivityDoBean);
        // The result bean travels under the same key that DialogSinglePrizeFragment reads.
        CustomDialogActivity.showCustomDialog(getActivity(), DialogSinglePrizeFragment.class, bundle);
        getActivity().finish();
    }

    @Override
    public void getDataErr(String msg, Object data) {
        Bundle bundle = new Bundle();
        // The message goes under "dialog_msg", the key DialogPrizeErrorFragment shows.
        bundle.putString("dialog_msg", msg);
        CustomDialogActivity.showCustomDialog(getActivity(), DialogPrizeErrorFragment.class, bundle);
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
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
    public void onDestroyView() {
        // Cancelled here so onTick cannot call getString or touch the text views after the view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
