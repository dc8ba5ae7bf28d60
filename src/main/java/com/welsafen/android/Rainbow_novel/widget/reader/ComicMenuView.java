package com.welsafen.android.Rainbow_novel.widget.reader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The comic reader's menu; it behaves as the novel reader's.
 */
public class ComicMenuView extends MenuView {

    public ComicMenuView(@NonNull Context context) {
        super(context);
    }

    public ComicMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
