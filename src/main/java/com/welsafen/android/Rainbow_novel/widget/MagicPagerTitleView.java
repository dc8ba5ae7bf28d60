package com.welsafen.android.Rainbow_novel.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of a CommonNavigator: a one-line text that takes the selected colour on its tab
 * and the normal colour elsewhere, blending the two while the pager is dragged between tabs.
 * With boldSelected the selected title is also drawn bold.
 */
public class MagicPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private static final int DEFAULT_PADDING_DP = 10;

    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final boolean mBoldSelected;
    private int mNormalColor;
    private int mSelectedColor;

    public MagicPagerTitleView(Context context) {
        this(context, DEFAULT_PADDING_DP, true);
    }

    /**
     * @param paddingDp    space left and right of the text, in dp
     * @param boldSelected whether the selected title is drawn bold
     */
    public MagicPagerTitleView(Context context, int paddingDp, boolean boldSelected) {
        super(context, null);
        mBoldSelected = boldSelected;
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, paddingDp);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        if (mBoldSelected) {
            getPaint().setFakeBoldText(true);
            invalidate();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mBoldSelected) {
            getPaint().setFakeBoldText(false);
            invalidate();
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) mArgbEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) mArgbEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
