package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.OriginalType;

/**
 * A book cover: the thumb with rounded corners, and a small label in the top left corner that
 * tells what kind of book it is. The label is, in this order: the text the caller passes, "FREE"
 * while the book is free for a limited time, "VIP" when VIP members read it free, or the work
 * label of OriginalType (MTL, Horror&Mystery). Rows that draw their own flag over the cover turn
 * the label off.
 */
public class NovelCoverView extends FrameLayout {

    private static final int CORNER_DP = 4;

    private final ImageView iv_book_img;
    private final TextView tv_cover_tag;

    public NovelCoverView(Context context) {
        this(context, null);
    }

    public NovelCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_novel_cover, this, true);
        iv_book_img = findViewById(R.id.iv_novel_cover_img);
        tv_cover_tag = findViewById(R.id.tv_novel_cover_tag);
        iv_book_img.setImageResource(R.mipmap.default_book_pic);
    }

    /**
     * The book's thumb with its label.
     */
    public void setNovelData(BookItemBean bean) {
        setNovelData(bean, null, true);
    }

    /**
     * The book's thumb; showTag false leaves the label off.
     */
    public void setNovelData(BookItemBean bean, boolean showTag) {
        setNovelData(bean, null, showTag);
    }

    /**
     * The book's thumb; a non-empty tag is shown as the label instead of the one the book's
     * fields give. A null book shows the default cover.
     */
    public void setNovelData(BookItemBean bean, String tag, boolean showTag) {
        if (bean == null) {
            setImageUrl(null);
            return;
        }
        ImageLoadHelper.loadCornerImage(bean.getThumb(), iv_book_img, CORNER_DP, R.mipmap.default_book_pic);
        if (!showTag) {
            tv_cover_tag.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(tag)) {
            showTag(tag, R.color.purple);
        } else if (bean.getLimitedTimeFreeNovel() == 1) {
            showTag("FREE", R.color.novel_cover_tag_free);
        } else if (bean.getVipStatus() == 1) {
            showTag("VIP", R.color.novel_cover_tag_vip);
        } else {
            String desc = OriginalType.create(bean.getIsOriginal()).getDesc();
            if (!TextUtils.isEmpty(desc)) {
                showTag(desc, R.color.purple);
            } else {
                tv_cover_tag.setVisibility(GONE);
            }
        }
    }

    /**
     * A picture with no book behind it (a banner, the library's "add" cell): no label.
     */
    public void setImageUrl(String url) {
        tv_cover_tag.setVisibility(GONE);
        ImageLoadHelper.loadCornerImage(url, iv_book_img, CORNER_DP, R.mipmap.default_book_pic);
    }

    public ImageView getIv_book_img() {
        return iv_book_img;
    }

    /**
     * After a picture was put straight into getIv_book_img(): the cover keeps its width and takes
     * the height the picture's proportions give, so the whole picture shows.
     */
    public void measureView() {
        Drawable drawable = iv_book_img.getDrawable();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (drawable == null || params == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            requestLayout();
            return;
        }
        int width = params.width > 0 ? params.width : getWidth();
        if (width > 0) {
            params.height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setLayoutParams(params);
        } else {
            requestLayout();
        }
    }

    private void showTag(String text, int colorRes) {
        GradientDrawable background = new GradientDrawable();
        float radius = UIUtil.dp2px(getContext(), CORNER_DP);
        // Rounded only where the label meets the cover's rounded top left corner and opposite it.
        background.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});
        background.setColor(ContextCompat.getColor(getContext(), colorRes));
        tv_cover_tag.setBackground(background);
        tv_cover_tag.setText(text);
        tv_cover_tag.setVisibility(VISIBLE);
    }
}
