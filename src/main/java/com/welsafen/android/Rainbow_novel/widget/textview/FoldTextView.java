package com.welsafen.android.Rainbow_novel.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * A text (a book's description) that folds to its first lines, ending in "... More" when there is
 * more; expanded, the whole text ends in "Less". Tapping the tip tells the listener which state
 * was asked for; the listener calls setExpand with it. A text that fits in the folded lines is
 * shown as it is, without a tip.
 */
public class FoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private static final String ELLIPSIS = "... ";

    // No initializer: TextView's constructor already sets the text (android:text) through setText.
    private CharSequence mOriginalText;
    private boolean mExpand;
    private boolean mApplying;
    private OnTipClickListener mOnTipClickListener;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public FoldTextView setExpand(boolean expand) {
        mExpand = expand;
        applyText();
        return this;
    }

    public void setOnTipClickListener(OnTipClickListener onTipClickListener) {
        mOnTipClickListener = onTipClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mApplying) {
            super.setText(text, type);
            return;
        }
        mOriginalText = text == null ? "" : text;
        applyText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // The fold depends on the width; the text is set again after this layout pass.
            post(this::applyText);
        }
    }

    private void applyText() {
        mApplying = true;
        super.setText(buildShownText(), BufferType.SPANNABLE);
        mApplying = false;
    }

    private CharSequence buildShownText() {
        CharSequence text = mOriginalText == null ? "" : mOriginalText;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(text)) {
            return text;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= FOLD_LINES) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpand) {
            builder.append(text).append("  ");
            appendTip(builder, getContext().getString(R.string.fold_text_less), false);
        } else {
            String more = getContext().getString(R.string.fold_text_more);
            int lineStart = layout.getLineStart(FOLD_LINES - 1);
            int lineEnd = layout.getLineEnd(FOLD_LINES - 1);
            float room = width - paint.measureText(ELLIPSIS + more);
            int fit = room > 0 ? paint.breakText(text, lineStart, lineEnd, true, room, null) : 0;
            int end = lineStart + fit;
            // A line break or spaces before the cut would push the tip to a new line or leave a gap.
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            builder.append(text.subSequence(0, end)).append(ELLIPSIS);
            appendTip(builder, more, true);
        }
        return builder;
    }

    private void appendTip(SpannableStringBuilder builder, String tip, boolean expandOnClick) {
        int start = builder.length();
        builder.append(tip);
        int tipColor = ContextCompat.getColor(getContext(), R.color.purple);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onTipClick(expandOnClick);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(tipColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnTipClickListener {
        /**
         * @param expand true when "More" was tapped, false for "Less"
         */
        void onTipClick(boolean expand);
    }
}
