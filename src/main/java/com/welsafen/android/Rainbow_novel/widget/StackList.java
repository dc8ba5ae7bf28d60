package com.welsafen.android.Rainbow_novel.widget;

import java.util.LinkedList;

/**
 * A last-in, first-out list of page names. Unlike java.util.Stack, peek on an empty list gives
 * null instead of throwing, and any entry can be taken out by value (a tab that is left is removed
 * wherever it sits).
 */
public class StackList<T> {

    private final LinkedList<T> mList = new LinkedList<>();

    /**
     * Puts the item on top.
     */
    public synchronized void push(T item) {
        mList.addLast(item);
    }

    /**
     * The top item, or null when the list is empty.
     */
    public synchronized T peek() {
        return mList.isEmpty() ? null : mList.getLast();
    }

    /**
     * Removes the most recently pushed entry equal to the item. False when there is none.
     */
    public synchronized boolean remove(T item) {
        return mList.removeLastOccurrence(item);
    }
}
