package com.welsafen.android.Rainbow_novel.reader.utils;

import com.welsafen.android.Rainbow_novel.base.MyApplication;

import java.io.File;

/**
 * 阅读器常量
 */
public class Constant {

    /**
     * 书籍章节文件所在的文件夹名
     */
    private static final String BOOK_FOLDER = "book";

    /**
     * 书籍缓存路径（应用私有文件目录，清除缓存时保留）
     * The folder under the app's files dir that holds one subfolder per book, ending with a
     * separator.
     */
    public static String getBookFilePath() {
        return MyApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + BOOK_FOLDER + File.separator;
    }

    /**
     * 书籍临时缓存路径（应用缓存目录）
     * The same layout under the app's cache dir, ending with a separator.
     */
    public static String getBookCachePath() {
        return MyApplication.getContext().getCacheDir().getAbsolutePath() + File.separator + BOOK_FOLDER + File.separator;
    }
}
