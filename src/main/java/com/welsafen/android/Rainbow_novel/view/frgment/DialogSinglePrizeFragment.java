/*
 * Shows the server message of a claim result bean with a confirm button that finishes the host
 * activity; DialogSingleFragment.showPrize opens it and passes the bean.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;

/**
 * Pop-up (in CustomDialogActivity) with the result of claiming the Singles' Day award: the
 * LotteryActivityDoBean under "extra:target_bundle", whose server message tells the prize.
 */
public class DialogSinglePrizeFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @Override
    protected FGeneralPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_single_prize;
    }

    @Override
    protected void initView(View view) {
        TextView tv_single_prize_msg = view.findViewById(R.id.tv_single_prize_msg);
        // getArguments is not checked, so the fragment must be opened with arguments; a missing
        // key yields null, which is handled below.
        LotteryActivityDoBean bean = (LotteryActivityDoBean) getArguments().getSerializable("extra:target_bundle");
        // A null bean or an empty message leaves the text view as the layout set it.
        if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
            tv_single_prize_msg.setText(bean.getMessage());
        }
        // Confirm only finishes the activity; this fragment calls no presenter method.
        view.findViewById(R.id.tv_single_prize_confirm).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    /**
     * Left empty, as this fragment never asks its presenter for data.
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
