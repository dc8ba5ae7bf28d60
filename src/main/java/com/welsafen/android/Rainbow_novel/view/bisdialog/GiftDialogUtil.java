/*
 * Drives the gift flow for a book: a progress dialog, a combined fetch of the gift catalogue and
 * the book's gift records, a dialog at the bottom of the screen for picking and sending one gift,
 * and a result dialog. showGiftList zips the two requests so the picker opens only when both
 * return status 200. showGiftDialog binds the gift grid, the balance, a flipper of past senders
 * and a button whose view tag chooses send, sign-in or top-up. giveGift posts the chosen gift, and
 * on success showRewardSuccessDialog closes the picker held in giftDialog and shows the result.
 */
package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DiologSpRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.GiftListAdapter;
import com.welsafen.android.Rainbow_novel.widget.CircleImageView;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class GiftDialogUtil {
    /**
     * Created on the first getInstance call; the private constructor keeps other classes from
     * making another.
     */
    private static GiftDialogUtil ourInstance;
    /**
     * Bound to the application context when the singleton is built; supplies the token for both
     * the list and the send requests.
     */
    private SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");

    /**
     * The picker on screen; set by showGiftDialog, then dismissed and cleared by
     * showRewardSuccessDialog after a successful send.
     */
    private BaseNiceDialog giftDialog;

    private GiftDialogUtil() {

    }

    public static GiftDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new GiftDialogUtil();
        }
        return ourInstance;
    }

    /**
     * Only taps that ClickUtils.isNoFastClick accepts start the flow. A progress dialog that
     * cannot be cancelled covers the screen until onFinish hides it, if it is still showing.
     */
    public void showGiftList(FragmentActivity activity, int bookId, boolean isSpecial) {
        if (ClickUtils.isNoFastClick()) {
            DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);

            // zip pairs one emission from each request, so the picker waits for both replies. The
            // pair is packed into an Object array with the catalogue first and the gift and vote
            // data second, which handleGiftData unpacks by position.
            Observable.zip(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                            .getGiftList("1", bookId),
                    ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                            .getGiftAndVotes(bookId, instance.getString("cache:token")),
                    new BiFunction<GiftListBean, GiftAndVoteBean, Object[]>() {
                        @Override
                        public Object[] apply(GiftListBean giftListBean, GiftAndVoteBean giftAndVoteBean) throws Exception {
                            if (giftAndVoteBean == null || giftListBean == null)
                                return null;

                            return new Object[]{giftListBean, giftAndVoteBean};
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<Object[]>() {
                             @Override
                             protected void onSuccess(Object[] data) {
                                 handleGiftData(data);
                             }

                             // The catalogue status is checked first, so if both replies fail only
                             // the catalogue's message is toasted. The picker opens only when both
                             // statuses are 200.
                             private void handleGiftData(Object[] data) {
                                 if (data == null)
                                     return;

                                 GiftListBean giftListBean = (GiftListBean) data[0];
                                 GiftAndVoteBean giftAndVoteBean = (GiftAndVoteBean) data[1];
                                 if (giftAndVoteBean == null || giftListBean == null)
                                     return;

                                 if (giftListBean.getStatus() != 200) {
                                     ToastUtil.show(MyApplication.getContext(), giftListBean.getMessage());
                                     return;
                                 }
                                 if (giftAndVoteBean.getStatus() != 200) {
                                     ToastUtil.show(MyApplication.getContext(), giftAndVoteBean.getMessage());
                                     return;
                                 }

                                 showGiftDialog(activity, bookId, giftListBean, giftAndVoteBean, isSpecial);
                             }

                             @Override
                             protected void showError(String msg, int action) {
                                 ToastUtil.show(MyApplication.getContext(), msg);
                             }

                             @Override
                             protected void onFinish() {
                                 if (DialogMaker.isShowing()) {
                                     DialogMaker.dismissProgressDialog();
                                 }
                             }

                             @Override
                             public void onSubscribe(Disposable d) {

                             }
                         }
                    );
        }
    }

    /**
     * giftId is a one-element array so the lambdas below can reassign the chosen gift. It stays
     * null until an item is tapped, which is why a Send tap before any choice does nothing.
     */
    private void showGiftDialog(FragmentActivity activity,
                                int bookId,
                                GiftListBean giftList,
                                GiftAndVoteBean giftAndVote,
                                boolean isSpecial) {
        GiftListBean.DataBean[] giftId = {null};
        // Full screen width, half dimmed and anchored to the bottom with the bottom-menu
        // animation; the dialog returned here is kept in giftDialog so a later successful send can
        // close it.
        giftDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_gift)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView close = holder.getView(R.id.iv_dialog_close);
                        ViewFlipper viewFlipper = holder.getView(R.id.vf_gift_list);
                        RecyclerView giftListRV = holder.getView(R.id.rv_gift_list);
                        CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
                        TextView tvUserBalance = holder.getView(R.id.tv_user_balance);
                        TextView tvSendConfirm = holder.getView(R.id.tv_send_confirm);

                        close.setOnClickListener(v -> dialog.dismiss());

                        //礼物列表
                        GridLayoutManager manager = new GridLayoutManager(activity, 4);
                        // Four gifts per row, with 16dp of spacing converted to pixels for the
                        // current screen.
                        giftListRV.setLayoutManager(manager);
                        giftListRV.addItemDecoration(new GridSpacingItemDecoration(4,
                                UIUtil.dp2px(activity, 16), true));

                        // A local lookup of the same preferences file that shadows the field; the
                        // listeners below read login state, balance and recharge value from this
                        // one.
                        SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");

                        ImageLoadHelper.loadImage(instance.getString("cache:user_avatar"),
                                ivUserHead,
                                R.mipmap.default_profile_avatar);

                        // Unless isSpecial is set, every gift in the fetched list has its
                        // specialType reset to 0 before the adapter binds the list, so only a
                        // special book's gifts get the special thank-you.
                        if (!isSpecial) {
                            for (GiftListBean.DataBean bean : giftList.getData()) {
                                bean.setSpecialType(0);
                            }
                        }

                        GiftListAdapter giftListAdapter = new GiftListAdapter(R.layout.inflate_gift_item,
                                giftList.getData());

                        giftListRV.setAdapter(giftListAdapter);
                        // Enables the button, then marks only the tapped gift as selected by
                        // matching ids across the whole list and redraws every row. For a
                        // logged-in user the button becomes Top Up with tag 3 when the gift costs
                        // more than the cached balance, for example a 50-point gift with a
                        // 30-point balance, and Send with tag 1 otherwise. A logged-out user keeps
                        // the Sign In state.
                        giftListAdapter.setOnItemClickListener((adapter, view, position) -> {
                            //送礼按钮可以点击
                            tvSendConfirm.setEnabled(true);
                            GiftListBean.DataBean dataBean = giftListAdapter.getItem(position);
                            for (GiftListBean.DataBean bean : giftList.getData()) {
                                if (bean.getId() == dataBean.getId()) {
                                    bean.setSelect(true);
                                    giftId[0] = dataBean;

                                    if (!TextUtils.isEmpty(instance.getString("cache:user_id"))) {
                                        if (dataBean.getScore() > instance.getInt("cache:user_score")) {
                                            tvSendConfirm.setText("Top Up");
                                            tvSendConfirm.setTag(3);
                                        } else {
                                            tvSendConfirm.setText("Send");
                                            tvSendConfirm.setTag(1);
                                        }
                                    }
                                } else {
                                    bean.setSelect(false);
                                }
                            }

                            giftListAdapter.notifyDataSetChanged();
                        });

                        // Rewrites the balance text each time a DiologSpRx event arrives; the
                        // value is read again from preferences, not from the event.
                        RxBusTransport.getInstance().subscribe(activity, DiologSpRx.class, rx -> {
                            tvUserBalance.setText("Balance：" + instance.getInt("cache:user_score"));
                        }, throwable -> {

                        });

                        // Adds one flipper page per gift record, showing the sender's name and the
                        // gift's name; with no records the flipper stays empty.
                        if (giftAndVote != null && giftAndVote.getData().getGiftRecords() != null) {
                            for (GiftAndVoteBean.DataBean.GiftRecordsBean giftRecordsBean : giftAndVote.getData().getGiftRecords()) {
                                View view = View.inflate(activity, R.layout.item_gift_list_looper, null);
                                TextView tvUserName = view.findViewById(R.id.tv_user_name);
                                TextView tvUserGift = view.findViewById(R.id.tv_user_gift);

                                tvUserName.setText(giftRecordsBean.getUserName());
                                tvUserGift.setText(giftRecordsBean.getGiftName());
                                viewFlipper.addView(view);
                            }
                        }

                        //登录了
                        if (!TextUtils.isEmpty(instance.getString("cache:user_id"))) {
                            ImageLoadHelper.loadImage(instance.getString("cache:user_avatar"),
                                    ivUserHead,
                                    R.mipmap.default_profile_avatar);

                            tvUserBalance.setText("Balance：" + instance.getInt("cache:user_score"));
                        }

                        // Sets the button before any gift is chosen: Send with tag 1 when logged
                        // in, Sign In with tag 2 otherwise. The item click handler may later
                        // switch it to tag 3.
                        if (!TextUtils.isEmpty(instance.getString("cache:user_id"))) {
                            tvSendConfirm.setText("Send");
                            tvSendConfirm.setTag(1);
                        } else {
                            tvSendConfirm.setText("Sign In");
                            tvSendConfirm.setTag(2);
                        }


                        // The view tag set above picks the action. Tag 3 posts a DisCountRx
                        // carrying the stored recharge value, with 0 as the default, and logs a
                        // top-up event. Tag 2 writes a preference value, opens login and closes
                        // the picker. Tag 1 sends the chosen gift if one has been picked.
                        tvSendConfirm.setOnClickListener(v -> {
                            //========下面使用setTag来区分 1:送礼,2:登录,3:充值===========
                            int tag = (int) tvSendConfirm.getTag();
                            switch (tag) {
                                // The top-up branch only posts bus events and logs analytics; it
                                // neither closes the picker nor starts a screen itself.
                                case 3:

                                    // 打赏需要使用fl_SP_topUp上报数据
                                    RxBusTransport.getInstance().post(new DisCountRx(instance.getInt("recharge", 0)));
                                    // topUp
                                    Bundle topUp = new Bundle();
                                    topUp.putString("Element", "TopUpBtn");
                                    FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_SP_topUp", topUp);

                                    RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                            "Send Gifts", "Send Gifts", 49, "Bottom Top Up",
                                            2, "打赏灵羽充值点击", 1));
                                    break;
                                case 2:

                                    // Written through the one-argument SPUtils instance, not the
                                    // login_info file, before the login screen starts.
                                    SPUtils.getInstance(activity).put("isInfoSplashActivity", 3);
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                    dialog.dismiss();
                                    break;
                                case 1:

                                    //送礼
                                    if (giftId[0] != null) {
                                        // The request is started before the analytics are logged.
                                        // Both events are logged on every tap with a chosen gift,
                                        // whatever the server later answers, with the gift's score
                                        // as the spent value. The picker stays open until a
                                        // successful send closes it.
                                        giveGift(activity, bookId, giftId[0], isSpecial);

                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "送礼物");
                                        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
                                        bundle.putInt(FirebaseAnalytics.Param.VALUE, giftId[0].getScore());
                                        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);

                                        //埋点，送礼按钮点击
                                        Bundle bunlde = new Bundle();
                                        bunlde.putString("Element", "SendBtn");
                                        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_gifts_send", bunlde);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        });

                        // Clears every selection flag when the dialog is dismissed, so the list's
                        // beans carry no selection afterward.
                        dialog.setOnDismissListener(() -> {
                            for (GiftListBean.DataBean bean : giftList.getData()) {
                                bean.setSelect(false);
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());

    }

    /**
     * Sends the chosen gift's id for this book with the cached token; the reply is handled on the
     * main thread.
     */
    private void giveGift(FragmentActivity activity,
                          int bookId,
                          GiftListBean.DataBean gift,
                          boolean isSpecial) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .giveGift(bookId, gift.getId(), 1, instance.getString("cache:token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        handleGiveGiftResult(data);
                    }

                    // A null reply is ignored and a non-200 status toasts the server message,
                    // leaving the picker open. On 200 the result dialog is shown first, which
                    // closes the picker, and then a RefreshScoreRx is posted on the bus.
                    private void handleGiveGiftResult(BaseBean data) {
                        if (data == null)
                            return;
                        if (data.getStatus() != 200) {
                            ToastUtil.show(MyApplication.getContext(), data.getMessage());
                            return;
                        }

                        showRewardSuccessDialog(activity, gift, isSpecial);

                        RxBusTransport.getInstance().post(new RefreshScoreRx(100));
                    }

                    @Override
                    protected void showError(String msg, int action) {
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

    /**
     * Closes the picker with dismissAllowingStateLoss and clears the reference, so a later call
     * with no picker open skips this step.
     */
    private void showRewardSuccessDialog(FragmentActivity activity, GiftListBean.DataBean gift, boolean isSpecial) {

        //送礼成删除弹窗
        if (giftDialog != null) {
            giftDialog.dismissAllowingStateLoss();
            giftDialog = null;
        }

        // Centered and full width with a half dim; the confirm button dismisses it.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_reward_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView confirm = holder.getView(R.id.tv_confirm);
                        ImageView giftIcon = holder.getView(R.id.iv_gift_img);
                        TextView tvRewardSuc = holder.getView(R.id.tv_send_gift_suc);

                        confirm.setOnClickListener(v -> dialog.dismiss());

                        if (gift != null) {

                            // The special message needs both a specialType of 1 and isSpecial set.
                            // Because showGiftDialog resets specialType to 0 for books that are
                            // not special, isSpecial false gives the normal text on this path.
                            if (gift.getSpecialType() == 1 && isSpecial) {
                                tvRewardSuc.setText(activity.getString(R.string.send_gift_special));
                            } else {
                                tvRewardSuc.setText(activity.getString(R.string.send_gift_normal));
                            }

                            ImageLoadHelper.loadImage(gift.getImgs(),
                                    giftIcon,
                                    R.mipmap.default_gift_icon);
                        }
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }
}
