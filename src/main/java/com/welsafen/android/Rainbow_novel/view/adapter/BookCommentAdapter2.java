/*
 * Fills each comment row from its CommentItemBean through bindComment: text fields, rating, like
 * state, then the delete or report choice made by isMine, which compares the row's author with the
 * signed-in id kept in shared preferences. isMine is static and package-visible, so other adapters
 * in this package can ask the same question.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.CommentItemBean;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 书评 / 章节评论列表。章节评论(isChapter)不显示评分星。
 * 自己的评论显示删除,别人的显示举报;点赞、举报、删除、查看回复交给 OnItemChildClickListener。
 */
public class BookCommentAdapter2 extends BaseQuickAdapter<CommentItemBean, BaseViewHolder> {

    public BookCommentAdapter2(int layoutResId, @Nullable List<CommentItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, CommentItemBean item) {
        if (item == null) {
            return;
        }
        // The default avatar shows while the picture loads or when it cannot be loaded.
        ImageLoadHelper.loadImage(item.getHeadImg(), (ImageView) helper.getView(R.id.iv_user_avatar), R.mipmap.default_profile_avatar);
        // A like count of zero leaves the label empty. The reply label reads "3 Replies" for 3
        // replies and "Reply" for none.
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_date, TimeUtils.friendlyTime(item.getCreateTime()))
                .setText(R.id.tv_comment_like, item.getLikeCount() > 0 ? StringUtils.formatNum(item.getLikeCount()) : "")
                .setText(R.id.tv_go_comment, item.getCommentReplyNumber() > 0
                        ? item.getCommentReplyNumber() + " Replies" : "Reply");

        RatingBar ratingBar = helper.getView(R.id.rb_comment_score);
        // setGone shows the view when its flag is true. The rating is still set on a hidden bar,
        // so the bar is correct if the row is later bound to a book comment.
        helper.setGone(R.id.rb_comment_score, !item.isChapter());
        ratingBar.setRating(item.getScore());

        ImageView ivLike = helper.getView(R.id.iv_comment_like);
        // The like icon's selected state marks whether getAuthorIslike is 1.
        ivLike.setSelected(item.getAuthorIslike() == 1);

        boolean mine = isMine(item.getUserId());
        helper.setGone(R.id.tv_comment_delete, mine)
                .setGone(R.id.tv_comment_report, !mine);
        // All four ids are registered on every row, but the hidden one of delete or report cannot
        // be tapped.
        helper.addOnClickListener(R.id.iv_comment_like, R.id.tv_comment_report, R.id.tv_comment_delete, R.id.tv_go_comment);
    }

    /**
     * True when the row was written by the signed-in user.
     */
    static boolean isMine(int userId) {
        // The id is stored as a string, so the row's int is compared in decimal: user 42 matches
        // "42". When no id is stored the result is false, and the row shows report.
        String myId = SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:user_id");
        return myId != null && myId.equals(String.valueOf(userId));
    }
}
