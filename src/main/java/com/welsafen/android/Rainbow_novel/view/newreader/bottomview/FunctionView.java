/*
 * Lays out two equal-width text buttons side by side, coloured from the night-mode setting at
 * construction. Their click handlers read the current page data and the hosting FragmentActivity
 * at click time, so calling setPageData again points the same view at another page. Without an
 * activity or a book, a click does nothing. isClickView reports whether a touch's screen position
 * lands on either button.
 */
package com.welsafen.android.Rainbow_novel.view.newreader.bottomview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.VoteDialogUtil;
import com.welsafen.android.Rainbow_novel.view.newreader.PageViewData;
import com.welsafen.android.Rainbow_novel.view.newreader.ReadClickCheckListener;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

/**
 * Vote and gift buttons under the last page of a chapter, as the comic reader has them under each
 * chapter: vote opens the vote list, gift the gift list (special gifts for a first-look chapter or
 * a book of status 1).
 */
public class FunctionView extends LinearLayout implements ReadClickCheckListener {
    /**
     * Created in the constructor and never replaced, so isClickView always tests the same two
     * views.
     */
    private final TextView mTvVote;
    private final TextView mTvGift;
    /**
     * Read when a button is tapped, not captured when the listeners are set, so a later
     * setPageData changes what the next tap uses.
     */
    private PageViewData mPageViewData;

    public FunctionView(Context context) {
        this(context, null);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int color = ContextCompat.getColor(context, ReaderSettingUtils.getInstance(context).getReadNightMode()
                ? R.color.reader_text_night : R.color.reader_text_day);
        // The order of these calls fixes the order on screen: vote on the left, gift on the right.
        mTvVote = addButton(context, R.string.reader_vote, color);
        mTvGift = addButton(context, R.string.reader_send_gift, color);
        mTvVote.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null && mPageViewData != null && mPageViewData.getBookItemBean() != null) {
                VoteDialogUtil.getInstance().showVoteList(activity, mPageViewData.getBookItemBean().getId(), 1);
            }
        });
        mTvGift.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null && mPageViewData != null && mPageViewData.getBookItemBean() != null) {
                BookItemBean book = mPageViewData.getBookItemBean();
                // Special when either the chapter's first-look status or the book's status is 1. A
                // missing chapter still allows special through the book: chapter null with book
                // status 1 gives true, while chapter status 0 with book status 0 gives false.
                boolean special = (mPageViewData.getChapterItemData() != null && mPageViewData.getChapterItemData().getFirstLookStatus() == 1)
                        || book.getStatus() == 1;
                GiftDialogUtil.getInstance().showGiftList(activity, book.getId(), special);
            }
        });
    }

    /**
     * Width 0 with weight 1 makes the buttons share the row equally, each filling the full height;
     * the button is returned so the constructor can attach its listener.
     */
    private TextView addButton(Context context, int textRes, int color) {
        TextView textView = new TextView(context);
        textView.setText(textRes);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    /**
     * Only stores the data; nothing shown depends on it, so no redraw is needed.
     */
    public void setPageData(PageViewData pageViewData) {
        mPageViewData = pageViewData;
    }

    @Override
    public boolean isClickView(MotionEvent event) {
        // Each button is tested separately, so a touch on the layout's own padding or background
        // does not count as a click.
        return FunctionViewHandleUtils.inRangeOfView(mTvVote, event) || FunctionViewHandleUtils.inRangeOfView(mTvGift, event);
    }

    private FragmentActivity getActivity() {
        Context context = getContext();
        // A view's context may be a wrapper around the activity, so the chain of base contexts is
        // unwrapped until the first Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An Activity that is not a FragmentActivity, or no activity at all, gives null, and then
        // both buttons ignore the tap.
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }
}
