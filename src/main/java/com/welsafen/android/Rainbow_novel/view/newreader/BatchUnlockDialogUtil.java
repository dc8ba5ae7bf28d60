/*
 * Shows a bottom dialog listing batch chapter-unlock options from an UnlockMoreInfoBean. The user
 * picks one, and the dialog either hands it to a BatchUnlockCallback or posts a top-up event.
 * Inside the view converter, an item click listener enforces single selection and rewires the
 * confirm button by comparing the discounted price with the cached SP balance. checkDefault fires
 * that listener for the first row.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DiologSpRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.List;

public class BatchUnlockDialogUtil {
    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    private static BatchUnlockDialogUtil instance;
    /**
     * Backed by the "login_info" preferences. The dialog reads the "cache:user_score" balance and
     * the "recharge" value from it.
     */
    private final SPUtils spUtils;

    private BatchUnlockDialogUtil() {
        spUtils = SPUtils.getInstance(MyApplication.getContext(),"login_info");
    }

    public static BatchUnlockDialogUtil getInstance() {
        if (instance == null) {
            instance = new BatchUnlockDialogUtil();
        }
        return instance;
    }

    /**
     * Returns without showing anything when either bean is null. Otherwise it opens a
     * full-screen-width dialog at the bottom, dimmed by half, that closes on an outside touch.
     */
    public void showUnlockDialog(FragmentActivity context, BookItemBean bookItemBean, UnlockMoreInfoBean unlockMoreInfoBean, BatchUnlockCallback callback) {
        if (unlockMoreInfoBean == null || bookItemBean == null) {
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_batch_unlock_chapter)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final TextView confirm = holder.getView(R.id.tv_confirm);
                        // Read once each time the dialog view is built, and every later price
                        // comparison in the click listener uses this snapshot.
                        int score = spUtils.getInt("cache:user_score");
                        RecyclerView rv = holder.getView(R.id.rv_batch_unlock_list);
                        // Assumes getData() is non-null, since only the beans themselves are
                        // checked. Selection flags are written onto these list items.
                        BatchUnLockAdapter adapter = new BatchUnLockAdapter(unlockMoreInfoBean.getData().getUnlockMoreList());
                        rv.setLayoutManager(new LinearLayoutManager(context));
                        rv.setAdapter(adapter);
                        // Clicking a row selects only that row, clears all others and redraws the
                        // list. It then replaces the confirm button's label, background and
                        // handler, so the button always acts on the latest choice.
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            UnlockMoreInfoBean.DataBean.UnlockMoreListBean item = adapter.getData().get(position);
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (position == i) {
                                    adapter.getData().get(i).setSelect(true);
                                } else {
                                    adapter.getData().get(i).setSelect(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Strictly greater: with a balance of 100 SP, an option priced 120
                            // shows Top Up, while one priced 100 or 80 shows Unlock.
                            if (item.getPriceAfterDiscountX() > score) {
                                confirm.setText("Top Up");
                                confirm.setBackgroundResource(R.drawable.bg_red_radius25);
                                // Posts a DisCountRx carrying the stored "recharge" value, or 0
                                // when it is absent, and leaves the dialog open.
                                confirm.setOnClickListener(v -> RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0))));
                            } else {
                                confirm.setText("Unlock");
                                confirm.setBackgroundResource(R.drawable.bg_pink_radius25);
                                confirm.setOnClickListener(v -> {
                                    // Dismisses first, then reports the selected option. Because a
                                    // click leaves exactly one row selected, the callback runs
                                    // once.
                                    dialog.dismiss();
                                    for (UnlockMoreInfoBean.DataBean.UnlockMoreListBean bean : adapter.getData()) {
                                        if (bean.isSelect()) {
                                            callback.toBatchUnlock(unlockMoreInfoBean.getData().getNovelId(), unlockMoreInfoBean.getData().getChapterId(), bean.getUnlockChapterNum());
                                        }
                                    }
                                });
                            }
                        });
                        // Each DiologSpRx event re-reads the stored balance and rewrites only the
                        // balance text. Errors are ignored.
                        RxBusTransport.getInstance().subscribe(context, DiologSpRx.class, (rx) -> holder.setText(R.id.tv_balance, spUtils.getInt("cache:user_score") + " SP"), (throwable) -> {
                        });

                        holder.setText(R.id.tv_balance, score + " SP");
                        // Must run after the click listener is set, because it invokes that
                        // listener. This gives the confirm button its label and handler. With no
                        // options, nothing is selected.
                        adapter.checkDefault();
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .setOutCancel(true)
                .show(AppManager.getAppManager().getDialogFragmentManager(context));
    }

    /**
     * Receives the novel and chapter ids from the bean's data and the selected option's unlock
     * chapter count.
     */
    public interface BatchUnlockCallback {
        void toBatchUnlock(int novelId, int chapterId, int chapterCount);
    }

    public class BatchUnLockAdapter extends BaseQuickAdapter<UnlockMoreInfoBean.DataBean.UnlockMoreListBean, BaseViewHolder> {
        public BatchUnLockAdapter(@Nullable List<UnlockMoreInfoBean.DataBean.UnlockMoreListBean> data) {
            super(R.layout.item_batch_unlock_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnlockMoreInfoBean.DataBean.UnlockMoreListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final UnlockMoreInfoBean.DataBean.UnlockMoreListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            final TextView tvOriginal = helper.getView(R.id.tv_original_price);
            // Strike-through is added to the paint's existing flags.
            tvOriginal.getPaint().setFlags(tvOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginal.setText("" + item.getOriginalPriceX());
            // The discount label is visible only for a discount above 0; for example, 20 shows
            // "20% OFF". The text is set even when the label is hidden.
            helper.setGone(R.id.tv_discount, item.getDiscountX() > 0);
            helper.setText(R.id.tv_discount, item.getDiscountX() + "% OFF");
            helper.setText(R.id.tv_price, item.getPriceAfterDiscountX() + "");
            // notifyDataSetChanged after each click rebinds every row, which moves the highlight
            // to the newly selected item.
            if (item.isSelect()) {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_solid_batch_unlock_select);
            } else {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_solid_batch_unlock_normal);
            }
        }

        public void checkDefault() {
            //获取第一个触发设置选中
            if (getData().isEmpty()) {
                return;
            }
            // Simulates a click on position 0 with a null view, which the listener never reads, so
            // the first option becomes the default selection.
            getOnItemClickListener().onItemClick(this, null, 0);
        }
    }
}
