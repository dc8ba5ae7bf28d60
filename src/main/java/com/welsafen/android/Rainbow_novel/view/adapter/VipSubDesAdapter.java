/*
 * Renders description entries, each row showing the entry's text and a marker whose selected state
 * follows the entry's isSelect flag.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.VipSubDesBean;

import java.util.List;

public class VipSubDesAdapter extends BaseQuickAdapter<VipSubDesBean, BaseViewHolder> {

    public VipSubDesAdapter( List<VipSubDesBean> data) {
        super(R.layout.item_vip_sub_product_des,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipSubDesBean item) {
        this.bindDesItem(helper, item);
    }

    protected void bindDesItem(BaseViewHolder helper, VipSubDesBean data) {
        helper.setText(R.id.tv_des,data.getDes());
        // Set on every bind, so a recycled row never keeps the previous entry's selected state.
        helper.getView(R.id.iv_point).setSelected(data.isSelect());
    }
}
