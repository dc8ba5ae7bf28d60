/*
 * Shows the list of level-up tasks. initData asks LevelUpPresenter for the tasks once, and
 * showLevelUpList puts them into the adapter. There is no pull-to-refresh, so the rows change only
 * when showLevelUpList is called again.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.LevelUpBean;
import com.welsafen.android.Rainbow_novel.presenter.LevelUpPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.LevelUpAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILevelUpView;

import java.util.ArrayList;
import java.util.List;

/**
 * How to level up: the tasks that give growth value, each with its value.
 */
public class LevelUpFragment extends MySupportFragment implements ILevelUpView {

    private RecyclerView rv_level_up;
    private LevelUpAdapter mAdapter;
    /**
     * Only the adapter's starting list: setNewData later gives the adapter the server's list, so
     * this field does not hold the rows on screen.
     */
    private List<LevelUpBean.DataBean> mList = new ArrayList<>();

    @Override
    protected MvpPresenter createPresenter() {
        // The factory method lets a subclass swap the presenter; initData casts mPresenter to
        // LevelUpPresenter.
        return createLevelUpPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_level_up;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Level Up")
                .setTitleLineVisible(true).build();
        rv_level_up = view.findViewById(R.id.rv_level_up);
        mAdapter = new LevelUpAdapter(mList);
        rv_level_up.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_level_up.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        ((LevelUpPresenter) mPresenter).getLevelUpTask();
    }

    @Override
    public void showLevelUpList(LevelUpBean bean) {
        // The presenter passes the answer on unchecked.
        if (bean != null && bean.getData() != null) {
            // A null answer or null data leaves the previous rows on screen.
            mAdapter.setNewData(bean.getData());
        }
    }

    protected LevelUpPresenter createLevelUpPresenter() {
        return new LevelUpPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * Left empty, so errors change nothing on screen.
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
