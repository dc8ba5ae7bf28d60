/*
 * Builds the invite-friends screen. On load it reads a token from the "login_info" preferences and
 * asks InvitePresenter for invite info. The answer comes back through showInviteInfo, which fills
 * the invite code, reward labels, the optional redeem card and the list of invited friends, and
 * also stores shareUrl and invited_award. The four share buttons (Twitter, Facebook, email,
 * clipboard) do nothing until that first answer has set a non-empty shareUrl. The redeem button
 * sends the typed code to the presenter; on success a dialog is shown and the info is fetched
 * again, and on failure getDataErr turns the error code into one of two dialogs.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.presenter.InvitePresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.util.TypefaceUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IInviteView;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends MySupportFragment implements IInviteView {

    @BindView(R.id.et_invite_code)
    EditText et_invite_code;

    @BindView(R.id.tv_invite_reward)
    TextView tv_invite_reward;

    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;

    @BindView(R.id.view_line_show)
    View view_line_show;

    @BindView(R.id.cl_code_card)
    ConstraintLayout cl_code_card;

    @BindView(R.id.tv_invite_redeem_reward)
    TextView tv_invite_redeem_reward;

    @BindView(R.id.ll_invite_list)
    LinearLayout ll_invite_list;

    @BindView(R.id.iv_no_data_show)
    ImageView iv_no_data_show;

    @BindView(R.id.ll_invite_share_card)
    LinearLayout ll_invite_share_card;

    @BindView(R.id.tv_invite_list_num)
    TextView tv_invite_list_num;

    @BindView(R.id.tv_invite_title)
    TextView tv_invite_title;

    @BindView(R.id.rv_invite_list)
    RecyclerView rv_invite_list;

    @BindView(R.id.sl_invite)
    NestedScrollView sl_invite;

    /**
     * Latest trimmed text of the code field, kept current by the text watcher; text set from
     * showInviteInfo also passes through the watcher, so a prefilled code lands here too. Stays
     * null if the field never changes.
     */
    private String code;
    /**
     * Amount from invitedAwardSp in the last info answer, shown on the redeem card and in the
     * success dialog; zero until an answer arrives.
     */
    private int invited_award;

    /**
     * Shared with inviteAdapter as its backing list; showInviteInfo clears and refills it in place
     * so the adapter keeps pointing at the same object.
     */
    private List<com.welsafen.android.Rainbow_novel.bean.InviteBean.UserInvitationRecordsBean> inviteList;

    private InviteAdapter inviteAdapter;

    /**
     * Link from the last info answer; null before then, and each share branch of onClick returns
     * early while it is empty.
     */
    private String shareUrl;

    /**
     * Replaced on each Facebook click so onActivityResult can hand the share dialog's result to
     * the callback registered there.
     */
    private CallbackManager callbackManager;

    /**
     * Copied from the "scroll" argument; when true the page scrolls down to the share card once it
     * is laid out.
     */
    private boolean scroll;


    @Override
    protected int getLayout() {
        return R.layout.fragment_invite;
    }

    /**
     * Returns a new InvitePresenter on each call; the rest of the fragment casts the base
     * presenter to InvitePresenter before calling it.
     */
    protected MvpPresenter getPresenter() {
        return createPresenter();
    }


    @Override
    protected void initView(View view) {

        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Invite new friends")
                .build();

        // The list and adapter are created empty here so that showInviteInfo can fill them later
        // without any null checks.
        inviteList = new ArrayList<>();
        inviteAdapter = new InviteAdapter(R.layout.item_invite_list, inviteList);
        rv_invite_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_invite_list.setAdapter(inviteAdapter);

        // Updates code and restyles the field on each edit: empty text gets size 15 in normal
        // weight, and any other text gets size 18 in fake bold.
        et_invite_code.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                code = editable.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    et_invite_code.getPaint().setFakeBoldText(false);
                    et_invite_code.setTextSize(15);
                } else {
                    et_invite_code.getPaint().setFakeBoldText(true);
                    et_invite_code.setTextSize(18);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to Firebase Analytics on every resume, not only on the first one.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "邀请好友页面", "InviteNewFriendsPage");
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            scroll = getArguments().getBoolean("scroll");
            if (scroll) {
                // post waits until the scroll view has been laid out, so getTop returns the share
                // card's real offset rather than zero.
                sl_invite.post(() -> {
                    int top = ll_invite_share_card.getTop();
                    sl_invite.smoothScrollTo(0, top);
                });
            }
        }
        // The token saved under "cache:token" goes with the info request; the same lookup is done
        // again for redeem and after a successful redeem.
        SPUtils cache = SPUtils.getInstance(getContext(), "login_info");
        ((InvitePresenter) presenter).getInviteInfo(cache.getString("cache:token"));
    }

    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    /**
     * Presenter toasts and the loading dialog are left empty, so nothing is shown on this screen
     * for them.
     */
    @Override
    public void showToast(String s) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @OnClick({R.id.tv_invite_twitter, R.id.tv_invite_facebook, R.id.tv_invite_email,
            R.id.tv_invite_link, R.id.tv_invite_redeem})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_invite_twitter:
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                // A malformed link is only printed; the Twitter analytics event is still logged
                // afterwards.
                try {
                    TweetComposer.Builder builder = new TweetComposer.Builder(getContext())
                            .url(new URL(shareUrl));
                    builder.show();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                Bundle twitterBundle = new Bundle();
                twitterBundle.putString("Element", "InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Twitter", twitterBundle);
                break;
            case R.id.tv_invite_facebook:
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }

                // A new manager is made on every click, so only the latest dialog's callback gets
                // results through onActivityResult.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        ToastUtil.show(MyApplication.getContext(), "Success");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
                // When link sharing cannot be shown, nothing opens, but the Facebook analytics
                // event is still logged.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(shareUrl))
                            .build();
                    shareDialog.show(content);
                }

                Bundle facebookBundle = new Bundle();
                facebookBundle.putString("Element", "InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Facebook", facebookBundle);
                break;
            case R.id.tv_invite_email:
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                // The subject includes the user name saved under "cache:user_name" in the same
                // preferences.
                intent.putExtra(Intent.EXTRA_SUBJECT, "20 SP from your friend " + SPUtils.getInstance(getContext(), "login_info").getString("cache:user_name") + " to read fantastic novels on RainbowNovel!");
                intent.putExtra(Intent.EXTRA_TEXT, "Your friend has found a new amazing app to read and create novels. Download this app to enjoy daily updated novels and meet fascinating worlds here! You can also create your works on our platform and meet more like-minded friends here! " + shareUrl);
                // resolveActivity returns null when no app can handle the intent; the check skips
                // startActivity in that case instead of letting it throw.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }

                Bundle emailBundle = new Bundle();
                emailBundle.putString("Element", "InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Email", emailBundle);
                break;
            case R.id.tv_invite_link:
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a whole invite message with the link appended, not the bare URL.
                ClipData clipData = ClipData.newPlainText("Label", "Your friend is giving you 20 SP on RainbowNovel! Download the app, enjoy daily updated novels and meet fascinating worlds here! " + shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(getContext(), "Link Copied!");

                Bundle linkBundle = new Bundle();
                linkBundle.putString("Element", "InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Link", linkBundle);
                break;
            case R.id.tv_invite_redeem:
                SPUtils cache = SPUtils.getInstance(getContext(), "login_info");
                ((InvitePresenter) presenter).getInviteReward(cache.getString("cache:token"), code);

                Bundle redeemBundle = new Bundle();
                redeemBundle.putString("Element", "RedeemCode_RedeemBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_redeemCode_redeem", redeemBundle);
                break;
        }
    }

    @Override
    public void showInviteInfo(InviteBean bean) {
        // A null bean or null data leaves every view and field unchanged, so values from an
        // earlier answer stay in place.
        if (bean == null || bean.getData() == null) {
            return;
        }

        // A null list and an empty list both take the else branch and show the no-data image.
        if (bean.getData().getUserInvitationRecords() != null && bean.getData().getUserInvitationRecords().size() > 0) {
            ll_invite_list.setVisibility(View.VISIBLE);
            iv_no_data_show.setVisibility(View.GONE);
            inviteList.clear();
            inviteList.addAll(bean.getData().getUserInvitationRecords());
            inviteAdapter.notifyDataSetChanged();
            // With more than four records the list is set to 220dp tall. For example, 5 records
            // give a 220dp list, while 4 keep the layout's own height. The height is not set back
            // for later, shorter answers.
            if (inviteList.size() > 4) {
                ViewGroup.LayoutParams layoutParams = rv_invite_list.getLayoutParams();
                layoutParams.height = UIUtil.dp2px(getContext(), 220);
                rv_invite_list.setLayoutParams(layoutParams);
            }
            // The label shows the record count, e.g. "Friends You've Invited (3)" for three
            // records.
            tv_invite_list_num.setText("Friends You've Invited (" + bean.getData().getUserInvitationRecords().size() + ")");
        } else {
            // inviteList is not cleared here, so rows from an earlier answer stay in the adapter
            // while the list is hidden.
            ll_invite_list.setVisibility(View.GONE);
            iv_no_data_show.setVisibility(View.VISIBLE);
        }
        // invitedAwardSp feeds the redeem card and the success dialog, while invitationAwardSp
        // feeds the reward label and the title.
        invited_award = bean.getData().getInvitedAwardSp();
        // From this point the share buttons have a link to work with.
        shareUrl = bean.getData().getInvitationLike();
        tv_invite_reward.setText("X " + bean.getData().getInvitationAwardSp());
        // awardBoxStatus switches between the redeem card and the plain divider line; exactly one
        // of the two is visible.
        if (bean.getData().isAwardBoxStatus()) {
            cl_code_card.setVisibility(View.VISIBLE);
            view_line_show.setVisibility(View.GONE);
            // The code is prefilled only when the answer has one, so an empty value does not wipe
            // what the user typed.
            if (!TextUtils.isEmpty(bean.getData().getInvitedCode())) {
                et_invite_code.setText(bean.getData().getInvitedCode());
            }
            tv_invite_redeem_reward.setText(invited_award + " SP");
        } else {
            cl_code_card.setVisibility(View.GONE);
            view_line_show.setVisibility(View.VISIBLE);
        }
        TypefaceUtils.setTypeface(tv_invite_code);
        tv_invite_code.setText(bean.getData().getInvitationCode());
        tv_invite_title.setText("- EARN " + bean.getData().getInvitationAwardSp() + " SP FOR EACH SUCCESSFUL INVITE -");
    }

    @Override
    public void getInviteRewardSuc(BaseBean bean) {
        // The dialog uses invited_award from the answer before the redeem; the fresh request then
        // updates the card and the list.
        showSucDialog();
        SPUtils cache = SPUtils.getInstance(getContext(), "login_info");
        ((InvitePresenter) presenter).getInviteInfo(cache.getString("cache:token"));
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // data must be an Integer. 620 opens the wrong-code dialog, 621 and 622 open the device
        // dialog with that code, and any other code is ignored.
        int code = (int) data;
        if (code == 620) {
            showWrongCodeDialog();
        } else if (code == 621) {
            showWrongDeviceDialog(621);
        } else if (code == 622) {
            showWrongDeviceDialog(622);
        }
    }

    /**
     * Full-width, centred dialog with 0.5 dimming. Close only dismisses; confirm and profile
     * dismiss and then open FgtActivity with 87 and 39.
     */
    private void showSucDialog() {
        com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_suc)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        TextView tv_invited_award = holder.getView(R.id.tv_invited_award);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_my_profile = holder.getView(R.id.tv_my_profile);

                        iv_close.setOnClickListener(v -> dialog.dismiss());
                        tv_invited_award.setText("+" + invited_award);
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            FgtActivity.startActivity(getContext(), 87);
                        });
                        tv_my_profile.setOnClickListener(v -> {
                            dialog.dismiss();
                            FgtActivity.startActivity(getContext(), 39);
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Built the same way as the success dialog, but both its close and confirm buttons only
     * dismiss it.
     */
    private void showWrongCodeDialog() {
        com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_wrong_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        iv_close.setOnClickListener(v -> dialog.dismiss());
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * For 622 the description text is replaced with the seven-day message; for 621 the layout's
     * own text stays.
     */
    private void showWrongDeviceDialog(int code) {
        com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_wrong_device)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        if (code == 622) {
                            TextView tv_des = holder.getView(R.id.tv_des);
                            tv_des.setText("Sorry, you're late. The SP can only be claimed in 7 days upon registration.");
                        }
                        iv_close.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Binds one invitation record per row, with row colours alternating by position and the
     * creation time split into a date cell and a time cell.
     */
    public class InviteAdapter extends BaseQuickAdapter<InviteBean.UserInvitationRecordsBean, BaseViewHolder> {

        public InviteAdapter(@LayoutRes int res, @Nullable List<InviteBean.UserInvitationRecordsBean> list) {
            super(res, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, InviteBean.UserInvitationRecordsBean bean) {
            LinearLayout ll_invite_item = holder.getView(R.id.ll_invite_item);
            TextView tv_invite_no = holder.getView(R.id.tv_invite_no);
            TextView tv_invite_name = holder.getView(R.id.tv_invite_name);
            TextView tv_invite_time = holder.getView(R.id.tv_invite_time);
            TextView tv_invite_date = holder.getView(R.id.tv_invite_date);
            // Even positions get white and odd ones #FFE5E5E5, so rows 0, 1, 2, 3 go white, grey,
            // white, grey.
            if (holder.getPosition() % 2 == 0) {
                ll_invite_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                ll_invite_item.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
            }
            // Adding the number to "" turns it into text, so setText treats it as the value to
            // show and not as a resource id.
            tv_invite_no.setText("" + bean.getNumber());
            tv_invite_name.setText(bean.getInvitedUserName());
            // The same creation millis are formatted twice with the device's default time zone,
            // e.g. as "2020-01-31" and "14:05:09".
            tv_invite_date.setText(TimeUtils.millis2String(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
            tv_invite_time.setText(TimeUtils.millis2String(bean.getCreateTime(), new SimpleDateFormat("HH:mm:ss")));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the manager created by the last Facebook click, so that share
        // dialog's callback can run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
