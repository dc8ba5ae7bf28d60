package com.welsafen.android.Rainbow_novel.view.object;

import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.reader.cache.DiskCache;

import java.io.File;

/**
 * 对象缓存
 * Keeps the last response of a screen (feed cards, library, catalogues, user info) as a
 * Serializable object under a String key. Book details, one entry per user and book, go to the
 * app's cache dir, where the system may reclaim them; the rest go to the app's files dir.
 */
public class ImpDBHelper {

    private static final String FOLDER = "object";

    private final DiskCache mDataCache;
    private final DiskCache mDetailsCache;

    public ImpDBHelper() {
        mDataCache = new DiskCache(new File(MyApplication.getContext().getFilesDir(), FOLDER));
        mDetailsCache = new DiskCache(new File(MyApplication.getContext().getCacheDir(), FOLDER));
    }

    /**
     * 读取缓存
     * Null when nothing of the given class is stored under the key.
     */
    public <T> T getCacheData(String key, Class<T> clazz) {
        T data = mDataCache.get(key, clazz);
        if (data == null) {
            data = mDetailsCache.get(key, clazz);
        }
        return data;
    }

    /**
     * 保存或更新缓存
     */
    public void insertOrUpdateCacheData(String key, Object data) {
        mDataCache.put(key, data);
    }

    /**
     * 保存或更新书籍详情缓存
     */
    public void insertOrUpdateCacheDetailsData(String key, Object data) {
        mDetailsCache.put(key, data);
    }

    /**
     * 删除缓存
     */
    public void removeCacheData(String key) {
        mDataCache.remove(key);
        mDetailsCache.remove(key);
    }
}
