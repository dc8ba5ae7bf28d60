/*
 * Binds one comment row: avatar, name, content, relative date, like count and like state. Clicks
 * on the like, reply and optional delete views are registered as child clicks for the screen's
 * listener to handle. The layout is passed in, so the same binding serves rows with and without a
 * delete view.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 我的评论 / 我的点赞:头像、昵称、内容、时间、点赞数。
 * 点赞、回复,以及行布局里有删除按钮时的删除,交给 OnItemChildClickListener。
 */
public class MyCommentAdapter extends BaseQuickAdapter<CommentReplyItemBean, BaseViewHolder> {

    public MyCommentAdapter(int layoutResId, @Nullable List<CommentReplyItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyItemBean item) {
        bindMyComment(helper, item);
    }

    protected void bindMyComment(BaseViewHolder helper, CommentReplyItemBean item) {
        if (item == null) {
            return;
        }
        // The avatar is loaded from the head image, with the default profile image passed for when
        // it cannot be shown.
        ImageLoadHelper.loadImage(item.getHeadImg(), (ImageView) helper.getView(R.id.iv_user_avatar), R.mipmap.default_profile_avatar);
        // The like count shows only when above zero, formatted by StringUtils.formatNum; zero or a
        // negative count leaves the text empty.
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_date, TimeUtils.friendlyTime(item.getCreateTime()))
                .setText(R.id.tv_comment_like, item.getLikeCount() > 0 ? StringUtils.formatNum(item.getLikeCount()) : "");
        ImageView ivLike = helper.getView(R.id.iv_comment_like);
        // The like icon is selected only when authorIslike is exactly 1; any other value shows it
        // unselected.
        ivLike.setSelected(item.getAuthorIslike() == 1);

        helper.addOnClickListener(R.id.iv_comment_like, R.id.iv_to_comment);
        // The likes list uses a row without a delete button.
        if (helper.getView(R.id.iv_comment_delete) != null) {
            helper.addOnClickListener(R.id.iv_comment_delete);
        }
    }
}
