package com.welsafen.android.Rainbow_novel.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a second ViewPager to the one this listener is added to: while the first is dragged the
 * second moves by the same share of a page, and when the first settles the second settles on the
 * same page. Used for a strip of titles above a pager of contents, whose pages differ in width.
 */
public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPager mSourcePager;
    private final ViewPager mLinkPager;

    public BaseLinkPageChangeListener(ViewPager sourcePager, ViewPager linkPager) {
        mSourcePager = sourcePager;
        mLinkPager = linkPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pageWidth = mLinkPager.getWidth() - mLinkPager.getPaddingLeft() - mLinkPager.getPaddingRight()
                + mLinkPager.getPageMargin();
        mLinkPager.scrollTo((int) ((position + positionOffset) * pageWidth), mLinkPager.getScrollY());
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE
                && mLinkPager.getCurrentItem() != mSourcePager.getCurrentItem()) {
            mLinkPager.setCurrentItem(mSourcePager.getCurrentItem(), false);
        }
    }
}
