package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;

import java.util.List;

/**
 * The days of a check-in event in the check-in result box: each day with its date, marked when
 * the user has checked in on it.
 */
public class SingninActivityAdapter extends BaseQuickAdapter<SignInSucBean.SignInSucData.DataListItem, BaseViewHolder> {

    public SingninActivityAdapter(int layoutResId, @Nullable List<SignInSucBean.SignInSucData.DataListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInSucBean.SignInSucData.DataListItem item) {
        helper.setText(R.id.tv_singnin_date, item.getDate() == null ? "" : item.getDate());
        helper.getView(R.id.iv_singnin_check).setSelected(item.isIsChecked());
    }
}
