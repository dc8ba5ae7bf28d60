/*
 * Shows a book's vote sheet and records a vote. showVoteList fetches the book's vote count and the
 * user's vote state, then showVoteDialog builds the sheet from that reply and from the login data
 * cached in the "login_info" preferences. The confirm button either sends a signed-out user to
 * LoginActivity or calls goToVote. goToVote updates the sheet in place on success, or closes it
 * and opens the tip or top-up dialog on the matching failure codes. The singleton keeps one
 * preferences handle and one GiftVoteModel, and every request is bound to the calling activity
 * through bindActivity.
 */
package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.model.GiftVoteModel;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.widget.CircleImageView;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * The vote sheet the readers open under a chapter: the book's vote count, the user's balance and
 * one button that signs in, votes (1 SP) or shows that the vote is spent. It fetches and votes
 * through GiftVoteModel, as the details screen does through its presenter, and answers the same
 * server codes: 607 (no votes left) with the tip, 711 (not enough SP) with the top-up dialog.
 * A vote posts RefreshScoreRx with the caller's type, so the screens showing the votes and the
 * balance fetch them again.
 */
public class VoteDialogUtil {
    private static VoteDialogUtil ourInstance;
    /**
     * Opened once with the application context when the singleton is built; it supplies the token,
     * login flag, user id, avatar, score and recharge value read below.
     */
    private SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");
    /**
     * One model is reused for both the fetch and the vote request.
     */
    private GiftVoteModel giftVoteModel = new GiftVoteModel();

    private VoteDialogUtil() {

    }

