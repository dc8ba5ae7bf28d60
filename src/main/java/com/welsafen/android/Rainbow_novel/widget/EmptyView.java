package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Builds the view a list shows while it has no items: a picture, a prompt, and either a text
 * link (setEmptyBtnPrompt, e.g. "Reloading...") or a filled button (setCustomEmptyBtnPrompt,
 * e.g. "DISCOVER"). Each part stays hidden until it is set. getView() hands the view to the
 * adapter's setEmptyView.
 */
public class EmptyView {

    private final View mView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyPrompt;
    private final TextView mEmptyBtn;
    private final TextView mCustomEmptyBtn;

    public EmptyView(Fragment fragment) {
        this(fragment.requireContext());
    }

    public EmptyView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        // Inflated without a parent, so the size it takes in the list is given here.
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyImage = mView.findViewById(R.id.iv_empty_image);
        mEmptyPrompt = mView.findViewById(R.id.tv_empty_prompt);
        mEmptyBtn = mView.findViewById(R.id.tv_empty_btn);
        mCustomEmptyBtn = mView.findViewById(R.id.tv_empty_custom_btn);
    }

    public EmptyView setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
        mEmptyImage.setVisibility(View.VISIBLE);
        return this;
    }

    public EmptyView setEmptyStringPrompt(String prompt) {
        return setEmptySpanPrompt(prompt);
    }

    /**
     * A prompt with its own styling (spans) kept.
     */
    public EmptyView setEmptySpanPrompt(CharSequence prompt) {
        mEmptyPrompt.setText(prompt);
        mEmptyPrompt.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A text link under the prompt.
     */
    public EmptyView setEmptyBtnPrompt(String text, View.OnClickListener listener) {
        mEmptyBtn.setText(text);
        mEmptyBtn.setOnClickListener(listener);
        mEmptyBtn.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A filled button under the prompt.
     */
    public EmptyView setCustomEmptyBtnPrompt(String text, View.OnClickListener listener) {
        mCustomEmptyBtn.setText(text);
        mCustomEmptyBtn.setOnClickListener(listener);
        mCustomEmptyBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public View getView() {
        return mView;
    }
}
