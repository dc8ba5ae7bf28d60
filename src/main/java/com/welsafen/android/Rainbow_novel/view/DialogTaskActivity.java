/*
 * startDialogActivity serialises a DialogDataBean to JSON in the intent, and initView parses it
 * back. initView builds one TextView per alert item that earned something and keeps the bean in a
 * field for the Confirm handler. rewardText turns an item's score, value and pass-card counts into
 * a sentence, and an item with nothing above zero adds no row. Confirm closes this pop-up and,
 * when the bean's level is above 0, opens DialogLevelActivity with that level.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.BaseActivity;
import com.welsafen.android.Rainbow_novel.bean.AlertDataItem;
import com.welsafen.android.Rainbow_novel.bean.DialogDataBean;
import com.welsafen.android.Rainbow_novel.presenter.GeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.GsonUtil;
import com.welsafen.android.Rainbow_novel.view.iview.IGeneralView;

/**
 * Task reward pop-up: one line per rewarded task ("You got 10 SP & 5 EXP for Read 3 chapters.").
 * When the rewards brought a new level, the level-up pop-up follows on closing.
 */
public class DialogTaskActivity extends BaseActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    private static final String EXTRA_DIALOG_DATA = "extra:dialog_data";

    /**
     * The bean is parsed once in initView and read again by the Confirm click, which uses its
     * level.
     */
    private DialogDataBean dialogDataBean;

    /**
     * @param type every caller passes 0; the pop-up has a single form
     */
    public static void startDialogActivity(Context context, DialogDataBean dialogDataBean, int type) {
        Intent intent = new Intent(context, DialogTaskActivity.class);
        // Carried as JSON, so the bean needs no Parcelable or Serializable.
        intent.putExtra(EXTRA_DIALOG_DATA, GsonUtil.GsonString(dialogDataBean));
        // Mostly started with the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected GeneralPresenter createPresenter() {
        return new GeneralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_task;
    }

    @Override
    protected void initView() {
        // When parsing yields null, no rows are added and Confirm only closes.
        dialogDataBean = GsonUtil.GsonToBean(getIntent().getStringExtra(EXTRA_DIALOG_DATA), DialogDataBean.class);
        LinearLayout ll_task_list = findViewById(R.id.ll_task_list);
        if (dialogDataBean != null && dialogDataBean.getAlertData() != null) {
            for (AlertDataItem item : dialogDataBean.getAlertData()) {
                String text = rewardText(item);
                if (text == null) {
                    continue;
                }
                TextView textView = new TextView(this);
                textView.setText(text);
                // setTextSize with a bare number takes the size in sp.
                textView.setTextSize(15);
                textView.setTextColor(ContextCompat.getColor(this, R.color.base_dialog_text_content));
                // This converts 6 dp to pixels with the screen density and cuts the result to
                // whole pixels. For example, 6 × 3.0 = 18 px.
                int padding = (int) (6 * getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                ll_task_list.addView(textView);
            }
        }
        findViewById(R.id.tv_task_confirm).setOnClickListener(v -> {
            finish();
            // A level of 0 or below means no level-up. Level 5, for example, opens the level
            // pop-up showing 5. Passing this Activity as the context means no new-task flag is
            // added.
            if (dialogDataBean != null && dialogDataBean.getLevel() > 0) {
                DialogLevelActivity.startDialogActivity(this, dialogDataBean.getLevel());
            }
        });
    }

    /**
     * "You got 10 SP & 5 EXP for Read 3 chapters." naming only the rewards above 0; null when the
     * task brought none.
     */
    private static String rewardText(AlertDataItem item) {
        // Example: score 0, value 0, passCard 2 and an empty task name build "2 Pass Cards" here,
        // and the method returns "You got 2 Pass Cards.".
        StringBuilder rewards = new StringBuilder();
        if (item.getScore() > 0) {
            rewards.append(item.getScore()).append(" SP");
        }
        if (item.getValue() > 0) {
            // The separator is added only when an earlier reward is already written, so a lone
            // reward has no leading " & ".
            rewards.append(rewards.length() > 0 ? " & " : "").append(item.getValue()).append(" EXP");
        }
        if (item.getPassCard() > 0) {
            rewards.append(rewards.length() > 0 ? " & " : "").append(item.getPassCard())
                    .append(item.getPassCard() > 1 ? " Pass Cards" : " Pass Card");
        }
        // Zero and negative counts both count as no reward, so an item with nothing to show
        // returns null and initView skips it.
        if (rewards.length() == 0) {
            return null;
        }
        String text = "You got " + rewards;
        // Without a task name, the sentence ends right after the rewards.
        if (!TextUtils.isEmpty(item.getTaskName())) {
            text += " for " + item.getTaskName();
        }
        return text + ".";
    }

    @Override
    protected void initData() {
    }
}
