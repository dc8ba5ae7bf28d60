package com.welsafen.android.Rainbow_novel.view.newreader.bottomview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.welsafen.android.Rainbow_novel.view.newreader.BaseBookContentView;

/**
 * Touch helpers for the buttons drawn inside reader pages.
 */
public class FunctionViewHandleUtils {

    /**
     * Whether the event's screen position is inside the view as it is now shown.
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * Whether the reader page holding a view (its nearest BaseBookContentView from the given
     * parent up) is on screen now; a page kept aside by the list, or scrolled out of view, is not.
     * A view outside any page counts as shown.
     */
    public static boolean isShowCurrentView(ViewParent parent) {
        while (parent != null) {
            if (parent instanceof BaseBookContentView) {
                View page = (View) parent;
                return page.isShown() && page.getGlobalVisibleRect(new Rect());
            }
            parent = parent.getParent();
        }
        return true;
    }
}
