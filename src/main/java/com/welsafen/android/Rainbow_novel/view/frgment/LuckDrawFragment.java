/*
 * Runs the event's lucky draw page. loadData asks the presenter for the page, and showData hands
 * the reply to showPrizes, showTimes and showWinners. These set the share link and the draws left,
 * which gate sharing and drawing. A draw returns through luckDraw, which opens the result pop-up
 * and reloads. A share uses the Facebook ShareDialog: its result is routed through
 * onActivityResult to the callback, which asks for the extra draw, and shareSuccess then updates
 * the count. The protected hooks (title, prize pageType, loading, drawing, the presenter factory
 * and the show methods) allow a subclass to change a step, and the reading-draw callbacks do
 * nothing here.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.LatestWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryUserTimesBean;
import com.welsafen.android.Rainbow_novel.bean.ReadLuckDrawDataBean;
import com.welsafen.android.Rainbow_novel.presenter.LuckDrawPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.CustomDialogActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.LuckPrizeAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILuckDrawView;

import java.util.ArrayList;
import java.util.List;

/**
 * The event lucky draw: the prizes, the draws left, a draw button, sharing the event on Facebook
 * for one more draw, and the latest winners. A draw's result is shown in a pop-up with the
 * server's message, then the page reloads. "My Prize" opens the prizes won in this draw (screen
 * 67, pageType 1). Drawing, sharing and My Prize need a login.
 * ReadLuckDrawFragment is the reading draw built on this page.
 */
public class LuckDrawFragment extends MySupportFragment implements ILuckDrawView {

    protected TextView tv_luck_draw_times;
    protected TextView tv_luck_draw_share;
    protected TextView tv_luck_draw_winners;
    protected RecyclerView rv_luck_prize;

    protected LuckPrizeAdapter prizeAdapter;
    /**
     * The adapter's list, replaced in place by showPrizes.
     */
    protected List<LotteryPrizesBean.PrizeBean> prizeList = new ArrayList<>();

    /**
     * Draws left; 0 while logged out.
     */
    protected int times;
    /**
     * Taken from the latest prizes reply. When it is null or empty, the share button is hidden and
     * share() returns at once.
     */
    private String shareUrl;
    /**
     * Created anew for each share and null before the first one. onActivityResult forwards results
     * only once it is set.
     */
    private CallbackManager callbackManager;
    protected SPUtils spUtils;

    @Override
    protected MvpPresenter createPresenter() {
        return createLuckDrawPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_luck_draw;
    }

    protected String getTitle() {
        return "Lucky Draw";
    }

