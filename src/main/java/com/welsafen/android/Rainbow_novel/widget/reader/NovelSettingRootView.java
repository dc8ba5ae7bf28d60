/*
 * Ties each control in view_novel_setting_root to the shared ReaderSettingUtils instance. A tap
 * writes the new value, then refresh() sets every control again from the stored values, so the
 * panel always shows what is stored rather than its own state. refresh() runs once in the
 * constructor and again on each show(), with mRefreshing raised so the seek bar and switch
 * listeners ignore the changes it makes. The static helpers at the end need only a Context and are
 * package-visible so another panel can reuse them.
 */
package com.welsafen.android.Rainbow_novel.widget.reader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReCreateRx;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.ScreenUtils;
import com.welsafen.android.Rainbow_novel.view.newreader.ReadMode;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderConstants;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The novel reader's setting sheet: brightness, font size (the ConfigConstants.FONT_SIZE2 steps),
 * line spacing, background, typeface, read mode, night mode and keep-screen-on. Each choice is
 * saved through ReaderSettingUtils at once; font, spacing and typeface changes ask the reader to
 * lay its pages out again (onFontChange), a read mode change saves the progress first
 * (onPreReadModeChange) and then switches (onReadModeChange). Night mode restarts the reader
 * (ReCreateRx), which applies it on start.
 */
public class NovelSettingRootView extends FrameLayout {

    /**
     * Calls out to the host reader. Each one is optional: every call site checks for a null
     * listener first.
     */
    public interface SettingRootOper {
        void onFontChange();

        void onReadModeChange();

        void onPreReadModeChange();
    }

    /**
     * Swatch colour resources, matched by index to mLlBgColor's children. The row must not have
     * more children than these five, because initListeners and refresh index this array by child
     * position. The saved background is one of these resource ids, not a resolved colour.
     */
    private static final int[] BG_COLORS = {R.color.nb_read_bg_1, R.color.nb_read_bg_2, R.color.nb_read_bg_3,
            R.color.nb_read_bg_4, R.color.nb_read_bg_5};

    private SettingRootOper mSettingRootOper;
    private ReaderSettingUtils mSettings;
    /**
     * Font sizes offered, ascending (values of ConfigConstants.FONT_SIZE2).
     */
    private final List<Integer> mFontSizes = new ArrayList<>();

    private SeekBar mSbLight;
    private TextView mTvFontSize;
    private LinearLayout mLlLineSpace;
    private LinearLayout mLlBgColor;
    private LinearLayout mLlTypeface;
    private LinearLayout mLlReadMode;
    private SwitchCompat mSwNight;
    private SwitchCompat mSwKeepScreen;
    /**
     * True while the controls are set from the saved values, so their listeners stay quiet.
     */
    private boolean mRefreshing;

    public NovelSettingRootView(@NonNull Context context) {
        this(context, null);
    }

