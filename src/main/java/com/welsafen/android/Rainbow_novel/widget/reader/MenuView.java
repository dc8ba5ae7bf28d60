package com.welsafen.android.Rainbow_novel.widget.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.FunctionViewHandleUtils;

/**
 * The reader's menu: the top and bottom bars the layout puts inside it, over the page. While it is
 * shown it takes every touch, and a tap outside its bars closes it.
 */
public class MenuView extends FrameLayout {

    public MenuView(@NonNull Context context) {
        super(context);
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                if (FunctionViewHandleUtils.inRangeOfView(getChildAt(i), event)) {
                    return true;
                }
            }
            dismiss();
        }
        return true;
    }
}
