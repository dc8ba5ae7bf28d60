package com.welsafen.android.Rainbow_novel.widget.listener;

import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only care about the text after a change: the two other callbacks
 * do nothing, and afterTextChanged(Editable) is left to the subclass.
 */
public abstract class OnTextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
