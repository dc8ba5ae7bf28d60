package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * One item of BottomBar: an icon that swaps to its selected version, an optional title under it
 * (hidden when empty), and a badge in the top right corner that is either a number
 * (setUnreadCount) or a plain dot (setUnreadNotify).
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mUnreadCount;
    private final View mUnreadDot;
    private final int mIconRes;
    private final int mSelectedIconRes;

    public BottomBarTab(Context context, int iconRes, int selectedIconRes, String title) {
        super(context);
        mIconRes = iconRes;
        mSelectedIconRes = selectedIconRes;
        LayoutInflater.from(context).inflate(R.layout.bottom_bar_tab, this, true);
        mIcon = findViewById(R.id.bottom_bar_tab_icon);
        mTitle = findViewById(R.id.bottom_bar_tab_title);
        mUnreadCount = findViewById(R.id.bottom_bar_tab_count);
        mUnreadDot = findViewById(R.id.bottom_bar_tab_dot);
        mIcon.setImageResource(iconRes);
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        }
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.bottom_bar_tab_normal));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIconRes : mIconRes);
        mTitle.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.bottom_bar_tab_selected : R.color.bottom_bar_tab_normal));
    }

    /**
     * Shows the number as a badge (more than 99 reads "99+"); 0 or less hides it. The dot is
     * hidden either way.
     */
    public void setUnreadCount(int num) {
        mUnreadDot.setVisibility(GONE);
        if (num <= 0) {
            mUnreadCount.setVisibility(GONE);
        } else {
            mUnreadCount.setText(num > 99 ? "99+" : String.valueOf(num));
            mUnreadCount.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the plain dot while num is above 0 and hides it otherwise. The number badge is hidden
     * either way.
     */
    public void setUnreadNotify(int num) {
        mUnreadCount.setVisibility(GONE);
        mUnreadDot.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    /**
     * Clears the badge, number and dot alike.
     */
    public void setUnread() {
        mUnreadCount.setVisibility(GONE);
        mUnreadDot.setVisibility(GONE);
    }
}
