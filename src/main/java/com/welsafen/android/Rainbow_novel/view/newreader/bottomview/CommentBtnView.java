/*
 * Builds a rounded, outlined text button whose colour follows the night-mode setting read at
 * construction. setPageData fills in the chapter's comment count, and a click opens the comment
 * screen with the book id, chapter id and chapter number. isClickView lets the page decide by
 * screen position whether a touch belongs to the button. A click does nothing until setPageData
 * has supplied a book and a chapter.
 */
package com.welsafen.android.Rainbow_novel.view.newreader.bottomview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.newreader.PageViewData;
import com.welsafen.android.Rainbow_novel.view.newreader.ReadClickCheckListener;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

/**
 * "Comments (n)" button under the last page of a chapter; opens the chapter's comments
 * (FgtActivity 7, as the menu's comment button does).
 */
public class CommentBtnView extends AppCompatTextView implements ReadClickCheckListener, View.OnClickListener {
    /**
     * Stays null until setPageData is called, and onClick checks for that.
     */
    private PageViewData mPageViewData;

    public CommentBtnView(Context context) {
        this(context, null);
    }

    public CommentBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The colour is read only once, so a night-mode change does not restyle a button that
        // already exists.
        int color = ContextCompat.getColor(context, ReaderSettingUtils.getInstance(context).getReadNightMode()
                ? R.color.reader_text_night : R.color.reader_text_day);
        setGravity(Gravity.CENTER);
        setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        // Converts dp to px for the 22dp corner radius and the 1dp stroke; the stroke is truncated
        // to an int, so a density of 2.75 gives a 60.5px radius and a 2px stroke.
        float density = context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(22 * density);
        background.setStroke((int) density, color);
        setBackground(background);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setOnClickListener(this);
    }

    public void setPageData(PageViewData pageViewData) {
        mPageViewData = pageViewData;
        int number = 0;
        // When the chapter data, the count bean or its data is missing, number stays 0 and the
        // label is still formatted.
        ChapterCommentNumBean numBean = pageViewData.getChapterData() != null ? pageViewData.getChapterData().getChapterCommentNumBean() : null;
        if (numBean != null && numBean.getData() != null) {
            number = numBean.getData().getCommentNumber();
        }
        setText(getResources().getString(R.string.reader_comment_num, number));
    }

    @Override
    public boolean isClickView(MotionEvent event) {
        // Compares the touch's raw screen coordinates with the button's on-screen bounds; returns
        // false while the button is not shown.
        return FunctionViewHandleUtils.inRangeOfView(this, event);
    }

    @Override
    public void onClick(View v) {
        // If the book or chapter is missing, the click is ignored instead of opening the screen
        // with incomplete extras.
        if (mPageViewData == null || mPageViewData.getBookItemBean() == null || mPageViewData.getChapterItemData() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", mPageViewData.getBookItemBean().getId());
        bundle.putInt("chapterId", mPageViewData.getChapterItemData().getId());
        bundle.putInt("chapterNum", mPageViewData.getChapterItemData().getChapterNumber());
        FgtActivity.startActivity(getContext(), 7, bundle);
    }
}
