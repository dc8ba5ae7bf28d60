/*
 * Inflates the setting sheet and wires each control to an action; show fills all controls from
 * stored settings and makes the sheet visible. Brightness, night mode and keep-screen-on save
 * through static helpers of NovelSettingRootView. The mRefreshing flag, read by every one of those
 * three listeners, stops show's programmatic updates from being saved back as user changes. The
 * auto-unlock switch is never changed by a tap, only by show.
 */
package com.welsafen.android.Rainbow_novel.widget.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

/**
 * The comic reader's setting sheet: brightness, night mode and keep-screen-on (saved as the novel
 * reader's), and auto-unlock of the next chapters. The auto-unlock switch shows the state given to
 * show(); a tap on its row passes the state asked for to the listener.
 */
public class ComicSettingView extends FrameLayout {

    public interface AutoUnLockChapter {
        void onAutoLock(boolean autoUnLockStatus);
    }

    private final SeekBar mSbLight;
    private final SwitchCompat mSwNight;
    private final SwitchCompat mSwKeepScreen;
    private final SwitchCompat mSwAutoUnlock;
    private AutoUnLockChapter mAutoUnLockChapter;
    /**
     * True only while show writes the controls; listeners must ignore changes made during that
     * span.
     */
    private boolean mRefreshing;

    public ComicSettingView(@NonNull Context context) {
        this(context, null);
    }

    public ComicSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comic_setting, this, true);
        mSbLight = findViewById(R.id.sb_light);
        mSwNight = findViewById(R.id.sw_night);
        mSwKeepScreen = findViewById(R.id.sw_keep_screen);
        mSwAutoUnlock = findViewById(R.id.sw_auto_unlock);
        // Passed a way to read the flag, not its value, so the seek bar helper sees it change.
        NovelSettingRootView.bindLightSeekBar(mSbLight, () -> mRefreshing);
        mSwNight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mRefreshing) {
                NovelSettingRootView.applyNightMode(getContext(), isChecked);
            }
        });
        mSwKeepScreen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mRefreshing) {
                NovelSettingRootView.applyKeepScreenOn(getContext(), isChecked);
            }
        });
        findViewById(R.id.ll_comic_auto_unlock).setOnClickListener(v -> {
            if (mAutoUnLockChapter != null) {
                // The switch itself is left as is; the listener gets the opposite of what is shown
                // and the switch follows only when show is called with the new state.
                mAutoUnLockChapter.onAutoLock(!mSwAutoUnlock.isChecked());
            }
        });
    }

    public void setAutoUnLockChapterListener(AutoUnLockChapter autoUnLockChapter) {
        mAutoUnLockChapter = autoUnLockChapter;
    }

    public void show(boolean autoUnlock) {
        // Set before the setters, since setChecked and setProgress fire the listeners when the
        // value changes.
        mRefreshing = true;
        ReaderSettingUtils settings = ReaderSettingUtils.getInstance(getContext());
        mSbLight.setProgress(settings.getLightProgress());
        mSwNight.setChecked(settings.getReadNightMode());
        mSwKeepScreen.setChecked(settings.getKeepScreenOn());
        mSwAutoUnlock.setChecked(autoUnlock);
        mRefreshing = false;
        // Made visible after the controls hold their stored values.
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
