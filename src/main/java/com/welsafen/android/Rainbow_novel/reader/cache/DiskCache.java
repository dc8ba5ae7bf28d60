package com.welsafen.android.Rainbow_novel.reader.cache;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 磁盘缓存
 * Keeps Serializable objects in a folder, one file per key (the key is the file name).
 */
public class DiskCache {

    private final File mDirectory;

    public DiskCache(File directory) {
        mDirectory = directory;
    }

    /**
     * 读取缓存
     * The object stored under the key, or null when there is none, it cannot be read or it is
     * not of the given class.
     */
    public <T> T get(String key, Class<T> clazz) {
        File file = new File(mDirectory, key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(new BufferedInputStream(fis));
            Object value = in.readObject();
            return clazz.isInstance(value) ? clazz.cast(value) : null;
        } catch (Exception e) {
            Logger.e("DiskCache get " + key + " failed: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 写入缓存
     * Replaces what was stored under the key. The value must be Serializable.
     */
    public void put(String key, Object value) {
        if (!mDirectory.exists()) {
            mDirectory.mkdirs();
        }
        File file = new File(mDirectory, key);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeObject(value);
            out.flush();
        } catch (IOException e) {
            Logger.e("DiskCache put " + key + " failed: " + e.getMessage());
            // A half-written file would fail every later read.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 删除缓存
     */
    public void remove(String key) {
        File file = new File(mDirectory, key);
        if (file.exists()) {
            file.delete();
        }
    }
}
