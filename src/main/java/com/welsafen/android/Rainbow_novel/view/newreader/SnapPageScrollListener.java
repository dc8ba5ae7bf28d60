/*
 * Scroll listener that turns RecyclerView scrolling into page events based on the SnapHelper
 * installed as the RecyclerView's fling listener. On each scroll it finds the snapped view and
 * reports a newly reached position once through onPageSelected. It then reports onPageScrolled
 * with the page being left and how far it has moved, as a fraction and in pixels. When scrolling
 * goes idle it reports the current page at offset zero. Subclasses override the two empty hooks.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public abstract class SnapPageScrollListener extends RecyclerView.OnScrollListener {

    // Taken from the RecyclerView's fling listener when it is a SnapHelper.
    @Nullable
    protected SnapHelper snapHelper;

    /**
     * Last position reported through onPageSelected. It stays NO_POSITION until a snapped view is
     * found, and while it does, idle events are ignored.
     */
    public int currentPosition = RecyclerView.NO_POSITION;

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Looked up lazily on each scroll until found, because the fling listener may be attached
        // after this listener.
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }

        View snappedView = null;
        int position = RecyclerView.NO_POSITION;
        if (layoutManager != null && snapHelper != null
                && (snappedView = snapHelper.findSnapView(layoutManager)) != null) {
            position = layoutManager.getPosition(snappedView);
        }

        if (position == RecyclerView.NO_POSITION) {
            // There's no position; do nothing.
            return;
        } else if (currentPosition != position) {
            // Report the new page as soon as it changes while scrolling.
            currentPosition = position;
            onPageSelected(position);
        }

        // calculateDistanceToFinalSnap gives how far the snapped view still is from its snap
        // point, on the x axis for horizontal layouts and the y axis for vertical ones. Dividing
        // by the view's size turns that into a fraction of a page.
        int[] distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, snappedView);
        int distanceToStart;
        float offset;
        if (distances != null) {
            if (layoutManager.canScrollHorizontally()) {
                distanceToStart = distances[0];
                offset = distances[0] / (float) snappedView.getWidth();
            } else {
                distanceToStart = distances[1];
                offset = distances[1] / (float) snappedView.getHeight();
            }
        } else {
            distanceToStart = 0;
            offset = 0f;
        }

        // When the distance is zero or negative, the snapped page itself is reported with the
        // absolute values.
        if (offset <= 0f) {
            offset = Math.abs(offset);
            distanceToStart = Math.abs(distanceToStart);
        } else {
            // A positive distance means the snapped page has not reached its snap point yet, so
            // the previous page is reported with its own distance instead. If that view is not
            // laid out, prevDistances stays zero and the offset is 0.
            position--;
            View prevSnappedView = layoutManager.findViewByPosition(position);
            int[] prevDistances = {0, 0};

            if(prevSnappedView != null) {
                prevDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager,
                    prevSnappedView);
            }

            float prevOffset = 0f;
            distanceToStart = 0;
            if (prevDistances != null) {
                if (layoutManager.canScrollHorizontally()) {
                    distanceToStart = prevDistances[0];
                    // The previous page's distance is divided by the snapped view's size, so the
                    // fraction assumes pages of equal size.
                    prevOffset = prevDistances[0] / (float) snappedView.getWidth();
                } else {
                    distanceToStart = prevDistances[1];
                    prevOffset = prevDistances[1] / (float) snappedView.getHeight();
                }
            }

            offset = Math.abs(prevOffset);
            distanceToStart = Math.abs(distanceToStart);
        }

        onPageScrolled(position, offset, distanceToStart);
    }

    @CallSuper
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (currentPosition == RecyclerView.NO_POSITION) {
            // There's no position; do nothing.
            return;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Reports offset 0 on idle, so subclasses always see a settled page at the end of a
            // scroll.
            onPageScrolled(currentPosition, 0f, 0);
        }
    }

    /**
     * The default does nothing. Subclasses override this hook and onPageSelected as needed.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onPageSelected(int position) {}
}
