/*
 * Binds each mention notice: the writer's round avatar and name, the fixed "mentioned you" text,
 * the reply content, and a relative time from TimeUtils.friendlyTime.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.MentionsToMeBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * Replies that mention the user (item_msg_to_me): who wrote, the reply, and when.
 */
public class MentionsToMeAdapter extends BaseQuickAdapter<MentionsToMeBean.DataBean.ListBean, BaseViewHolder> {

    public MentionsToMeAdapter(int layoutResId, List<MentionsToMeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MentionsToMeBean.DataBean.ListBean item) {
        ImageView iv_msg_avatar = helper.getView(R.id.iv_msg_avatar);
        // The default profile image is passed for when the avatar cannot be shown, and the image
        // is cropped round.
        ImageLoadHelper.loadCircleImage(item.getAvatar(), iv_msg_avatar, R.mipmap.ic_default_profile_avatar);
        helper.setText(R.id.tv_msg_name, item.getUserName());
        // Only this fixed action text sets the row apart from the like and vote notice rows, which
        // bind the same ids.
        helper.setText(R.id.tv_msg_action, "mentioned you");
        helper.setText(R.id.tv_msg_content, item.getContent());
        // createTime is in milliseconds, shown as "5 min ago" and the like.
        helper.setText(R.id.tv_msg_time, TimeUtils.friendlyTime(item.getCreateTime()));
    }
}
