/*
 * Builds each option row at run time: for every value list it adds one RadioButton to that row's
 * group, checked when it equals the value ReaderSettingUtils holds, with a listener that writes
 * the chosen value back through the same instance. Font size steps through
 * ConfigConstants.FONT_SIZE with the minus and plus buttons, and the keep-screen-on switch writes
 * directly. A background change also posts ContentBgColorRx so receivers on the bus can repaint.
 * initData is empty and no presenter call is made here.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;
import com.welsafen.android.Rainbow_novel.view.newreader.ReadMode;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderConstants;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

/**
 * Reading settings opened from the app settings (FgtActivity 22): font size, line spacing, page
 * turning, font, background and keeping the screen on. Each choice is saved at once in the reader's
 * settings file, where the readers read it when they open a book.
 */
public class ReadSettingFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    /**
     * Labels in the order of ConfigConstants.LINES_SPACE; the loop reads both arrays with one
     * index, so LINES_SPACE must not have more than three entries.
     */
    private static final String[] LINE_SPACE_NAMES = {"Small", "Medium", "Large"};
    /**
     * TYPEFACES and TYPEFACE_NAMES are parallel arrays: the name at index i labels the typeface at
     * index i.
     */
    private static final String[] TYPEFACES = {ReaderConstants.Roboto, ReaderConstants.Lora, ReaderConstants.Merriweather,
            ReaderConstants.Nunito, ReaderConstants.Rubik};
    private static final String[] TYPEFACE_NAMES = {"Roboto", "Lora", "Merriweather", "Nunito", "Rubik"};
    /**
     * These are colour resource ids, and the saved content background is compared with the ids
     * themselves, not with resolved colour values.
     */
    private static final int[] BG_COLORS = {R.color.nb_read_bg_1, R.color.nb_read_bg_2, R.color.nb_read_bg_3,
            R.color.nb_read_bg_4, R.color.nb_read_bg_5};

    private ReaderSettingUtils settings;
    private TextView tv_font_size;

    @Override
    protected int getLayout() {
        return R.layout.fragment_read_setting;
    }

    @Override
    protected FGeneralPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Reading Settings")
                .setTitleLineVisible(true)
                .build();
        // Fetched before any row is built, because every addChoice call reads its current value
        // from it.
        settings = ReaderSettingUtils.getInstance(getContext());

        tv_font_size = view.findViewById(R.id.tv_font_size);
        view.findViewById(R.id.tv_font_minus).setOnClickListener(v -> stepFontSize(-1));
        view.findViewById(R.id.tv_font_plus).setOnClickListener(v -> stepFontSize(1));
        showFontSize();

        RadioGroup rg_line_space = view.findViewById(R.id.rg_line_space);
        for (int i = 0; i < ConfigConstants.LINES_SPACE.length; i++) {
            final int space = ConfigConstants.LINES_SPACE[i];
            // space is copied into a final local, so each button's lambda saves its own value
            // rather than reading the loop index later.
            addChoice(rg_line_space, LINE_SPACE_NAMES[i], settings.getLineSpace() == space, () -> settings.setLineSpace(space));
        }

        RadioGroup rg_read_mode = view.findViewById(R.id.rg_read_mode);
        for (int type : ConfigConstants.READ_MODE) {
            final ReadMode mode = ReadMode.create(type);
            // Any mode other than PAGE gets the label "Scroll".
            addChoice(rg_read_mode, mode == ReadMode.PAGE ? "Page" : "Scroll", settings.getReadMode() == mode, () -> settings.setReadMode(mode));
        }

        RadioGroup rg_typeface = view.findViewById(R.id.rg_typeface);
        for (int i = 0; i < TYPEFACES.length; i++) {
            final String typeface = TYPEFACES[i];
            // Matching is on the saved typeface string; if it equals none of the five, no button
            // in this row starts checked.
            addChoice(rg_typeface, TYPEFACE_NAMES[i], typeface.equals(settings.getTextTypeface()), () -> settings.setTextTypeface(typeface));
        }

        RadioGroup rg_read_bg = view.findViewById(R.id.rg_read_bg);
        for (final int color : BG_COLORS) {
            RadioButton button = addChoice(rg_read_bg, "", settings.getContentBgColor() == color, () -> {
                settings.setContentBgColor(color);
                // Posted after the value is saved, so a receiver that reads the setting sees the
                // new colour.
                RxBusTransport.getInstance().post(new ContentBgColorRx());
            });
            // The colour buttons have no text; the background shows the resolved colour, and fixed
            // 48 x 36 dp params with a 10 dp end margin replace the group's default layout.
            button.setBackgroundColor(ContextCompat.getColor(getContext(), color));
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(UIUtil.dp2px(getContext(), 48), UIUtil.dp2px(getContext(), 36));
            lp.setMarginEnd(UIUtil.dp2px(getContext(), 10));
            button.setLayoutParams(lp);
        }

        SwitchCompat sw_keep_screen_on = view.findViewById(R.id.sw_keep_screen_on);
        sw_keep_screen_on.setChecked(settings.getKeepScreenOn());
        sw_keep_screen_on.setOnCheckedChangeListener((buttonView, isChecked) -> settings.setKeepScreenOn(isChecked));
    }

    @Override
    protected void initData() {
    }

    /**
     * Adds one option to the group, checked when it is the saved one; choosing it saves it.
     */
    private RadioButton addChoice(RadioGroup group, String text, boolean checked, Runnable onChosen) {
        RadioButton button = new RadioButton(getContext());
        // RadioGroup needs an id on each button to track the checked one and uncheck the others
        // when another is chosen.
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(Color.parseColor("#222222"));
        // The button is added before setChecked, so the group registers the initial check; the
        // listener is attached only afterwards, so the initial state is not saved again.
        group.addView(button);
        button.setChecked(checked);
        button.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The group also fires this for the button being unchecked; only the newly checked one
            // saves.
            if (isChecked) {
                onChosen.run();
            }
        });
        return button;
    }

    /**
     * Moves one size up or down the sizes offered (ConfigConstants.FONT_SIZE). A saved size that
     * is not among them moves to the nearest one in that direction.
     */
    private void stepFontSize(int step) {
        // Both scans assume FONT_SIZE is ascending. With sizes 14, 16, 18 and a current size of
        // 15, +1 gives 16 and -1 gives 14; at 18, +1 finds nothing larger and next stays 18, so
        // the ends clamp.
        int current = settings.getFontSize();
        int[] sizes = ConfigConstants.FONT_SIZE;
        int next = current;
        if (step > 0) {
            for (int size : sizes) {
                if (size > current) {
                    next = size;
                    break;
                }
            }
        } else {
            for (int i = sizes.length - 1; i >= 0; i--) {
                if (sizes[i] < current) {
                    next = sizes[i];
                    break;
                }
            }
        }
        // Saved even when next equals current at either end.
        settings.setFontSize(next);
        showFontSize();
    }

    private void showFontSize() {
        tv_font_size.setText(String.valueOf(settings.getFontSize()));
        // The number is drawn at the size it shows, in sp, the unit setTextSize(float) uses.
        tv_font_size.setTextSize(settings.getFontSize());
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}
