package com.welsafen.android.Rainbow_novel.reader.helper;

import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoMaster;
import com.welsafen.android.Rainbow_novel.reader.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库帮助类
 * Opens the reader's greenDAO database once and hands out its single session to the other
 * helpers of this package.
 */
public class DaoDbHelper {

    private static final String DB_NAME = "novel_reader.db";

    private static volatile DaoDbHelper sInstance;

    private final DaoSession mSession;

    private DaoDbHelper() {
        // The application context outlives every screen. Tables are created on first open.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME);
        Database db = openHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        mSession = daoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
