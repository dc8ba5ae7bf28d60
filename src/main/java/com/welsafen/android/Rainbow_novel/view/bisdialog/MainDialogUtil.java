/*
 * Builds and shows the app's modal popups: an update prompt, a timed promotional activity box, the
 * result dialog for acting on that box, and a single-day award popup with its prize claim. One
 * lazily created shared instance keeps the state the activity-box flow needs across calls: the
 * pending item, the delay timer and the box dialog on screen. showActivityBoxDialog picks an
 * eligible item, waits until both its image download and its configured delay are done, then calls
 * showDialog. A tap there by a logged-in user on content type 0 calls doActivityBox, and a
 * status-200 reply feeds showDialogActivityDo, which replaces the box dialog. The single-day award
 * popups go through CustomDialogActivity rather than the NiceDialog builder.
 */
package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.BaseActivity;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.ActivityBoxListBean;
import com.welsafen.android.Rainbow_novel.bean.ActivityJumpDataBean;
import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.SinglesAwardBoxBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BannerJumpRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.constants.FragmentID;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.ActivityBtnJumpUtils;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.util.ViewUtil;
import com.welsafen.android.Rainbow_novel.view.CustomDialogActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.frgment.DialogSingleFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.DialogSinglePrizeFragment;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MainDialogUtil {

    /**
     * Timer that runs the delay before the activity box appears. Each newly scheduled box cancels
     * and replaces the previous one, and other code can read or swap it through the accessors
     * below.
     */
    private Timer mActivityTimer;
    /**
     * Activity box dialog currently shown, if any. It is dismissed before a new box is scheduled
     * and before the activity-do result dialog opens.
     */
    private BaseNiceDialog activityBoxDialog;
    private static MainDialogUtil ourInstance;

    /**
     * Preferences file with login data. Its "cache:user_id" entry scopes the once-per-server-time
     * key, and when it is empty a tap on the box sends the user to log in.
     */
    private SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");

    /**
     * Item whose box is pending or on screen; while it is non-null no other box is scheduled. It
     * is reset to null when the image download fails, when the login screen is found at show time,
     * and when the box dialog is dismissed.
     */
    public HomeActivityItem mHomeActivityItem;


    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MainDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new MainDialogUtil();
        }
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MainDialogUtil() {
    }


    /**
     * App Update
     */
    public void showUpdateDialog(final FragmentActivity context, final CustomUpdateBean.UpdateInfo updateInfo) {
        // Full-width, centered dialog that outside taps cannot close; views are bound in
        // convertView. It is shown with the fragment manager of the foreground activity tracked by
        // AppManager, or of the passed context when none is tracked.
        NiceDialog.init()
                .setLayoutId(R.layout.xupdate_dialog_app)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout ll_close = (LinearLayout) holder.getView(R.id.ll_close);
                        // Opens the server's download URL, or the store listing built from this
                        // app's package name when that URL is empty. If no installed app can
                        // handle the view intent the tap does nothing, and the dialog stays open
                        // either way.
                        holder.setOnClickListener(R.id.btn_update, view -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (!TextUtils.isEmpty(updateInfo.getAppDownloadUrl())) {
                                intent.setData(Uri.parse(updateInfo.getAppDownloadUrl()));
                            } else {
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                            }
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        });
                        // Forced update: when getLastMustUpdateVersionCode exceeds the installed
                        // version code, the close control is hidden, leaving no button to close
                        // the dialog. For example a value of 15 with installed 14 hides it, while
                        // installed 15 shows it and wires it to dismiss.
                        if (updateInfo.getLastMustUpdateVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())) {
                            ll_close.setVisibility(View.GONE);
                        } else {
                            ll_close.setVisibility(View.VISIBLE);
                            holder.setOnClickListener(R.id.iv_close, view -> dialog.dismiss());
                        }
                        holder.setText(R.id.tv_update_info, updateInfo.getUpdateContent());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().currentActivity() == null ? context.getSupportFragmentManager() : AppManager.getAppManager().currentActivity().getSupportFragmentManager());
    }

    /**
     * Activity box
     */
    public void showActivityBoxDialog(ActivityBoxListBean.DataBean bean) {
        // Returns at once on an empty list; the list must be non-null, since size() is called on
        // it.
        if (bean.getActivityBoxList().size() <= 0) return;

        // The box goes on whatever activity is in front now, not on one the caller supplies;
        // nothing happens when none is tracked.
        final FragmentActivity currentActivity = AppManager.getAppManager().currentActivity();
        if (currentActivity == null) return;

        // Eligible screens are book details and the reader always, the fragment host only while it
        // holds the single-dialog popup fragment, and the main screen only on tab positions 0, 1
        // or 2. On any other screen the box is skipped entirely.
        boolean isShow = Arrays.asList(NewBookDetailsActivity.class, ReadActivity.class).contains(currentActivity.getClass());
        if (!isShow && currentActivity instanceof FgtActivity) {
            FgtActivity fgtActivity = (FgtActivity) currentActivity;
            isShow = Arrays.asList(FragmentID.SINGLE_DIALOG_POPUP).contains(fgtActivity.getId());
        }
        if (!isShow && currentActivity.getClass() == MainActivity.class) {
            int position = ((MainActivity) currentActivity).getPosition();
            isShow = position == 0 || position == 1 || position == 2;
        }

        if (isShow) {
            // Only the first item that is flagged to show and not yet shown for this server time
            // is handled. The return below ends the loop after it, even when another box is
            // already pending and this item is not scheduled.
            for (final HomeActivityItem activityItem : bean.getActivityBoxList()) {
                if (!activityItem.isShow()) {
                    continue;
                }

                // Once-per-server-time guard: the key joins the activity id and the user id, and
                // stores the formatted server time at which the box was last shown. For activity 7
                // and user 42 the key is "cache:activity_now_time_742". If it already holds the
                // string for bean.getNowTime(), the item is skipped and the next one is checked.
                final String nowTimeString = TimeUtils.millis2String(bean.getNowTime());
                SPUtils currentActivitySP = SPUtils.getInstance(currentActivity);
                final String cacheKey = "cache:activity_now_time_" + activityItem.getActivityId() + spUtils.getString("cache:user_id");
                Logger.i(cacheKey);
                if (!nowTimeString.equals(currentActivitySP.getString(cacheKey))) {

                    if (mHomeActivityItem == null) {
                        // Drops any leftover box dialog before tracking the new item.
                        if (activityBoxDialog != null) {
                            activityBoxDialog.dismissAllowingStateLoss();
                            activityBoxDialog = null;
                        }
                        mHomeActivityItem = activityItem;
                        // [0]: image loaded, [1]: delay elapsed; the dialog shows once both are true
                        final boolean[] flags = {false, false};

                        // Cancels an earlier delay so that only one timer can fire for the pending
                        // item.
                        if (mActivityTimer != null) {
                            mActivityTimer.cancel();
                            mActivityTimer = null;
                        }
                        mActivityTimer = new Timer();
                        // The timer thread posts its work to the UI thread, and Glide delivers
                        // target callbacks on the main thread, so both paths touch flags on one
                        // thread. Whichever finishes second shows the dialog. For a delay of 3 the
                        // timer fires after 3000 ms.
                        mActivityTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                currentActivity.runOnUiThread(() -> {
                                    if (flags[0]) {
                                        // If the login screen is open at show time, the item is
                                        // cleared without writing the cache key, so a later call
                                        // can try it again.
                                        if (AppManager.getAppManager().findActivity(LoginActivity.class)) {
                                            mHomeActivityItem = null;
                                            return;
                                        }

                                        // The time is saved before showing, so the box counts as
                                        // seen for this server time even if it is closed at once.
                                        SPUtils.getInstance(currentActivity).put(cacheKey, nowTimeString);
                                        showDialog(currentActivity, activityItem);
                                    } else {
                                        flags[1] = true;
                                    }
                                });
                            }
                        }, activityItem.getDelayTime() * 1000);

                        // Downloads the image without a target view so the dialog opens with it
                        // cached. On failure the pending item is cleared, and the timer still
                        // fires later, but with flags[0] false it only sets flags[1], so nothing
                        // is shown.
                        ImageLoadHelper.loadImageDownloadOnly(activityItem.getImgUrl(), new SimpleTarget<Object>() {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                                flags[0] = true;
                                if (flags[1]) {
                                    if (AppManager.getAppManager().findActivity(LoginActivity.class)) {
                                        mHomeActivityItem = null;
                                        return;
                                    }

                                    SPUtils.getInstance(currentActivity).put(cacheKey, nowTimeString);
                                    showDialog(currentActivity, activityItem);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                mHomeActivityItem = null;
                            }
                        });
                    }
                    return;
                }
            }
        }
    }

    private void showDialog(final FragmentActivity activity, final HomeActivityItem activityItem) {

        // Posts a show event over the RxBus each time a box is displayed.
        RxBusTransport.getInstance().post(new BuriedPointDeepLinkRx("show_index_popup_window"));

        // Kept in activityBoxDialog so that later boxes and the activity-do result can dismiss it.
        // Its dismiss listener clears mHomeActivityItem, which lets the next call schedule another
        // box.
        activityBoxDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_custom)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ConstraintLayout root = holder.getView(R.id.cl_root);
                        ImageView iv_img = holder.getView(R.id.iv_activity_img);
                        ImageView iv_close = holder.getView(R.id.iv_close);

                        ImageLoadHelper.loadImage(activityItem.getImgUrl(), iv_img);

                        iv_close.setOnClickListener(view -> dialog.dismiss());

                        root.setOnClickListener(v -> {
                            // Logged-out tap: for any content type other than 20, the jump event
                            // is posted and the box closed first; for 20 the box stays open behind
                            // the login screen. In both cases the login screen opens and no
                            // further handling runs.
                            if (TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                                if (activityItem.getContentType() != 20) {
                                    RxBusTransport.getInstance().post(new BannerJumpRx(activityItem));
                                    dialog.dismissAllowingStateLoss();
                                }
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                return;
                            }

                            // Content type 0 needs a positive activity id and a non-empty name;
                            // otherwise the user is asked to update. This branch leaves the box
                            // open, and showDialogActivityDo closes it only when the server
                            // replies with status 200.
                            if (activityItem.getContentType() == 0) {
                                if (activityItem.getActivityId() > 0 && !TextUtils.isEmpty(activityItem.getEnName())) {
                                    doActivityBox(activity, activityItem.getJumpToUrl());
                                } else {
                                    ToastUtil.showCustomToast(MyApplication.getContext(), "Please update the latest version of the app!");
                                }
                            } else {
                                // Other content types navigate through BannerUtil, close the box
                                // and log a click. The click label is the target description, or
                                // the jump URL when that description is empty.
                                BannerUtil.bannerJump(activityItem, activity);
                                dialog.dismissAllowingStateLoss();
                                String title = TargetType.getTargetDes(activityItem.getContentType());
                                if (TextUtils.isEmpty(title)) title = activityItem.getJumpToUrl();
                                EventClickBean eventClickBean = new EventClickBean(
                                        "HOME_EJECT_WINDOW", "1", TargetType.getTargetType(activityItem.getContentType()), title);
                                EventClickAnalytics.clickAnalytics(eventClickBean);

                                RxBusTransport.getInstance().post(new BuriedPointDeepLinkRx("click_index_popup_window"));
                            }
                        });
                    }
                })
                .setOnDismissListener(() -> mHomeActivityItem = null)
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
        setActivityBoxDialog(activityBoxDialog);
    }

    /**
     * Sends the item's jump URL as the code to the activity endpoint on a new thread and handles
     * the reply on the main thread. Errors only show a toast, and the box stays open.
     */
    private void doActivityBox(final FragmentActivity activity, String code) {
        ApiServices service = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        service.doActivityBox(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The cast expects the endpoint to return HomeActivityDoBean. A null reply
                        // is ignored, a status other than 200 shows the server message, and 200
                        // opens the result dialog with its data.
                        onActivityDoResponse((HomeActivityDoBean) o);
                    }

                    protected void onActivityDoResponse(HomeActivityDoBean bean) {
                        if (bean != null) {
                            if (bean.getStatus() != 200) {
                                ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                            } else {
                                showDialogActivityDo(activity, bean.getData());
                            }
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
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

    private void showDialogActivityDo(final FragmentActivity activity, final ActivityJumpDataBean jumpData) {
        // Closes the activity box first so the result dialog takes its place.
        if (activityBoxDialog != null) {
            activityBoxDialog.dismissAllowingStateLoss();
            activityBoxDialog = null;
        }
        // Shown on the tracked foreground activity when there is one, otherwise on the passed
        // activity. Button actions always use the passed activity.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_activity_do)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, jumpData.getBoxTitle());

                        TextView tv_content = holder.getView(R.id.tv_content);
                        ImageView iv_icon = holder.getView(R.id.iv_activity_do_icon);
                        // Content goes through ViewUtil.adTvSpecialStyle with an orange color and
                        // size 16 only when it is non-empty; otherwise the layout's text stays.
                        if (!TextUtils.isEmpty(jumpData.getBoxContent())) {
                            ViewUtil.adTvSpecialStyle(tv_content, jumpData.getBoxContent(), true, Color.parseColor("#FF8D0F"), 16);
                        }
                        holder.setOnClickListener(R.id.tv_right, v -> dialog.dismissAllowingStateLoss());

                        // Prize types 1 to 4 each pick their own icon; any other type, or a
                        // missing prize, keeps the layout's default image.
                        if (jumpData.getPrize() != null) {
                            switch (jumpData.getPrize().getPrizeType()) {
                                case 1:
                                    iv_icon.setImageResource(R.mipmap.ic_act_do_1);
                                    break;
                                case 2:
                                    iv_icon.setImageResource(R.mipmap.ic_act_do_2);
                                    break;
                                case 3:
                                    iv_icon.setImageResource(R.mipmap.ic_act_do_3);
                                    break;
                                case 4:
                                    iv_icon.setImageResource(R.mipmap.ic_act_do_4);
                                    break;
                            }
                        }

                        // The left button's label and its action both come from
                        // ActivityBtnJumpUtils using the same jump data, and the dialog closes
                        // after the jump. The right button only closes the dialog.
                        TextView left = holder.getView(R.id.tv_left);
                        ActivityBtnJumpUtils.activityBtnText(left, jumpData);

                        holder.setOnClickListener(R.id.tv_left, v -> {
                            ActivityBtnJumpUtils.activityBtnJump(activity, jumpData);
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().currentActivity() != null ? AppManager.getAppManager().currentActivity().getSupportFragmentManager() :
                        activity.getSupportFragmentManager());
    }

    /**
     * Accessors let other code cancel or replace the timer and the dialog. The setters only
     * assign, so they neither cancel nor dismiss the objects they replace.
     */
    public Timer getActivityTimer() {
        return mActivityTimer;
    }

    public void setActivityTimer(Timer mActivityTimer) {
        this.mActivityTimer = mActivityTimer;
    }

    public BaseNiceDialog getActivityBoxDialog() {
        return activityBoxDialog;
    }

    public void setActivityBoxDialog(BaseNiceDialog activityBoxDialog) {
        this.activityBoxDialog = activityBoxDialog;
    }

    /**
     * Uses the same screen rules as the activity box, except the main screen qualifies only on tab
     * 0 or 1. Eligibility is judged on the foreground activity, but the dialog host is launched
     * from the caller's activity, with the bean under "extra:target_bundle".
     */
    public void showSingleDayDialog(final BaseActivity activity, SinglesAwardBoxBean.DataBean bean) {
        final FragmentActivity currentActivity = AppManager.getAppManager().currentActivity();
        if (currentActivity == null) return;

        boolean isShow = Arrays.asList(NewBookDetailsActivity.class, ReadActivity.class).contains(currentActivity.getClass());
        if (!isShow && currentActivity instanceof FgtActivity) {
            FgtActivity fgtActivity = (FgtActivity) currentActivity;
            isShow = Arrays.asList(FragmentID.SINGLE_DIALOG_POPUP).contains(fgtActivity.getId());
        }
        if (!isShow && currentActivity.getClass() == MainActivity.class) {
            int position = ((MainActivity) currentActivity).getPosition();
            isShow = position == 0 || position == 1;
        }

        if (isShow) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra:target_bundle", bean);
            CustomDialogActivity.showCustomDialog(activity, DialogSingleFragment.class, bundle);
        }
    }

    public void handlerSingleDayPrizeClick(final FragmentActivity activity) {
        // A non-cancelable progress dialog covers the claim request. The success, error and finish
        // callbacks each dismiss it behind an isShowing check, so a second dismissal does nothing.
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        ApiServices service = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        service.singlesReceiveAwardDo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        onSinglePrizeResponse((LotteryActivityDoBean) o);
                    }

                    protected void onSinglePrizeResponse(LotteryActivityDoBean bean) {
                        if (DialogMaker.isShowing()) DialogMaker.dismissProgressDialog();

                        // A null reply or one without data is dropped without a message, and a
                        // non-200 status shows the server message. On success the whole response
                        // bean, not only its data, goes to the prize dialog under the same extra
                        // key.
                        if (bean != null && bean.getData() != null) {
                            if (bean.getStatus() != 200) {
                                ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("extra:target_bundle", bean);
                                CustomDialogActivity.showCustomDialog(activity, DialogSinglePrizeFragment.class, bundle);
                            }
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        if (DialogMaker.isShowing()) DialogMaker.dismissProgressDialog();

                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing()) DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
