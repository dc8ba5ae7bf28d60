package com.welsafen.android.Rainbow_novel.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 充值时选择优惠券
 * One voucher to recharge with: name, expiry and whether it is the chosen one. The last row may
 * be the "No Voucher Used" entry, which has no expiry.
 */
public class VoucherSelectAdapter extends BaseQuickAdapter<VoucherListBean.DataBean, BaseViewHolder> {

    public VoucherSelectAdapter(List<VoucherListBean.DataBean> data) {
        super(R.layout.item_voucher_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherListBean.DataBean item) {
        helper.setText(R.id.tv_voucher_name, TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
        helper.setGone(R.id.tv_voucher_time, item.getExpirationTime() > 0);
        if (item.getExpirationTime() > 0) {
            helper.setText(R.id.tv_voucher_time, "Expires on " + TimeUtils.millis2String(item.getExpirationTime()));
        }
        helper.getView(R.id.iv_voucher_check).setSelected(item.isSelect());
    }
}
