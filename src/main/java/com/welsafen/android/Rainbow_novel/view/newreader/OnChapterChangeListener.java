/*
 * Callbacks that receive a BookScrollContentView together with either a new title or a loading
 * flag.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public interface OnChapterChangeListener {

    void onChapterTitleChange(BookScrollContentView view, String title);

    void onLoadChangeListener(BookScrollContentView view, boolean isLoading);


}
