/*
 * Argumentless callback; a caller invokes onInvalidateSuccess() to report completion.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public interface OnInvalidateListener {

    void onInvalidateSuccess();

}
