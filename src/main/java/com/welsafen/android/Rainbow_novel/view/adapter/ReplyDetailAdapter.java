/*
 * Binds the replies under one comment. The comment author's id is fixed at construction, and for
 * each reply bindReply loads the avatar, builds the shown text and chooses which marks and buttons
 * are visible. Delete, report, reply and like are registered as child clicks for the hosting
 * screen to handle.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.text.TextUtils;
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
 * 评论详情下的回复列表。评论作者(commentUserId)写的回复带 "Author" 标记;
 * 回复某条回复时内容前加 "@昵称";自己的回复显示删除,别人的显示举报。
 */
public class ReplyDetailAdapter extends BaseQuickAdapter<CommentReplyItemBean, BaseViewHolder> {

    /**
     * Id of the user who wrote the parent comment; a value of 0 or less hides the author mark on
     * every row.
     */
    private int mCommentUserId;

    public ReplyDetailAdapter(int layoutResId, @Nullable List<CommentReplyItemBean> data, int commentUserId) {
        super(layoutResId, data);
        mCommentUserId = commentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyItemBean item) {
        bindReply(helper, item);
    }

    protected void bindReply(BaseViewHolder helper, CommentReplyItemBean item) {
        if (item == null) {
            return;
        }
        ImageLoadHelper.loadImage(item.getHeadImg(), (ImageView) helper.getView(R.id.iv_user_avatar), R.mipmap.default_profile_avatar);
        String content = item.getContent();
        // A reply to a reply gets the target's nickname in front, e.g. nickname "Reader" and
        // content "ok" give "@Reader ok". Here a null content becomes empty; without a nickname
        // the content is passed on unchanged.
        if (!TextUtils.isEmpty(item.getReplyNickName())) {
            content = "@" + item.getReplyNickName() + " " + (content == null ? "" : content);
        }
        // A like count of 0 or less shows an empty label rather than "0".
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_comment_content, content)
                .setText(R.id.tv_comment_date, TimeUtils.friendlyTime(item.getCreateTime()))
                .setText(R.id.tv_comment_like, item.getLikeCount() > 0 ? StringUtils.formatNum(item.getLikeCount()) : "");
        helper.setGone(R.id.tv_reply_author, mCommentUserId > 0 && item.getUserId() == mCommentUserId);

        ImageView ivLike = helper.getView(R.id.iv_reply_comment_like);
        ivLike.setSelected(item.getAuthorIslike() == 1);

        // Whether the reply is the user's own decides which one of delete and report is visible,
        // so exactly one of the two shows on each row.
        boolean mine = BookCommentAdapter2.isMine(item.getUserId());
        helper.setGone(R.id.tv_reply_comment_delete, mine)
                .setGone(R.id.tv_reply_comment_report, !mine);
        helper.addOnClickListener(R.id.tv_reply_comment_delete, R.id.tv_reply_comment_report,
                R.id.iv_to_reply_comment, R.id.iv_reply_comment_like);
    }
}
