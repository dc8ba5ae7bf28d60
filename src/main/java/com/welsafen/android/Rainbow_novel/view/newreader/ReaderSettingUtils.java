/*
 * Lazily created singleton over the reader's private SharedPreferences file that reads and writes
 * each reader setting under a key from ReaderConstants. Getters return a default when a key was
 * never written. Setters use commit, so each write is finished before the setter returns.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsafen.android.Rainbow_novel.R;

public class ReaderSettingUtils {

    private static ReaderSettingUtils settingUtils;

    /**
     * Static, but assigned only in the constructor, which getInstance runs at most once.
     */
    private static SharedPreferences sp;

    private ReaderSettingUtils(Context context) {

        sp = context.getSharedPreferences(ReaderConstants.READER_SP_FILE,
                Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the preference file. Contexts passed on later calls are
     * ignored because the cached instance is returned.
     */
    public static ReaderSettingUtils getInstance(Context context) {

        if (settingUtils == null) {
            settingUtils = new ReaderSettingUtils(context);
        }
        return settingUtils;
    }

    /**
     * 获取字号
     */
    public int getFontSize() {

        // Returns 18 until setFontSize has been called.
        return sp.getInt(ReaderConstants.READER_FONT_SIZE,
                ReaderConstants.DEFAULT_FONT_SIZE);
    }

    /**
     * 设置字号
     */
    public void setFontSize(int fontSize) {

        // commit writes synchronously on the calling thread. Its boolean result is not checked.
        sp.edit().putInt(ReaderConstants.READER_FONT_SIZE, fontSize).commit();
    }

    /**
     * 获取行间距
     */
    public int getLineSpace() {

        return sp.getInt(ReaderConstants.READER_LINES_SPACE,
                ReaderConstants.DEFAULT_LINE_SPACE);
    }

    /**
     * 设置行间距
     */
    public void setLineSpace(int lineSpace) {

        sp.edit().putInt(ReaderConstants.READER_LINES_SPACE, lineSpace)
                .commit();
    }

    /**
     * 获取阅读模式
     */
    public ReadMode getReadMode() {
        // The mode is stored as its int type and turned back into a ReadMode through
        // ReadMode.create. With nothing saved, the type of SCROLL is used.
        return ReadMode.create(sp.getInt(ReaderConstants.READER_READ_MODE,
                ReaderConstants.DEFAULT_READ_MODE.getType()));
    }

    /**
     * 设置阅读模式
     */
    public void setReadMode(ReadMode readMode) {

        sp.edit().putInt(ReaderConstants.READER_READ_MODE, readMode.getType())
                .commit();
    }

    /**
     * 获取屏幕亮度
     */
    public int getLightProgress() {

        // Brightness falls back to 100 when no value was saved.
        return sp.getInt(ReaderConstants.READ_LIGHT_PROGRESS, 100);
    }

    /**
     * 设置屏幕亮度
     */
    public void setLightProgress(int progress) {

        sp.edit().putInt(ReaderConstants.READ_LIGHT_PROGRESS, progress)
                .commit();
    }

    /**
     * 获取屏幕是否常亮
     */
    public boolean getKeepScreenOn() {

        return sp.getBoolean(ReaderConstants.READ_KEEP_SCREEN_ON, false);
    }

    /**
     * 设置屏幕是否常亮
     */
    public void setKeepScreenOn(boolean isKeepScreenOn) {

        sp.edit().putBoolean(ReaderConstants.READ_KEEP_SCREEN_ON, isKeepScreenOn)
                .commit();
    }

    /**
     * 获取阅读界面的白天或者黑夜模式
     */
    public boolean getReadNightMode() {

        return sp.getBoolean(ReaderConstants.READ_NIGHT_MODE, false);
    }

    /**
     * 设置阅读界面的白天或者黑夜模式
     */
    public void setReadNightMode(boolean readNightMode) {

        sp.edit().putBoolean(ReaderConstants.READ_NIGHT_MODE, readNightMode)
                .commit();
    }

    /**
     * 获取阅读界面的背景
     */
    public int getContentBgColor() {

        // Stores and returns a colour resource id, not a colour value. The default is
        // R.color.nb_read_bg_1, and callers resolve it through Resources, as ScrollContentView
        // does.
        return sp.getInt(ReaderConstants.READER_CONTENT_BG_COLOR,
                R.color.nb_read_bg_1);
    }

    /**
     * 设置阅读界面的背景
     */
    public void setContentBgColor(int resId) {

        sp.edit().putInt(ReaderConstants.READER_CONTENT_BG_COLOR, resId)
                .commit();
    }

    /**
     * 获取字体
     */
    public String getTextTypeface() {
        // The value is an asset path such as the ReaderConstants font entries. Roboto is used when
        // nothing was saved.
        return sp.getString(ReaderConstants.TEXTTYPEFACE, ReaderConstants.Roboto);
    }
    /**
     * 设置字体
     *
     * @param textTypeface
     */
    public void setTextTypeface(String textTypeface) {

        sp.edit().putString(ReaderConstants.TEXTTYPEFACE, textTypeface).commit();
    }

}