    public static VoteDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new VoteDialogUtil();
        }
        return ourInstance;
    }

    /**
     * Fetches the book's votes and the user's vote state, then opens the sheet. Requests end with
     * the activity.
     */
    public void showVoteList(FragmentActivity activity, int novelId, int type) {
        // A tap that comes too soon after the last one returns before any progress dialog or
        // request.
        if (!ClickUtils.isNoFastClick()) {
            return;
        }
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        // Sends the cached token so the reply can carry this user's vote state; bindActivity ties
        // the request to the activity's lifetime.
        giftVoteModel.getGiftAndVote(novelId, instance.getString("cache:token"), bindActivity(activity),
                new ApiCallback<GiftAndVoteBean>() {
                    @Override
                    protected void onSuccess(GiftAndVoteBean data) {
                        if (data == null) {
                            return;
                        }
                        // A failed status or missing data shows the server's message and opens no
                        // sheet.
                        if (data.getStatus() != 200 || data.getData() == null) {
                            ToastUtil.show(MyApplication.getContext(), data.getMessage());
                            return;
                        }
                        showVoteDialog(activity, novelId, type, data.getData());
                    }

                    @Override
                    protected void showError(String msg, int code) {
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
                });
    }

    /**
     * The sheet shows the values fetched when it opened; a vote made in it never fetches them
     * again.
     */
    private void showVoteDialog(FragmentActivity activity, int novelId, int type, GiftAndVoteBean.DataBean voteData) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_vote)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView close = holder.getView(R.id.iv_dialog_close);
                        TextView tvVoteNum = holder.getView(R.id.tv_vote_num);
                        CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
                        TextView tvUserBalance = holder.getView(R.id.tv_user_balance);
                        TextView tvVoteConfirm = holder.getView(R.id.tv_vote_confirm);

                        close.setOnClickListener(v -> dialog.dismiss());
                        // The vote count comes from the fetched data, not from the cache.
                        tvVoteNum.setText(activity.getString(R.string.vote_dialog_num, voteData.getVotes()));

                        // Same test as the details screen: signed in when the login flag is set or
                        // a user id is stored.
                        boolean isLogin = instance.getBoolean("cache:is_login")
                                || !TextUtils.isEmpty(instance.getString("cache:user_id"));
                        // isLogin is worked out once, when the views are bound, and the click
                        // listener below uses that value.
                        if (isLogin) {
                            // Falls back to the default avatar image when the cached avatar cannot
                            // be loaded.
                            ImageLoadHelper.loadImage(instance.getString("cache:user_avatar"),
                                    ivUserHead,
                                    R.mipmap.default_profile_avatar);
                            // The balance is the score cached in preferences, not a value from
                            // this reply.
                            tvUserBalance.setText(activity.getString(R.string.vote_dialog_balance,
                                    instance.getInt("cache:user_score")));
                            // When the user has already voted, the button opens disabled and
                            // dimmed.
                            if (voteData.isVoteStatus()) {
                                setVoted(tvVoteConfirm);
                            } else {
                                tvVoteConfirm.setText(R.string.vote_dialog_vote);
                            }
                        } else {
                            // Signed out: only the button label changes, so the avatar and balance
                            // keep whatever the layout sets.
                            tvVoteConfirm.setText(R.string.vote_dialog_sign_in);
                        }

                        tvVoteConfirm.setOnClickListener(v -> {
                            if (!isLogin) {
                                // The flag goes into the default preferences store, not
                                // "login_info", before the login screen opens; the sheet then
                                // closes.
                                SPUtils.getInstance(activity).put("isInfoSplashActivity", 3);
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                dialog.dismiss();
                                return;
                            }
                            // Fast-click guard, so a quick second tap sends no second vote.
                            if (ClickUtils.isNoFastClick()) {
                                goToVote(activity, novelId, type, voteData, dialog, tvVoteNum, tvVoteConfirm);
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

    private void goToVote(FragmentActivity activity, int novelId, int type, GiftAndVoteBean.DataBean voteData,
                          BaseNiceDialog dialog, TextView tvVoteNum, TextView tvVoteConfirm) {
        // Disabled while the request runs. Every failure path turns it back on; on success
        // setVoted keeps it off.
        tvVoteConfirm.setEnabled(false);
        giftVoteModel.goToVote(novelId, instance.getString("cache:token"), bindActivity(activity),
                new ApiCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // A null reply only re-enables the button and shows no message.
                        if (data == null) {
                            tvVoteConfirm.setEnabled(true);
                            return;
                        }
                        if (data.getStatus() == 200) {
                            // The count goes up here, as on the details screen, rather than being
                            // fetched again.
                            tvVoteNum.setText(activity.getString(R.string.vote_dialog_num, voteData.getVotes() + 1));
                            setVoted(tvVoteConfirm);
                            ToastUtil.show(MyApplication.getContext(), activity.getString(R.string.vote_success));
                            // The type given by the caller goes out in the event, so the matching
                            // screens can refresh their scores.
                            RxBusTransport.getInstance().post(new RefreshScoreRx(type));
                            return;
                        }
                        // Re-enabled before branching; the 607 and 711 branches then close the
                        // sheet before opening their own dialog.
                        tvVoteConfirm.setEnabled(true);
                        if (data.getStatus() == 607) {
                            dialog.dismissAllowingStateLoss();
                            showNotVoteDialog(activity);
                        } else if (data.getStatus() == 711) {
                            dialog.dismissAllowingStateLoss();
                            showNoScoreVoteDialog(activity, data.getMessage());
                        } else {
                            ToastUtil.show(MyApplication.getContext(), data.getMessage());
                        }
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        tvVoteConfirm.setEnabled(true);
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
     * Used both when the sheet opens with a vote already made and after a successful vote, so both
     * states look the same.
     */
    private void setVoted(TextView tvVoteConfirm) {
        tvVoteConfirm.setText(R.string.vote_dialog_voted);
        tvVoteConfirm.setEnabled(false);
        tvVoteConfirm.setAlpha(0.5f);
    }

    /**
     * The tip string is parsed as HTML before it is shown.
     */
    private void showNotVoteDialog(FragmentActivity activity) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        tv_intro.setText(Html.fromHtml(activity.getString(R.string.not_vote_tip)));
                        tv_confirm.setOnClickListener(v -> niceDialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The intro shows the server's message from the 711 reply; cancel only closes the dialog.
     */
    private void showNoScoreVoteDialog(FragmentActivity activity, String msg) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_top_up)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_intro.setText(msg);
                        tv_confirm.setOnClickListener(v -> {
                            niceDialog.dismiss();
                            // Opens the top-up sheet, as from the details screen.
                            RxBusTransport.getInstance().post(new DisCountRx(instance.getInt("recharge", 0)));
                        });
                        tv_cancel.setOnClickListener(v -> niceDialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Every screen of the app is an RxAppCompatActivity; its requests stop when it is destroyed.
     */
    @SuppressWarnings("unchecked")
    private static <T> LifecycleTransformer<T> bindActivity(FragmentActivity activity) {
        // The cast throws ClassCastException for an activity that does not implement
        // LifecycleProvider of ActivityEvent. Bound requests end when the activity reaches
        // DESTROY.
        return ((LifecycleProvider<ActivityEvent>) activity).bindUntilEvent(ActivityEvent.DESTROY);
    }
}
