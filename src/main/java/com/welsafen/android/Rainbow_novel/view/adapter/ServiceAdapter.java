package com.welsafen.android.Rainbow_novel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.ServiceItemBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 反馈记录
 * One feedback the user sent: its text and when; a tap (in ServiceFragment) opens the
 * conversation with customer service.
 */
public class ServiceAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {

    public ServiceAdapter(int layoutResId, List<ServiceItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_service_content, item.getContent());
        // createTime is in milliseconds, shown as "5 min ago" and the like.
        helper.setText(R.id.tv_service_time, TimeUtils.friendlyTime(item.getCreateTime()));
    }
}
