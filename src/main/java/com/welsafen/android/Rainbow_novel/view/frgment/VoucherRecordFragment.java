package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.presenter.MyVouchersPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.VoucherListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyVouchersView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Voucher records, opened from "Records" on My Vouchers: the vouchers no longer usable, in the
 * same cards, greyed with their used or expired stamp. Nothing here can be used.
 */
public class VoucherRecordFragment extends MySupportFragment implements IMyVouchersView {

    /**
     * The myBenefitsCard status of the records; My Vouchers asks for 2, the usable ones.
     */
    private static final int STATUS_RECORDS = 1;

    private RecyclerView rv_voucher_record;
    private VoucherListAdapter mAdapter;
    private List<VoucherListBean.DataBean> mList = new ArrayList<>();

    @Override
    protected MvpPresenter createPresenter() {
        return createMyVouchersPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_voucher_record;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Records")
                .setTitleLineVisible(true).build();
        rv_voucher_record = view.findViewById(R.id.rv_voucher_record);
        mAdapter = new VoucherListAdapter(mList);
        mAdapter.setEmptyView(new EmptyView(this)
                .setEmptyImage(R.mipmap.no_voucher_card)
                .setEmptyStringPrompt("No records yet.")
                .getView());
        rv_voucher_record.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_voucher_record.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Same call as My Vouchers with another status; the second value is the card type, 0 all.
        ((MyVouchersPresenter) mPresenter).getVoucherList(STATUS_RECORDS, 0);
    }

    protected MyVouchersPresenter createMyVouchersPresenter() {
        return new MyVouchersPresenter();
    }

    @Override
    public void showVoucherList(VoucherListBean voucherList) {
        if (voucherList != null && voucherList.getData() != null) {
            mAdapter.setNewData(voucherList.getData());
        }
    }

    @Override
    public void userFreeVipCardSuccess() {
        // No voucher is used from the records.
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void getDataErr(String type, Object errMsg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
