/*
 * Binds the featured reviews of a book with avatar, name, content, date, like count, reply label,
 * star rating and like state. The bean's boxed numbers go through valueOf, so a missing field
 * counts as 0. Each row shows either a delete or a report control, depending on whether
 * BookCommentAdapter2.isMine matches the review's user id. All tap targets are registered as child
 * clicks for the screen to handle.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SelectedCommentsBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 书籍详情页的精选书评。行的样式与点击 id 与 BookCommentAdapter2 相同(item_book_comment)。
 */
public class NewBookCommentAdapter extends BaseQuickAdapter<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO, BaseViewHolder> {

    public NewBookCommentAdapter(int layoutResId, @Nullable List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedCommentsBean.DataDTO.FeaturedReviewsDTO item) {
        bindReview(helper, item);
    }

    protected void bindReview(BaseViewHolder helper, SelectedCommentsBean.DataDTO.FeaturedReviewsDTO item) {
        if (item == null) {
            return;
        }
        // Null counts become 0, so a review without counts shows no like number and the plain
        // "Reply" label.
        int likeCount = valueOf(item.getLikeCount());
        int replyNumber = valueOf(item.getCommentReplyNumber());
        ImageLoadHelper.loadImage(item.getHeadImg(), (ImageView) helper.getView(R.id.iv_user_avatar), R.mipmap.default_profile_avatar);
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_date, item.getCreateTime() == null ? "" : TimeUtils.friendlyTime(item.getCreateTime()))
                .setText(R.id.tv_comment_like, likeCount > 0 ? StringUtils.formatNum(likeCount) : "")
                .setText(R.id.tv_go_comment, replyNumber > 0 ? replyNumber + " Replies" : "Reply");

        RatingBar ratingBar = helper.getView(R.id.rb_comment_score);
        // The score is passed to the rating bar as a whole number, and a null score shows no
        // stars.
        ratingBar.setRating(valueOf(item.getScore()));

        ImageView ivLike = helper.getView(R.id.iv_comment_like);
        // The like icon is selected only when authorIslike is 1; null counts as 0, so it shows
        // unselected.
        ivLike.setSelected(valueOf(item.getAuthorIslike()) == 1);

        boolean mine = BookCommentAdapter2.isMine(valueOf(item.getUserId()));
        // setGone shows a view when its flag is true, so your own review shows delete and hides
        // report, and anyone else's review does the reverse.
        helper.setGone(R.id.tv_comment_delete, mine)
                .setGone(R.id.tv_comment_report, !mine);
        // The delete and report ids are both registered, but only the visible one of the pair can
        // be tapped.
        helper.addOnClickListener(R.id.iv_comment_like, R.id.tv_comment_report, R.id.tv_comment_delete, R.id.tv_go_comment);
    }

    /**
     * Unboxes a nullable Integer, treating null as 0.
     */
    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }
}
