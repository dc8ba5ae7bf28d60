package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.TurkeyClaimBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyRecordBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshTurkeyRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;

import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The turkey hunt: a turkey the user has not caught yet shows on top of the screen they are on,
 * somewhere at random, and tapping it claims it.
 * <p>
 * refreshTurkeyRecord asks MainActivity (RefreshTurkeyRx) to fetch the unclaimed turkey; the answer
 * comes back to the open screens as DisplayTurkeyRx, and each hands it to addRandomView. A screen
 * shows at most one turkey: a new record replaces the one shown, and a record without a turkey
 * takes it away. A claimed turkey leaves the screen and the next one is asked for.
 */
public class RandomViewUtil {

    private static final Random RANDOM = new Random();

    private RandomViewUtil() {

    }

    public static void refreshTurkeyRecord() {
        RxBusTransport.getInstance().post(new RefreshTurkeyRx());
    }

    /**
     * @param isFixed true puts the turkey in the bottom end corner instead of at a random place
     */
    public static void addRandomView(Activity activity, boolean isFixed, TurkeyRecordBean turkeyRecordBean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View shown = content.findViewById(R.id.random_view);
        if (shown != null) {
            content.removeView(shown);
        }
        if (turkeyRecordBean == null || turkeyRecordBean.getStatus() != 200
                || turkeyRecordBean.getData() == null || TextUtils.isEmpty(turkeyRecordBean.getData().getId())) {
            return;
        }
        String turkeyId = turkeyRecordBean.getData().getId();

        View randomView = LayoutInflater.from(activity).inflate(R.layout.view_random, content, false);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.random_view_size);
        int margin = size / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        if (isFixed) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
            params.setMargins(margin, margin, margin, size * 2);
        } else {
            // Anywhere across the width, and in the middle three fifths of the height, clear of
            // the title bar and the bottom buttons.
            int width = content.getWidth() > 0 ? content.getWidth()
                    : activity.getResources().getDisplayMetrics().widthPixels;
            int height = content.getHeight() > 0 ? content.getHeight()
                    : activity.getResources().getDisplayMetrics().heightPixels;
            int rangeX = Math.max(1, width - size - margin * 2);
            int top = height / 5;
            int rangeY = Math.max(1, height * 3 / 5 - size);
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = margin + RANDOM.nextInt(rangeX);
            params.topMargin = top + RANDOM.nextInt(rangeY);
        }
        randomView.setOnClickListener(v -> claimTurkey(content, v, turkeyId));
        content.addView(randomView, params);
    }

    private static void claimTurkey(FrameLayout content, View randomView, String turkeyId) {
        randomView.setEnabled(false);
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .turkeyClaim(turkeyId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<TurkeyClaimBean>() {
                    @Override
                    protected void onSuccess(TurkeyClaimBean data) {
                        if (data == null) {
                            randomView.setEnabled(true);
                            return;
                        }
                        if (data.getStatus() != 200) {
                            randomView.setEnabled(true);
                            ToastUtil.show(MyApplication.getContext(), data.getMessage());
                            return;
                        }
                        content.removeView(randomView);
                        ToastUtil.show(MyApplication.getContext(), MyApplication.getContext().getString(R.string.random_view_claimed));
                        refreshTurkeyRecord();
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        randomView.setEnabled(true);
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
