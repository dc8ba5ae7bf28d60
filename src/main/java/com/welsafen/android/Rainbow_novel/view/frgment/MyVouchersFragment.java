/*
 * Lists the user's vouchers and lets each one be used from its row. initView builds a title bar
 * with a help dialog and a link to records, sets up the adapter over mList with a styled empty
 * view, and wires the use button. initData asks the presenter for the list, and showVoucherList
 * puts the result into the adapter. Using a type 5 or 6 voucher goes through the presenter; when
 * that succeeds, userFreeVipCardSuccess reloads the list and opens another screen.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.presenter.MyVouchersPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.VoucherListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyVouchersView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyVouchersFragment extends MySupportFragment implements IMyVouchersView {

    private VoucherListAdapter mAdapter;
    /**
     * The adapter starts on this empty list; later results reach the adapter through setNewData.
     */
    private List<VoucherListBean.DataBean> mList = new ArrayList<>();
    @BindView(R.id.rv_vouchers_list)
    RecyclerView rv_vouchers_list;

    @Override
    protected MvpPresenter createPresenter() {
        return createMyVouchersPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        // 标题栏
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My Vouchers")
                .setTitleImage(R.mipmap.plume_help_icon)
                .setTitleOnClickListener(v -> {
                    // Clicking the title opens a bottom dialog; its layout must contain
                    // btn_confirm, because the lookup result is used without a null check.
                    Dialog dialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_vouchers_help);
                    Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(v1 -> dialog.dismiss());
                })
                .setRightTextColor(Color.parseColor("#000000"))
                .setRightText("Records")
                .setRightOnClickListener(v -> FgtActivity.startActivity(getContext(), 69))
                .setTitleLineVisible(true).build();

        mAdapter = new VoucherListAdapter(mList);
        String prompt = "No voucher available." + "\nNo worries, you can get it any time when we launch new promotions.";
        SpannableString spanBuilder = new SpannableString(prompt);
        // The bold and grey spans run from 0 to the index of the newline, which is 21 here, so
        // only "No voucher available." is styled and the second sentence keeps the default look.
        spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, prompt.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#666666"));
        spanBuilder.setSpan(what, 0, prompt.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The empty view is set before any data arrives, so it shows while the adapter holds no
        // items.
        mAdapter.setEmptyView(new EmptyView(this)
                .setEmptyImage(R.mipmap.no_voucher_card)
                .setEmptySpanPrompt(spanBuilder)
                .getView());
        rv_vouchers_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_vouchers_list.setAdapter(mAdapter);
        // Only clicks on iv_voucher_use act; clicks on any other child view do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            VoucherListBean.DataBean dataBean = mAdapter.getItem(position);
            if (view1.getId() == R.id.iv_voucher_use) {
                // Type 3 and type 4 each open their own screen, type 4 with a bundle of fixed
                // values.
                if (dataBean.getType() == 3) {
                    FgtActivity.startActivity(getContext(), 52);
                } else if (dataBean.getType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("id", 1222);
                    FgtActivity.startActivity(getContext(), 49, bundle);
                } else if (dataBean.getType() == 5 || dataBean.getType() == 6) {
                    // Types 5 and 6 send the voucher id to the presenter; success comes back
                    // through userFreeVipCardSuccess.
                    showNetDialog();
                    ((MyVouchersPresenter) mPresenter ).userFreeVipCard(dataBean.getId());
                } else {
                    // Any other type posts MainRx(1) on the bus first, then closes the screens
                    // above the main activity.
                    RxBusTransport.getInstance().post(new MainRx(1));
                    AppManager.getAppManager().finishToMainActivity();
                }

            }
        });
    }

    @Override
    protected void initData() {
        ((MyVouchersPresenter) mPresenter).getVoucherList(2, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_vouchers;
    }

    protected MyVouchersPresenter createMyVouchersPresenter() {
        return new MyVouchersPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(),msg);
    }

    @Override
    public void getDataErr(String type, Object errMsg) {

    }

    @Override
    public void showVoucherList(VoucherListBean voucherList) {
        // A null response or null data leaves the current list as it is; an empty list clears it
        // and brings up the empty view.
        if (voucherList != null && voucherList.getData() != null) {
            mAdapter.setNewData(voucherList.getData());
        }
    }

    @Override
    public void userFreeVipCardSuccess() {
        hideNetDialog();
        // Reloading the list after a card is used brings its new state into the list before the
        // next screen opens.
        initData();
        ToastUtil.show(getContext(),"SUCCESS");
        Bundle bundle = new Bundle();
        bundle.putInt("tabSelect", 1);
        // Opens the next screen with tabSelect set to 1 in its bundle.
        FgtActivity.startActivity(getContext(), 85, bundle);
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
