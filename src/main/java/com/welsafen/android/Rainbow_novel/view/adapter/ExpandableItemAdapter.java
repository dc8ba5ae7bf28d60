/*
 * Builds one flat list from groups and their chapters: expanding a group inserts its
 * DownloadOptionItem objects into mData right after it, and collapsing takes them out again. A
 * chapter's status means 0 not selected, 1 selected and 2 downloaded. The click handlers set in
 * convert change these statuses on the shared item objects and then call
 * customNotifyDataSetChanged. That call redraws every row, so group counts are recounted from
 * getSubItems and the screen is told to recount its total.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.DownloadGroupItem;
import com.welsafen.android.Rainbow_novel.bean.DownloadOptionItem;

import java.util.List;

/**
 * Chapter list of the download screen: groups of chapters (DownloadGroupItem, type 0) that open
 * to show their chapters (DownloadOptionItem, type 1). Tapping a chapter selects or deselects it,
 * tapping a group's check mark does so for all its chapters; downloaded chapters (status 2) stay
 * as they are. After every change of selection the listener is called, so the screen can recount.
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These must match the getItemType values of the items in the list. Any other type is bound
     * with nothing.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_OPTION = 1;

    /**
     * May be null; customNotifyDataSetChanged checks it before calling.
     */
    private final OnSelectChangeListener onSelectChangeListener;

    public ExpandableItemAdapter(@Nullable List<MultiItemEntity> data, OnSelectChangeListener onSelectChangeListener) {
        super(data);
        this.onSelectChangeListener = onSelectChangeListener;
        addItemType(TYPE_GROUP, R.layout.item_download_group);
        addItemType(TYPE_OPTION, R.layout.item_download_option);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == TYPE_GROUP) {
            convertGroup(helper, (DownloadGroupItem) item);
        } else if (item.getItemType() == TYPE_OPTION) {
            convertOption(helper, (DownloadOptionItem) item);
        }
    }

    private void convertGroup(BaseViewHolder helper, DownloadGroupItem group) {
        // Downloaded chapters are counted apart and cannot be selected. For 5 chapters, 2
        // downloaded and 1 selected, the label reads "1/3".
        int selectable = 0;
        int selected = 0;
        int downloaded = 0;
        for (DownloadOptionItem option : group.getSubItems()) {
            if (option.getStatus() == 2) {
                downloaded++;
            } else {
                selectable++;
                if (option.getStatus() == 1) {
                    selected++;
                }
            }
        }
        helper.setText(R.id.tv_group_title, "Chapter " + group.getStartChapterNum() + " - " + group.getEndChapterNum());
        if (selectable == 0) {
            // When every chapter is downloaded there is nothing left to pick, and the check mark
            // is drawn as selected.
            helper.setText(R.id.tv_group_count, "Downloaded");
        } else {
            helper.setText(R.id.tv_group_count, selected + "/" + selectable);
        }
        // Computed at bind time and captured by the click lambda below. Every change redraws the
        // list, so the value is fresh on the next tap.
        final boolean allSelected = selectable > 0 && selected == selectable;
        helper.getView(R.id.iv_group_check).setSelected(allSelected || selectable == 0);
        // A 90-degree arrow marks an open group.
        helper.getView(R.id.iv_group_arrow).setRotation(group.isExpanded() ? 90 : 0);

        // If all selectable chapters are selected, a tap clears them; otherwise it selects them
        // all. For example, a group at 1/3 becomes 3/3. Downloaded chapters keep status 2.
        helper.getView(R.id.iv_group_check).setOnClickListener(v -> {
            for (DownloadOptionItem option : group.getSubItems()) {
                if (option.getStatus() != 2) {
                    option.setStatus(allSelected ? 0 : 1);
                }
            }
            customNotifyDataSetChanged();
        });
        // A tap anywhere else on the group row opens or closes it.
        helper.itemView.setOnClickListener(v -> toggleGroup(group));
    }

    private void convertOption(BaseViewHolder helper, DownloadOptionItem option) {
        // For example, "12. Title"; a null title leaves only "12. ".
        helper.setText(R.id.tv_option_title, option.getChapterNumber() + ". " + (option.getTitle() == null ? "" : option.getTitle()));
        // The checks run in order: downloaded first, then a paid chapter still locked shows its
        // price, then a paid chapter already unlocked, and otherwise free.
        if (option.getStatus() == 2) {
            helper.setText(R.id.tv_option_price, "Downloaded");
        } else if (option.getIsPayment() == 1 && !option.isUnlockStatus()) {
            helper.setText(R.id.tv_option_price, option.getPaymentAmount() + " SP");
        } else if (option.getIsPayment() == 1) {
            helper.setText(R.id.tv_option_price, "Unlocked");
        } else {
            helper.setText(R.id.tv_option_price, "Free");
        }
        // Downloaded chapters show a checked but disabled box.
        helper.getView(R.id.iv_option_check).setSelected(option.getStatus() != 0);
        helper.getView(R.id.iv_option_check).setEnabled(option.getStatus() != 2);
        helper.itemView.setOnClickListener(v -> {
            if (option.getStatus() == 2) {
                return;
            }
            // Flips between 0 and 1 only; status 2 returned above.
            option.setStatus(option.getStatus() == 1 ? 0 : 1);
            customNotifyDataSetChanged();
        });
    }

    /**
     * Shows the group's chapters right under it, or takes them out of the list again.
     */
    private void toggleGroup(DownloadGroupItem group) {
        // Gives -1 when the group is not in the list, and the method then does nothing.
        int position = mData.indexOf(group);
        if (position < 0) {
            return;
        }
        if (group.isExpanded()) {
            int count = group.getSubItems().size();
            // Removal stops after the group's own number of chapters, at the end of the list, or
            // at the first row that is not a chapter. This keeps the following group in place.
            for (int i = 0; i < count && position + 1 < mData.size() && mData.get(position + 1).getItemType() == TYPE_OPTION; i++) {
                mData.remove(position + 1);
            }
            group.setExpanded(false);
        } else {
            mData.addAll(position + 1, group.getSubItems());
            group.setExpanded(true);
        }
        // The selection is unchanged here, so the listener is not called.
        notifyDataSetChanged();
    }

    /**
     * Redraws every row and tells the screen that the selection may have changed.
     */
    public void customNotifyDataSetChanged() {
        // Called by both click handlers after they change a status.
        notifyDataSetChanged();
        if (onSelectChangeListener != null) {
            onSelectChangeListener.onSelectChange();
        }
    }

    /**
     * Implemented by the screen that shows the download total.
     */
    public interface OnSelectChangeListener {
        void onSelectChange();
    }
}
