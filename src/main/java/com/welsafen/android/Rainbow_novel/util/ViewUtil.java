package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small TextView decorations.
 */
public class ViewUtil {

    /**
     * Numbers in a text, with an optional decimal part, thousands commas, and a following "%"
     * ("50", "1,000", "20%", "2.5").
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(,\\d{3})*(\\.\\d+)?%?");

    /**
     * Shows the text with every number in it picked out (an activity box's "+50 SP", "20% off",
     * "3 days"): in the colour and at the size in sp, and in bold when bold is true. The rest of
     * the text keeps the view's own style.
     */
    public static void adTvSpecialStyle(TextView textView, String content, boolean bold, int color, int textSizeSp) {
        SpannableString spannable = new SpannableString(content);
        Matcher matcher = NUMBER.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, textView.getResources().getDisplayMetrics()))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * Puts the drawable resource at its own size on the left of the text, replacing any drawables
     * the view had.
     */
    public static void addDrawableLeft(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
