package com.welsafen.android.Rainbow_novel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SystemItemBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 系统通知
 * One system notice: title, text and when it was sent. Where a tap leads (by type) is decided in
 * SystemFragment.
 */
public class SystemAdapter extends BaseQuickAdapter<SystemItemBean, BaseViewHolder> {

    public SystemAdapter(int layoutResId, List<SystemItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemItemBean item) {
        helper.setText(R.id.tv_system_title, item.getTitle());
        helper.setText(R.id.tv_system_content, item.getContent());
        // createTime is in milliseconds, shown as "5 min ago" and the like.
        helper.setText(R.id.tv_system_time, TimeUtils.friendlyTime(item.getCreateTime()));
    }
}
