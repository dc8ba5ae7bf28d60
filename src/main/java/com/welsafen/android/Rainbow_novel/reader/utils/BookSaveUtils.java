/*
 * Keeps each chapter's JSON as a file in the book folder and reads it back as an object through
 * BookManager, which also checks the cache folder. Saving always writes to the book folder.
 * Deleting clears both folders recursively. Save and read failures are logged rather than thrown,
 * and a failed read returns null.
 */
package com.welsafen.android.Rainbow_novel.reader.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 章节内容的本地存储
 * Each chapter is one JSON file, Constant.getBookFilePath() + bookId + "/" + chapterId + ".wy",
 * the form the readers and BookManager look for.
 */
public class BookSaveUtils {

    /**
     * Both reading and writing name UTF-8 explicitly, so the text does not depend on the device's
     * default charset.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The volatile field and the double check in getInstance let another thread see only a fully
     * built instance.
     */
    private static volatile BookSaveUtils sInstance;

    private final Gson mGson = new Gson();

    public static BookSaveUtils getInstance() {
        if (sInstance == null) {
            // The check outside the lock skips locking once the instance exists. The check inside
            // it stops two threads that both saw null from each creating one.
            synchronized (BookSaveUtils.class) {
                if (sInstance == null) {
                    sInstance = new BookSaveUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存章节内容
     * Writes the chapter's JSON over any earlier copy.
     */
    public void saveChapterInfo(String bookId, String chapterId, String content) {
        File folder = new File(Constant.getBookFilePath() + bookId);
        if (!folder.exists()) {
            // Creates the book's folder and the shared folder above it on the first save. If this
            // fails, FileOutputStream throws an IOException that is caught below.
            folder.mkdirs();
        }
        File file = new File(folder, chapterId + BookManager.SUFFIX_WY);
        Writer writer = null;
        try {
            // FileOutputStream truncates an existing file, so the new content replaces the old
            // copy completely.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), UTF_8));
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            Logger.e("saveChapterInfo " + bookId + "/" + chapterId + " failed: " + e.getMessage());
        } finally {
            close(writer);
        }
    }

    /**
     * 读取章节内容
     * The saved chapter parsed as the given class, or null when nothing is saved or the file
     * cannot be read.
     */
    public <T> T getChapterContent(int bookId, int chapterId, Class<T> clazz) {
        // Turns the ids into strings to match BookManager's paths, e.g. bookId 12 and chapterId
        // 305 give ".../12/305.wy".
        File file = BookManager.getChapterFile(bookId + "", chapterId + "");
        if (file == null) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8));
            return mGson.fromJson(reader, clazz);
        } catch (Exception e) {
            Logger.e("getChapterContent " + bookId + "/" + chapterId + " failed: " + e.getMessage());
            return null;
        } finally {
            close(reader);
        }
    }

    /**
     * 删除一本书的全部章节
     */
    public void deleteBookById(String bookId) {
        deleteFile(new File(Constant.getBookFilePath() + bookId));
        deleteFile(new File(Constant.getBookCachePath() + bookId));
    }

    /**
     * 删除全部书籍的章节
     */
    public void deleteAllChapterInfo() {
        deleteFile(new File(Constant.getBookFilePath()));
        deleteFile(new File(Constant.getBookCachePath()));
    }

    private static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which is then deleted directly. Children are
        // deleted first because a directory must be empty to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
