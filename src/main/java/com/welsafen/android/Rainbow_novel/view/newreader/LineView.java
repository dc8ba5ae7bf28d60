package com.welsafen.android.Rainbow_novel.view.newreader;

/**
 * One laid-out line of a page (PageViewData.lineViews): its text and the baseline it is drawn on,
 * measured from the top of the page. Title lines are drawn with the title paint.
 */
public class LineView {
    public final String text;
    public final float baseline;
    public final boolean isTitle;

    public LineView(String text, float baseline, boolean isTitle) {
        this.text = text;
        this.baseline = baseline;
        this.isTitle = isTitle;
    }
}
