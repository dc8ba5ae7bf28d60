/*
 * initData fetches the level data with the saved token, and showMineLevel draws it: the badge, the
 * LV label, growth against the next-level value with a matching progress bar, and the reward rows.
 * A claim tap sends the row's receive id and the token. getRewardScore answers by posting the
 * score event, then asks for the level data again so the rows are redrawn from the server.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.MineLevelBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.presenter.MineLevelPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.LevelRewardAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMineLevelView;

import java.util.ArrayList;
import java.util.List;

/**
 * My level: level badge, growth value against the next level, and the SP reward of each level,
 * which can be claimed once reached. "How to level up" opens the level-up tasks (screen 41).
 * A claimed reward reloads the page and tells the profile to reload the user's SP
 * (RefreshScoreRx 5).
 */
public class LevelsFragment extends MySupportFragment implements IMineLevelView {

    private ImageView iv_level;
    private TextView tv_level;
    private TextView tv_level_value;
    private ProgressBar pb_level;
    private RecyclerView rv_level_reward;

    private LevelRewardAdapter mAdapter;
    /**
     * This is the adapter's own list: showMineLevel clears and refills it in place and then calls
     * notifyDataSetChanged, so the adapter and this field stay the same object.
     */
    private List<MineLevelBean.RewardItem> mList = new ArrayList<>();
    /**
     * Assigned in initData; the claim listener and getRewardScore both read the token through it,
     * so both rely on initData having run.
     */
    private SPUtils spUtils;

    /**
     * The factory method lets a subclass swap the presenter; every cast of mPresenter assumes a
     * MineLevelPresenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createMineLevelPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_levels;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My Level")
                .setTitleLineVisible(true).build();
        iv_level = view.findViewById(R.id.iv_level);
        tv_level = view.findViewById(R.id.tv_level);
        tv_level_value = view.findViewById(R.id.tv_level_value);
        pb_level = view.findViewById(R.id.pb_level);
        rv_level_reward = view.findViewById(R.id.rv_level_reward);
        view.findViewById(R.id.tv_level_up).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 41));

        mAdapter = new LevelRewardAdapter(mList);
        rv_level_reward.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_level_reward.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MineLevelBean.RewardItem item = mAdapter.getItem(position);
            // Only a reward that is ready (receiveStatus 1) can be claimed.
            if (view1.getId() == R.id.tv_level_reward_claim && item != null && item.getReceiveStatus() == 1) {
                // The receive id goes in the path, the token in the query.
                ((MineLevelPresenter) mPresenter).getRewardScore(item.getReceiveId(), spUtils.getString("cache:token"));
            }
        });
    }

    @Override
    protected void initData() {
        // Same preferences file and key as HistoryFragment: "login_info", with the token under
        // "cache:token".
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((MineLevelPresenter) mPresenter).getMineLevel(spUtils.getString("cache:token"));
    }

    @Override
    public void showMineLevel(MineLevelBean mineLevelBean) {
        if (mineLevelBean == null || mineLevelBean.getData() == null) {
            return;
        }
        MineLevelBean.DataBean data = mineLevelBean.getData();
        // The level selects the level of the badge drawable, as on the profile.
        iv_level.setImageLevel(data.getLevel());
        tv_level.setText("LV" + data.getLevel());
        // For example, growValue 120 with nextLevelValue 300 shows "120/300" and a bar 40% full.
        tv_level_value.setText(data.getGrowValue() + "/" + data.getNextLevelValue());
        // The max is set before the progress, because ProgressBar clamps progress to the current
        // max and a larger growth value would otherwise be cut off.
        pb_level.setMax(data.getNextLevelValue());
        pb_level.setProgress(data.getGrowValue());
        // A null reward list keeps the previous rows, while the header above has already been
        // updated.
        if (data.getRewardList() != null) {
            mList.clear();
            mList.addAll(data.getRewardList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRewardScore(BaseBean baseBean) {
        ToastUtil.show(getContext(), "Claimed successfully");
        // The reload that follows redraws the rows from the server's latest answer.
        RxBusTransport.getInstance().post(new RefreshScoreRx(5));
        ((MineLevelPresenter) mPresenter).getMineLevel(spUtils.getString("cache:token"));
    }

    protected MineLevelPresenter createMineLevelPresenter() {
        return new MineLevelPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * Left empty, so the page keeps its last data on error.
     */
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
