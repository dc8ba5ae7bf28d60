/*
 * Shows a claim-failure message taken from the arguments, with one confirm button that finishes
 * the host activity; the view callbacks only forward toasts and the network dialog to the base
 * fragment.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.TextView;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;

/**
 * Pop-up (in CustomDialogActivity) telling that a prize could not be claimed; the reason is the
 * "dialog_msg" argument.
 */
public class DialogPrizeErrorFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @Override
    protected FGeneralPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_prize_error;
    }

    @Override
    protected void initView(View view) {
        TextView tv_prize_error_msg = view.findViewById(R.id.tv_prize_error_msg);
        // Without arguments the text view keeps the layout's text; with arguments but no
        // "dialog_msg" key, getString gives null and the text is cleared.
        if (getArguments() != null) {
            tv_prize_error_msg.setText(getArguments().getString("dialog_msg"));
        }
        // Finishing the host activity is what closes the pop-up, as it is shown in its own
        // activity.
        view.findViewById(R.id.tv_prize_error_confirm).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    protected void initData() {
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
