/*
 * Keeps three requests in step: the fan ranking and the gift and vote totals, both sent with the
 * cached token, and the gift catalogue, loaded once. A tap on a gift selects it and enables the
 * send button; sending checks the login and the cached balance locally before calling the
 * presenter. After a successful gift only the ranking and totals reload, so the chosen gift stays
 * selected for another send.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.presenter.FansListPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.FansListAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.GiftListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IFansListView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍粉丝榜,参数 "novelId"、"novelStatus"(1 为完结)。
 * 上方是礼物数和票数,中间是粉丝名次,下方可直接送礼:选礼物,未登录去登录,余额不足去充值。
 * 送礼成功后刷新榜单并通知详情页(RefreshScoreRx 100)。
 */
public class FansListFragment extends MySupportFragment implements IFansListView {

    private TextView tv_fans_gifts;
    private TextView tv_fans_votes;
    private RecyclerView rv_fans_list;
    private RecyclerView rv_gift_list;
    private TextView tv_send_gift;

    private FansListAdapter mFansAdapter;
    private GiftListAdapter mGiftAdapter;
    /**
     * Handed to mFansAdapter and refilled in place by showFansList.
     */
    private final List<FansListBean.DataBean.FansRankingsBean> mFans = new ArrayList<>();
    /**
     * Handed to mGiftAdapter; the select flags on its items drive the highlight.
     */
    private final List<GiftListBean.DataBean> mGifts = new ArrayList<>();
    /**
     * The gift sendGift sends; null until a tap and after each catalogue refresh, and the send
     * button is enabled only while it is set.
     */
    private GiftListBean.DataBean mSelectGift;
    private int novelId;
    private int novelStatus;
    /**
     * The "login_info" store, set in initData; loadFans and sendGift rely on it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fans_list;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createFansListPresenter();
    }

    /**
     * Overridable hook so a subclass can supply its own presenter; createPresenter only forwards
     * to it.
     */
    protected FansListPresenter createFansListPresenter() {
        return new FansListPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.fans_list_title))
                .setTitleLineVisible(true)
                .build();

        tv_fans_gifts = view.findViewById(R.id.tv_fans_gifts);
        tv_fans_votes = view.findViewById(R.id.tv_fans_votes);
        rv_fans_list = view.findViewById(R.id.rv_fans_list);
        rv_gift_list = view.findViewById(R.id.rv_gift_list);
        tv_send_gift = view.findViewById(R.id.tv_send_gift);

        mFansAdapter = new FansListAdapter(mFans);
        rv_fans_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fans_list.setAdapter(mFansAdapter);
        mFansAdapter.setEmptyView(new EmptyView(this)
                .setEmptyStringPrompt(getString(R.string.fans_no_fans))
                .getView());

        mGiftAdapter = new GiftListAdapter(R.layout.inflate_gift_item, mGifts);
        // Four gifts per row.
        rv_gift_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_gift_list.setAdapter(mGiftAdapter);
        mGiftAdapter.setOnItemClickListener((adapter, v, position) -> {
            GiftListBean.DataBean gift = mGiftAdapter.getItem(position);
            if (gift == null) {
                return;
            }
            // Single selection.
            for (GiftListBean.DataBean bean : mGifts) {
                // Compares ids, so every entry with the tapped id is marked and all others are
                // cleared.
                bean.setSelect(bean.getId() == gift.getId());
            }
            mSelectGift = gift;
            tv_send_gift.setEnabled(true);
            // A full refresh is needed because the previously selected item changes too.
            mGiftAdapter.notifyDataSetChanged();
        });

        tv_send_gift.setEnabled(false);
        tv_send_gift.setOnClickListener(v -> sendGift());
    }

    @Override
    protected void initData() {
        // Without arguments novelId stays 0 and every request below goes out with 0.
        if (getArguments() != null) {
            novelId = getArguments().getInt("novelId");
            novelStatus = getArguments().getInt("novelStatus");
        }
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // loadFans sends the ranking and totals requests; the gift catalogue is requested only
        // here.
        loadFans();
        ((FansListPresenter) presenter).getGiftList(novelId);
    }

    private void loadFans() {
        ((FansListPresenter) presenter).getFansList(novelId, spUtils.getString("cache:token"));
        ((FansListPresenter) presenter).getGiftAndVote(novelId, spUtils.getString("cache:token"));
    }

    private void sendGift() {
        if (mSelectGift == null) {
            return;
        }
        // Needs both a stored user id and the login flag; otherwise a value is written to the
        // default preferences store, not "login_info", before the login screen opens.
        if (TextUtils.isEmpty(spUtils.getString("cache:user_id")) || !spUtils.getBoolean("cache:is_login")) {
            SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
            startIntent(LoginActivity.class);
            return;
        }
        // Compared with the cached balance, not a fresh one; e.g. a gift costing 50 with 30 cached
        // posts the top-up event carrying the stored "recharge" value, or 0.
        if (mSelectGift.getScore() > spUtils.getInt("cache:user_score")) {
            // Not enough SP: the main screen opens the top-up.
            RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
            return;
        }
        // The presenter hands (giftId, novelId, token) to GiftVoteModel.giveGift.
        ((FansListPresenter) presenter).giveGift(mSelectGift.getId(), novelId, spUtils.getString("cache:token"));
    }

    @Override
    public void showFansList(FansListBean bean) {
        mFans.clear();
        // A missing data block or ranking leaves the list empty, so the adapter shows its empty
        // view.
        if (bean.getData() != null && bean.getData().getFansRankings() != null) {
            mFans.addAll(bean.getData().getFansRankings());
        }
        mFansAdapter.setNewData(mFans);
    }

    @Override
    public void showGiftAndVotes(GiftAndVoteBean bean) {
        // The totals keep their previous text when the response has no data.
        if (bean == null || bean.getData() == null) {
            return;
        }
        tv_fans_gifts.setText(getString(R.string.fans_gifts, StringUtils.formatNum(bean.getData().getGifts())));
        tv_fans_votes.setText(getString(R.string.fans_votes, StringUtils.formatNum(bean.getData().getVotes())));
    }

    @Override
    public void showGiftList(GiftListBean bean) {
        mGifts.clear();
        // The old selection is dropped because its object is no longer in the list.
        mSelectGift = null;
        tv_send_gift.setEnabled(false);
        if (bean != null && bean.getData() != null) {
            for (GiftListBean.DataBean gift : bean.getData()) {
                // Clears any select flag the response carried, so no gift looks chosen while the
                // button is disabled.
                gift.setSelect(false);
            }
            mGifts.addAll(bean.getData());
        }
        mGiftAdapter.setNewData(mGifts);
    }

    @Override
    public void giveGiftSuc(BaseBean bean) {
        // The catalogue is not reloaded after a send, so mSelectGift is still the gift just sent.
        GiftListBean.DataBean gift = mSelectGift;
        // Same wording as the gift sheet of the details screen.
        boolean special = gift != null && gift.getSpecialType() == 1 && novelStatus == 1;
        ToastUtil.show(MyApplication.getContext(), getString(special ? R.string.send_gift_special : R.string.send_gift_normal));
        // Posts 100 on RxBusTransport, then reloads the ranking and totals here with the same
        // token.
        RxBusTransport.getInstance().post(new RefreshScoreRx(100));
        loadFans();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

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
