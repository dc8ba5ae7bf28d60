package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the lines of one page (BaseBookContentView.getPageContent()). It also owns the reader's
 * paints, built from the saved settings, and the layout of a chapter into pages, so measuring and
 * drawing always use the same paint.
 */
public class ContentPageView extends View {
    /**
     * Left and right margin of the text, in dp.
     */
    private static final int PAGE_PADDING_DP = 16;
    /**
     * Share of the page height that the preview of a locked chapter may fill; the unlock panel
     * takes the rest.
     */
    private static final float LOCKED_PREVIEW_SHARE = 0.4f;

    private static TextPaint sTextPaint;
    private static TextPaint sTitlePaint;
    /**
     * Space added under every line, in px (the saved line spacing is in dp).
     */
    private static float sLineSpace;

    private PageViewData mPageViewData;

    public ContentPageView(Context context) {
        this(context, null);
    }

    public ContentPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int padding = getPagePadding(context);
        setPadding(padding, 0, padding, 0);
    }

    public void setPageViewData(PageViewData pageViewData) {
        mPageViewData = pageViewData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageViewData == null) {
            return;
        }
        drawLines(canvas, mPageViewData, getPaddingLeft(), getPaddingTop());
    }

    public static int getPagePadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PAGE_PADDING_DP,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the paints from the reader settings: font size (sp), line spacing (dp), typeface
     * (an asset path) and the night colour.
     */
    public static void initPaint(Context context) {
        ReaderSettingUtils settings = ReaderSettingUtils.getInstance(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(),
                context.getResources().getDisplayMetrics());
        Typeface typeface = loadTypeface(context, settings.getTextTypeface());
        int color = ContextCompat.getColor(context, settings.getReadNightMode() ? R.color.reader_text_night : R.color.reader_text_day);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);

        TextPaint titlePaint = new TextPaint(textPaint);
        titlePaint.setTextSize(textSize * 1.3f);
        titlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));

        sTextPaint = textPaint;
        sTitlePaint = titlePaint;
        sLineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, settings.getLineSpace(),
                context.getResources().getDisplayMetrics());
    }

    /**
     * The saved font is an asset path; a font missing from the assets falls back to the default
     * typeface.
     */
    private static Typeface loadTypeface(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public static void drawLines(Canvas canvas, PageViewData pageViewData, float left, float top) {
        for (LineView line : pageViewData.lineViews) {
            canvas.drawText(line.text, left, top + line.baseline, line.isTitle ? sTitlePaint : sTextPaint);
        }
    }

    /**
     * Lays a chapter out into pages. The title comes first, then each paragraph (a line of the
     * server text) is broken into lines that fit width, breaking at spaces where one is in the
     * line; a line that does not fit under the previous ones on a page of the given height starts
     * the next page. A locked chapter gets a single page whose preview fills at most
     * LOCKED_PREVIEW_SHARE of it. When the last page of an open chapter has less than endReserve
     * left for the buttons drawn after the text, one more page without lines is added for them.
     */
    public static List<PageViewData> layoutChapter(Context context, String title, String content, int width, int height,
                                                   boolean locked, int endReserve) {
        if (sTextPaint == null) {
            initPaint(context);
        }
        List<PageViewData> pages = new ArrayList<>();
        float limit = locked ? height * LOCKED_PREVIEW_SHARE : height;
        Paint.FontMetricsInt textMetrics = sTextPaint.getFontMetricsInt();
        Paint.FontMetricsInt titleMetrics = sTitlePaint.getFontMetricsInt();
        float textLineHeight = textMetrics.descent - textMetrics.ascent + textMetrics.leading + sLineSpace;
        float titleLineHeight = titleMetrics.descent - titleMetrics.ascent + titleMetrics.leading + sLineSpace;

        PageViewData page = new PageViewData(height);
        float y = 0;
        if (!TextUtils.isEmpty(title)) {
            for (String line : breakLines(title.trim(), sTitlePaint, width)) {
                page.lineViews.add(new LineView(line, y - titleMetrics.ascent, true));
                y += titleLineHeight;
            }
            y += textLineHeight / 2;
        }

        boolean full = false;
        String[] paragraphs = content == null ? new String[0] : content.split("\n");
        for (String paragraph : paragraphs) {
            String text = paragraph.trim();
            if (text.isEmpty()) {
                continue;
            }
            for (String line : breakLines(text, sTextPaint, width)) {
                if (y + textLineHeight > limit && !page.lineViews.isEmpty()) {
                    if (locked) {
                        full = true;
                        break;
                    }
                    page.pageHeight = (int) Math.ceil(y);
                    pages.add(page);
                    page = new PageViewData(height);
                    y = 0;
                }
                page.lineViews.add(new LineView(line, y - textMetrics.ascent, false));
                y += textLineHeight;
            }
            if (full) {
                break;
            }
            // Half a line of space between paragraphs.
            y += textLineHeight / 2;
        }
        page.pageHeight = (int) Math.ceil(Math.min(y, height));
        pages.add(page);

        if (!locked && endReserve > 0 && height - page.pageHeight < endReserve) {
            PageViewData endPage = new PageViewData(height);
            pages.add(endPage);
        }
        pages.get(pages.size() - 1).isLastPage = true;
        return pages;
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        int length = text.length();
        while (start < length) {
            int count = paint.breakText(text, start, length, true, width, null);
            if (count <= 0) {
                count = 1;
            }
            int end = start + count;
            if (end < length && !Character.isWhitespace(text.charAt(end))) {
                int space = text.lastIndexOf(' ', end - 1);
                if (space > start) {
                    end = space + 1;
                }
            }
            lines.add(text.substring(start, end).trim());
            start = end;
            while (start < length && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
        }
        return lines;
    }
}