    public NovelSettingRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSettings = ReaderSettingUtils.getInstance(context);
        // The map's values come in no guaranteed order. They are sorted so that neighbouring
        // indexes in stepFontSize are neighbouring sizes.
        mFontSizes.addAll(ConfigConstants.FONT_SIZE2.values());
        Collections.sort(mFontSizes);
        LayoutInflater.from(context).inflate(R.layout.view_novel_setting_root, this, true);
        mSbLight = findViewById(R.id.sb_light);
        mTvFontSize = findViewById(R.id.tv_font_size);
        mLlLineSpace = findViewById(R.id.ll_line_space);
        mLlBgColor = findViewById(R.id.ll_bg_color);
        mLlTypeface = findViewById(R.id.ll_typeface);
        mLlReadMode = findViewById(R.id.ll_read_mode);
        mSwNight = findViewById(R.id.sw_night);
        mSwKeepScreen = findViewById(R.id.sw_keep_screen);
        initListeners();
        // Needs the views found above. Running it here makes the panel correct before its first
        // show().
        refresh();
    }

    public void setSettingRootOper(SettingRootOper settingRootOper) {
        mSettingRootOper = settingRootOper;
    }

    public void show() {
        // Reads the stored values again before becoming visible, so the panel is current even if
        // the settings changed while it was hidden.
        refresh();
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void initListeners() {
        // The lambda reads mRefreshing at each progress event, not once when the listener is
        // bound.
        bindLightSeekBar(mSbLight, () -> mRefreshing);
        findViewById(R.id.tv_font_minus).setOnClickListener(v -> stepFontSize(-1));
        findViewById(R.id.tv_font_plus).setOnClickListener(v -> stepFontSize(1));
        for (int i = 0; i < mLlLineSpace.getChildCount(); i++) {
            View option = mLlLineSpace.getChildAt(i);
            option.setOnClickListener(v -> {
                // Each line-space option's tag must be a decimal String. The parsed number is the
                // saved spacing, and refresh matches the same string back to the option through
                // selectByTag.
                mSettings.setLineSpace(Integer.parseInt((String) v.getTag()));
                refresh();
                if (mSettingRootOper != null) {
                    mSettingRootOper.onFontChange();
                }
            });
        }
        for (int i = 0; i < mLlBgColor.getChildCount(); i++) {
            // Captured on each pass so that every swatch saves its own colour resource id.
            final int colorRes = BG_COLORS[i];
            mLlBgColor.getChildAt(i).setOnClickListener(v -> {
                mSettings.setContentBgColor(colorRes);
                refresh();
                // A background change needs no new page layout, so it posts an event for the
                // reader instead of calling onFontChange.
                RxBusTransport.getInstance().post(new ContentBgColorRx());
            });
        }
        for (int i = 0; i < mLlTypeface.getChildCount(); i++) {
            mLlTypeface.getChildAt(i).setOnClickListener(v -> {
                mSettings.setTextTypeface((String) v.getTag());
                refresh();
                if (mSettingRootOper != null) {
                    mSettingRootOper.onFontChange();
                }
            });
        }
        for (int i = 0; i < mLlReadMode.getChildCount(); i++) {
            mLlReadMode.getChildAt(i).setOnClickListener(v -> {
                ReadMode mode = ReadMode.create(Integer.parseInt((String) v.getTag()));
                // Tapping the mode already in use does nothing: nothing is saved and no callback
                // runs.
                if (mode == mSettings.getReadMode()) {
                    return;
                }
                if (mSettingRootOper != null) {
                    // Runs before setReadMode, so getReadMode still returns the old mode during
                    // this call.
                    mSettingRootOper.onPreReadModeChange();
                }
                mSettings.setReadMode(mode);
                refresh();
                if (mSettingRootOper != null) {
                    mSettingRootOper.onReadModeChange();
                }
            });
        }
        mSwNight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // refresh() calls setChecked, which fires this listener. Without the guard, every time
            // the panel opened it would save the value again and post ReCreateRx, restarting the
            // reader.
            if (!mRefreshing) {
                applyNightMode(getContext(), isChecked);
            }
        });
        mSwKeepScreen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mRefreshing) {
                applyKeepScreenOn(getContext(), isChecked);
            }
        });
    }

    private void stepFontSize(int step) {
        // For example, with sizes [14, 16, 18] and 16 saved, the index is 1 and a step of +1 saves
        // 18. If the saved size is not in the list, the default size's index is used instead. If
        // that is missing too, the index is -1: a +1 step picks the smallest size and a -1 step is
        // ignored.
        int index = mFontSizes.indexOf(mSettings.getFontSize());
        if (index < 0) {
            index = mFontSizes.indexOf(ReaderConstants.DEFAULT_FONT_SIZE);
        }
        int next = index + step;
        // At either end of the list the tap is a no-op, and the host is not told.
        if (next < 0 || next >= mFontSizes.size()) {
            return;
        }
        mSettings.setFontSize(mFontSizes.get(next));
        refresh();
        if (mSettingRootOper != null) {
            mSettingRootOper.onFontChange();
        }
    }

    /**
     * Sets every control from the saved settings.
     */
    private void refresh() {
        mRefreshing = true;
        mSbLight.setProgress(mSettings.getLightProgress());
        int fontSize = mSettings.getFontSize();
        String label = String.valueOf(fontSize);
        // Shows the key whose value equals the saved size; a key mapped to 18 is shown when 18 is
        // saved. If no key matches, the number itself is shown. If several keys share the value,
        // the last one iterated wins.
        for (Map.Entry<String, Integer> entry : ConfigConstants.FONT_SIZE2.entrySet()) {
            if (entry.getValue() == fontSize) {
                label = entry.getKey();
            }
        }
        mTvFontSize.setText(label);
        selectByTag(mLlLineSpace, String.valueOf(mSettings.getLineSpace()));
        selectByTag(mLlTypeface, mSettings.getTextTypeface());
        selectByTag(mLlReadMode, String.valueOf(mSettings.getReadMode().getType()));
        int bgColor = mSettings.getContentBgColor();
        // Stroke widths are given in dp: 2 for the selected swatch and 1 for the others. With
        // density 3 that is 6 px and 3 px. With density 1.5 the cast truncates them to 3 px and 1
        // px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mLlBgColor.getChildCount(); i++) {
            // A new drawable is made for each swatch on every refresh, since each needs its own
            // fill and stroke.
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(ContextCompat.getColor(getContext(), BG_COLORS[i]));
            boolean selected = BG_COLORS[i] == bgColor;
            swatch.setStroke((int) (density * (selected ? 2 : 1)),
                    ContextCompat.getColor(getContext(), selected ? R.color.reader_selected : R.color.reader_panel_text));
            mLlBgColor.getChildAt(i).setBackground(swatch);
        }
        mSwNight.setChecked(mSettings.getReadNightMode());
        mSwKeepScreen.setChecked(mSettings.getKeepScreenOn());
        // Cleared only after the switches are set, because setChecked runs their listeners at
        // once, inside this method.
        mRefreshing = false;
    }

    private void selectByTag(LinearLayout options, String value) {
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            // value must not be null. An option without a tag is never selected.
            boolean selected = value.equals(option.getTag());
            option.setSelected(selected);
            // Options that are not TextViews get only the selected state, with no colour change.
            if (option instanceof TextView) {
                ((TextView) option).setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.reader_selected : R.color.reader_panel_text));
            }
        }
    }

    // ------------------------------------------------ shared with ComicSettingView

    interface Quiet {
        boolean isQuiet();
    }

    /**
     * Brightness bar (0 to 100): saves the value and applies it to the window.
     */
    static void bindLightSeekBar(SeekBar seekBar, Quiet quiet) {
        // Static, so it takes its Context from the bar rather than from a panel instance.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Changes made by the code are filtered twice: fromUser is false for setProgress,
                // and the caller's quiet flag is checked as well.
                if (quiet.isQuiet() || !fromUser) {
                    return;
                }
                ReaderSettingUtils.getInstance(bar.getContext()).setLightProgress(progress);
                // The bar's context may be a wrapper around the activity, so it is unwrapped.
                // Without an activity the value is still saved but not applied to any window.
                Activity activity = findActivity(bar.getContext());
                if (activity != null) {
                    ScreenUtils.changeAppBrightness(activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    static void applyKeepScreenOn(Context context, boolean keepScreenOn) {
        // Saved before the window is touched, so the choice is kept even when no activity is
        // found.
        ReaderSettingUtils.getInstance(context).setKeepScreenOn(keepScreenOn);
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Saves the choice and restarts the reader, which sets the night mode as it starts.
     */
    static void applyNightMode(Context context, boolean night) {
        ReaderSettingUtils.getInstance(context).setReadNightMode(night);
        // Saved before the event is posted, so the restarted reader reads the new value.
        RxBusTransport.getInstance().post(new ReCreateRx());
    }

    static Activity findActivity(Context context) {
        // Follows base contexts until it reaches an Activity. It returns null for an application
        // context, or when the chain ends first; a null base context also ends the loop.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
