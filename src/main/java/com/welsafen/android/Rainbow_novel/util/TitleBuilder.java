package com.welsafen.android.Rainbow_novel.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Fills in the shared title bar (layout_title_bar, included at the top of a screen's layout):
 * back icon on the left, title text with an optional icon after it, an optional text or icon on
 * the right, and a divider line. Each setter changes the bar at once, so it can also be called
 * after build() (a title that shows a count, a right text that toggles).
 */
public class TitleBuilder {

    private final View titleBar;
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final ImageView ivTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final View vLine;
    private boolean leftClickSet;

    /**
     * @param root the screen's root view, which holds the included title bar
     */
    public TitleBuilder(View root) {
        titleBar = root.findViewById(R.id.titlebar_root);
        ivLeft = root.findViewById(R.id.titlebar_left);
        tvTitle = root.findViewById(R.id.titlebar_title);
        ivTitle = root.findViewById(R.id.titlebar_title_image);
        tvRight = root.findViewById(R.id.titlebar_right_text);
        ivRight = root.findViewById(R.id.titlebar_right_image);
        vLine = root.findViewById(R.id.titlebar_line);
    }

    public TitleBuilder setLeftImage(int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Replaces the default back action (finishing the activity).
     */
    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
        leftClickSet = true;
        return this;
    }

    public TitleBuilder setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    /**
     * An icon right after the title (e.g. a help mark).
     */
    public TitleBuilder setTitleImage(int resId) {
        ivTitle.setImageResource(resId);
        ivTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Taps on the title and on its icon.
     */
    public TitleBuilder setTitleOnClickListener(View.OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
        ivTitle.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setTitleLineVisible(boolean visible) {
        vLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows the text on the right; it replaces a right icon.
     */
    public TitleBuilder setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilder setRightTextColor(int color) {
        tvRight.setTextColor(color);
        return this;
    }

    /**
     * Shows the icon on the right; it replaces a right text.
     */
    public TitleBuilder setRightImage(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        return this;
    }

    /**
     * Taps on whichever of the right text and the right icon is shown.
     */
    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
        return this;
    }

    /**
     * Finishes the set-up: unless setLeftOnClickListener gave another action, the left icon
     * closes the activity that shows the bar.
     */
    public View build() {
        if (!leftClickSet) {
            ivLeft.setOnClickListener(v -> {
                Activity activity = findActivity(v.getContext());
                if (activity != null) {
                    activity.finish();
                }
            });
        }
        return titleBar;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
