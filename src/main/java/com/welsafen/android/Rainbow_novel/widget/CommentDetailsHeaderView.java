/*
 * Inflates a comment-header layout into this FrameLayout, binds its child views with ButterKnife,
 * and fills them from one CommentItemBean when setData is called. Construction must run in order:
 * inflate, then bind, then attach click handlers, because each step needs the views or fields
 * produced by the one before. Taps on the like icon and the report text are passed on to whichever
 * listener is set at tap time, so listeners can be set after construction. The reply-count title
 * is updated on its own through setReplyTotal.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.CommentItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

public class CommentDetailsHeaderView extends FrameLayout {

    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_user_avatar;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_comment_report)
    TextView tv_comment_report;

    @BindView(R.id.tv_comment_like)
    TextView tv_comment_like;

    @BindView(R.id.iv_comment_like)
    ImageView iv_comment_like;

    @BindView(R.id.tv_comment_date)
    TextView tv_comment_date;

    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;

    @BindView(R.id.tv_reply_list_title)
    TextView tv_reply_list_title;

    @BindView(R.id.iv_user_level)
    ImageView iv_user_level;

    @BindView(R.id.iv_user_rank)
    ImageView iv_user_rank;

    @BindView(R.id.iv_comment_top)
    ImageView iv_comment_top;

    @BindView(R.id.cl_editor)
    ConstraintLayout cl_editor;

    @BindView(R.id.tv_editor_reply)
    TextView tv_editor_reply;


    /**
     * Holds the Context passed to the constructor.
     */
    private Context mContent;

    /**
     * Both listeners may stay null; the click handlers check for null before calling them.
     */
    private OnItemLikeListener mListener;
    private OnItemReportListener reportListener;

    public CommentDetailsHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommentDetailsHeaderView(@NonNull Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommentDetailsHeaderView(@NonNull Context context,@Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContent = context;
        //自动加载对应布局
        LayoutInflater.from(context).inflate(R.layout.custom_comment_reply_header,this);
        // Must come after inflate: binding looks up the inflated children by id, and initView then
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Handlers read the listener fields when a tap happens rather than when they are attached, so
     * a listener set later, or replaced, still receives clicks.
     */
    private void initView() {
        iv_comment_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemLikeClick(v);
                }
            }
        });

        tv_comment_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportListener != null){
                    reportListener.onItemReportClick(v);
                }
            }
        });
    }

    /**
     * A null bean changes nothing, so every view keeps what it showed before.
     */
    public void setData(CommentItemBean commentItemBean) {
        if (commentItemBean != null) {
            ImageLoadHelper.loadImage(commentItemBean.getHeadImg(), iv_user_avatar, R.mipmap.default_profile_avatar);
            tv_user_name.setText(commentItemBean.getNickName());
            tv_comment_content.setText(commentItemBean.getContent());
            // Only a positive count is written; for zero or a negative count the like text keeps
            // whatever it already shows.
            if (commentItemBean.getLikeCount() > 0) {
                tv_comment_like.setText(StringUtils.formatNum(commentItemBean.getLikeCount()));
            }
            // The level number becomes the drawable's level, so the image shown depends on how the
            // level drawable maps levels.
            iv_user_level.setImageLevel(commentItemBean.getLevel());
            // 是否是VIP，1为VIP
            if (commentItemBean.getVipFlag() == 1) {
                // For VIP users the rank badge is always visible: rankings 1, 2 and 3 get their
                // own VIP badge, and any other ranking, such as 0 or 7, gets the plain VIP badge.
                if (commentItemBean.getFanListRanking() == 1) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_one_large_vip);
                } else if (commentItemBean.getFanListRanking() == 2) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_two_large_vip);
                } else if (commentItemBean.getFanListRanking() == 3) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_three_large_vip);
                } else {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_large_vip);
                }

            }else {
                //fanListRanking
                if (commentItemBean.getFanListRanking() == 1){
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_one_large);
                }else if (commentItemBean.getFanListRanking() == 2){
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_two_large);
                }else if (commentItemBean.getFanListRanking() == 3){
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_three_large);
                }else {
                    // A non-VIP user outside rankings 1 to 3 (for example ranking 5) hides the
                    // badge with INVISIBLE, so its space in the layout is kept.
                    iv_user_rank.setVisibility(View.INVISIBLE);
                }
            }

            tv_comment_date.setText(TimeUtils.friendlyTime(commentItemBean.getCreateTime()));
            // The like icon shows its selected state only when getAuthorIslike() is exactly 1.
            iv_comment_like.setSelected(commentItemBean.getAuthorIslike() == 1);
            //置顶 1为是
            iv_comment_top.setVisibility(commentItemBean.getPostWeight() == 1 ? View.VISIBLE : View.GONE);
            // The editor reply block appears only when the reply object exists and its content is
            // non-empty; otherwise GONE removes its space.
            if (commentItemBean.getCommentEditorReplyTO() != null && !TextUtils.isEmpty(commentItemBean.getCommentEditorReplyTO().getContent())){
                cl_editor.setVisibility(VISIBLE);
                tv_editor_reply.setText(commentItemBean.getCommentEditorReplyTO().getContent());
            }else {
                cl_editor.setVisibility(GONE);
            }
        }
    }
    public void setClickListener(OnItemLikeListener mListener) {
        this.mListener = mListener;
    }

    public void setReportClickListener(OnItemReportListener reportListener){
        this.reportListener = reportListener;
    }

    /**
     * For example, 12 gives the title "Replies(12)".
     */
    public void setReplyTotal(int replyTotal) {
        tv_reply_list_title.setText("Replies(" + replyTotal + ")");
    }

     /**
      * Receives the like icon view that was tapped.
      */
     public interface OnItemLikeListener {
        void onItemLikeClick(View v);
    }
    /**
     * Receives the report text view that was tapped.
     */
    public interface OnItemReportListener {
        void onItemReportClick(View v);
    }

}
