/*
 * Binds one message of a feedback conversation. convert picks the avatar and name from the reply's
 * type, then sets the text and a relative time. The user's avatar is held in the adapter and set
 * through setUserAvatar, which rebinds every row so rows drawn before the avatar arrived pick it
 * up.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.ServiceFeedbackBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * The conversation under one feedback: the user's follow-ups (replyType 1) and the answers of
 * customer service (replyType 2), oldest first.
 */
public class ServiceFeedbackAdapter extends BaseQuickAdapter<ServiceFeedbackBean.ReplyBean, BaseViewHolder> {

    public static final int REPLY_TYPE_USER = 1;
    public static final int REPLY_TYPE_SERVICE = 2;

    /**
     * Avatar of the logged-in user, for the user's own lines.
     */
    private String userAvatar;

    public ServiceFeedbackAdapter(int layoutResId, List<ServiceFeedbackBean.ReplyBean> data) {
        super(layoutResId, data);
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFeedbackBean.ReplyBean item) {
        ImageView iv_reply_avatar = helper.getView(R.id.iv_reply_avatar);
        // Only type 2 is shown as customer service, with the bundled logo. Any other type,
        // including the user type 1, shows "Me" with the stored avatar loaded as a circle and the
        // default profile image as its placeholder.
        if (item.getReplyType() == REPLY_TYPE_SERVICE) {
            iv_reply_avatar.setImageResource(R.mipmap.about_logo_80);
            helper.setText(R.id.tv_reply_name, "Customer Service");
        } else {
            ImageLoadHelper.loadCircleImage(userAvatar, iv_reply_avatar, R.mipmap.ic_default_profile_avatar);
            helper.setText(R.id.tv_reply_name, "Me");
        }
        helper.setText(R.id.tv_reply_content, item.getContent());
        helper.setText(R.id.tv_reply_time, TimeUtils.friendlyTime(item.getCreateTime()));
    }
}
