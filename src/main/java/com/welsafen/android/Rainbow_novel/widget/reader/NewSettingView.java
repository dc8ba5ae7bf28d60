package com.welsafen.android.Rainbow_novel.widget.reader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Setting panel of the page-mode reader (NovelReadFragment); the same panel as the scroll reader's.
 */
public class NewSettingView extends NovelSettingRootView {

    public NewSettingView(@NonNull Context context) {
        super(context);
    }

    public NewSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
