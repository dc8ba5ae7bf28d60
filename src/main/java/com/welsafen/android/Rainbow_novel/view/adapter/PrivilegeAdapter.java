package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;

import java.util.List;

/**
 * VIP 特权
 * One privilege card: its icon and name. The list itself goes to the privilege pager (page 100)
 * as a Serializable, so it must stay the list Gson built.
 */
public class PrivilegeAdapter extends BaseQuickAdapter<PrivilegeBean.DataDTO, BaseViewHolder> {

    public PrivilegeAdapter(int layoutResId, List<PrivilegeBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeBean.DataDTO item) {
        ImageView ivIcon = helper.getView(R.id.iv_privilege_icon);
        ImageLoadHelper.loadImage(item.getIconUrl(), ivIcon);
        helper.setText(R.id.tv_privilege_name, item.getPrivilegesName());
    }
}
