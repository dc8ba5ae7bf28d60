/*
 * Argumentless callback whose success() a caller invokes to signal completion.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

/**
 * 书本相关数据初始化完成
 */

public interface OnBookReadInitListener {
    void success();
}
