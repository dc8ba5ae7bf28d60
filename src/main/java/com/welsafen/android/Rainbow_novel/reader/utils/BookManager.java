package com.welsafen.android.Rainbow_novel.reader.utils;

import java.io.File;

/**
 * 书籍章节文件管理
 */
public class BookManager {

    /**
     * 章节文件的后缀
     */
    public static final String SUFFIX_WY = ".wy";

    /**
     * 返回章节文件，先找书籍目录，再找缓存目录
     * The chapter's file in the book folder, else in the cache folder; null when neither holds it.
     */
    public static File getChapterFile(String bookId, String chapterId) {
        File file = new File(Constant.getBookFilePath() + bookId + File.separator + chapterId + SUFFIX_WY);
        if (file.exists()) {
            return file;
        }
        file = new File(Constant.getBookCachePath() + bookId + File.separator + chapterId + SUFFIX_WY);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 章节是否已缓存
     */
    public static boolean isChapterCached(String bookId, String chapterId) {
        return getChapterFile(bookId, chapterId) != null;
    }
}
