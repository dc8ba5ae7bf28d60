// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// horizontal tab strip following a ViewPager, written from the calls in this app with only the
// members it uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's titles, with its indicator drawn over them. The
 * first title starts selected; the pager's scroll moves the indicator, updates the titles and
 * scrolls the row so that the current title sits at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private final List<View> mTitleViews = new ArrayList<>();
    /** Where the current title's centre is kept, as a fraction of the visible width. */
    private float mScrollPivotX = 0.5f;
    private float mLastScrolled = 0f;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /** Builds the titles and the indicator from the adapter. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The titles are built once from the adapter, here; nothing in this stub watches it
        // afterwards, unlike the library, whose adapter's notifyDataSetChanged makes the navigator
        // rebuild its titles.
        mAdapter = adapter;
        init();
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            mTitleViews.add(title);
            titleContainer.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            mIndicator.onTitleViewsProvide(mTitleViews);
            content.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLastScrolled = 0f;
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleViews.size();
        if (count == 0) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float scrolled = position + positionOffset;
        boolean leftToRight = scrolled >= mLastScrolled;
        mLastScrolled = scrolled;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, leftToRight);
            } else {
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        if (mScrollView.getWidth() > 0 && position < count) {
            View current = mTitleViews.get(position);
            View next = mTitleViews.get(Math.min(position + 1, count - 1));
            float currentCenter = (current.getLeft() + current.getRight()) / 2f;
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