    /**
     * The pageType of My Prize: 1 the prizes of this draw.
     */
    protected int getPrizePageType() {
        return 1;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        // Set here, before any click handler can call isLogin.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getTitle())
                .setRightTextColor(Color.parseColor("#000000"))
                .setRightText("My Prize")
                .setRightOnClickListener(v -> {
                    // Logged-out users are sent to the login screen instead of their prizes.
                    if (!isLogin()) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", getPrizePageType());
                    FgtActivity.startActivity(getContext(), 67, bundle);
                })
                .setTitleLineVisible(true).build();
        tv_luck_draw_times = view.findViewById(R.id.tv_luck_draw_times);
        tv_luck_draw_share = view.findViewById(R.id.tv_luck_draw_share);
        tv_luck_draw_winners = view.findViewById(R.id.tv_luck_draw_winners);
        rv_luck_prize = view.findViewById(R.id.rv_luck_prize);

        prizeAdapter = new LuckPrizeAdapter(prizeList);
        rv_luck_prize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_luck_prize.setAdapter(prizeAdapter);

        view.findViewById(R.id.tv_luck_draw_go).setOnClickListener(v -> {
            // The draw button checks the login first, then the draws left from the last showTimes.
            if (!isLogin()) {
                startIntent(LoginActivity.class);
                return;
            }
            // With no draws left, no request is sent; the toast points the user to sharing.
            if (times <= 0) {
                ToastUtil.show(getContext(), "No draws left. Share to get one more!");
                return;
            }
            draw();
        });
        tv_luck_draw_share.setOnClickListener(v -> {
            if (!isLogin()) {
                startIntent(LoginActivity.class);
                return;
            }
            share();
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected void loadData() {
        ((LuckDrawPresenter) mPresenter).loadPageData();
    }

    protected void draw() {
        ((LuckDrawPresenter) mPresenter).activityLotteryDo();
    }

    /**
     * Asks for the extra draw a share gives.
     */
    protected void addShareTimes() {
        ((LuckDrawPresenter) mPresenter).addShareTimes();
    }

    protected boolean isLogin() {
        return spUtils.getBoolean("cache:is_login");
    }

    /**
     * Shares the event link on Facebook; a completed share asks for the extra draw.
     */
    private void share() {
        // Without a link, no dialog opens and no message is shown.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        // Each share gets a new manager, so only the latest dialog receives the result.
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Only a completed share asks for the draw; cancelling does nothing.
                addShareTimes();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(getContext(), error.getMessage());
            }
        });
        // If the share dialog can't show link content, nothing opens and no message is shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
            shareDialog.show(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // The Facebook SDK reports the share result through the activity result. Without this
            // forwarding, the callback above would never run.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showData(LatestWinningRecordsBean latestWinningRecordsBean, LotteryPrizesBean lotteryPrizesBean, LotteryUserTimesBean lotteryUserTimesBean) {
        // Each part handles its own null, so a missing prize list does not stop the draws left or
        // the winners from showing.
        showPrizes(lotteryPrizesBean);
        showTimes(lotteryUserTimesBean);
        showWinners(latestWinningRecordsBean);
    }

    protected void showPrizes(LotteryPrizesBean lotteryPrizesBean) {
        // A null reply keeps the current prizes and share state. A reply without data still
        // updates the share link.
        if (lotteryPrizesBean == null) {
            return;
        }
        if (lotteryPrizesBean.getData() != null) {
            prizeList.clear();
            prizeList.addAll(lotteryPrizesBean.getData());
            prizeAdapter.notifyDataSetChanged();
        }
        // A reply without activity data clears the link, which hides the share button.
        shareUrl = lotteryPrizesBean.getActivity() != null ? lotteryPrizesBean.getActivity().getShareUrl() : null;
        tv_luck_draw_share.setVisibility(TextUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
    }

    protected void showTimes(LotteryUserTimesBean lotteryUserTimesBean) {
        // A null reply counts as 0 draws, which blocks drawing. For example, data 2 shows "Draws
        // left: 2".
        times = lotteryUserTimesBean != null ? lotteryUserTimesBean.getData() : 0;
        tv_luck_draw_times.setText("Draws left: " + times);
    }

    protected void showWinners(LatestWinningRecordsBean latestWinningRecordsBean) {
        if (latestWinningRecordsBean == null || latestWinningRecordsBean.getData() == null
                || latestWinningRecordsBean.getData().isEmpty()) {
            // With no winner records, the winners text is hidden rather than left empty.
            tv_luck_draw_winners.setVisibility(View.GONE);
            return;
        }
        StringBuilder winners = new StringBuilder();
        for (LatestWinningRecordsBean.DataBean item : latestWinningRecordsBean.getData()) {
            // A newline goes before every entry but the first, so two records give "name won
            // prize" on two lines.
            if (winners.length() > 0) {
                winners.append('\n');
            }
            winners.append(item.getUserName()).append(" won ").append(item.getPrizeName());
        }
        tv_luck_draw_winners.setText(winners);
        tv_luck_draw_winners.setVisibility(View.VISIBLE);
    }

    /**
     * The result pop-up shows the draw's server message; the page then reloads its draws left and
     * winners.
     */
    @Override
    public void luckDraw(LotteryActivityDoBean lotteryPrizesBean) {
        Bundle bundle = new Bundle();
        // The whole reply goes to DialogSinglePrizeFragment under "extra:target_bundle".
        bundle.putSerializable("extra:target_bundle", lotteryPrizesBean);
        CustomDialogActivity.showCustomDialog(getActivity(), DialogSinglePrizeFragment.class, bundle);
        // The reload brings back the draws left and the winners after this draw, and the prizes
        // too.
        loadData();
    }

    @Override
    public void shareSuccess(LotteryUserTimesBean lotteryUserTimesBean) {
        // The draws left come from this reply, without reloading the page.
        showTimes(lotteryUserTimesBean);
        ToastUtil.show(getContext(), "Shared! You got one more draw.");
    }

    @Override
    public void shareFailed(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showReadData(ReadLuckDrawDataBean readLuckDrawDataBean) {

    }

    @Override
    public void showReadDataError(String msg, Object data) {

    }

    protected LuckDrawPresenter createLuckDrawPresenter() {
        // Override hook. Every call casts mPresenter to LuckDrawPresenter.
        return new LuckDrawPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // Errors from any request only show their message; the page keeps its current state.
        ToastUtil.show(getContext(), msg);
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
