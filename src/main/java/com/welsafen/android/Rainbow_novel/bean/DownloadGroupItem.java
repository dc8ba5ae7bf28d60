/*
 * Header row for a range of chapters in the download list. It holds the first and last chapter
 * numbers, whether it is expanded, and its chapter rows. subItems starts as an empty list and
 * grows through addSubItem. getSubItems returns that same list object, so changes made through it
 * change the group.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of up to 20 chapters in the download list (item type 0).
 */
public class DownloadGroupItem implements MultiItemEntity {

    private int startChapterNum;
    private int endChapterNum;
    /**
     * Whether the group shows its chapters.
     */
    private boolean expanded;
    /**
     * Never null, because it is initialised here and never reassigned, so callers can iterate it
     * without a check.
     */
    private List<DownloadOptionItem> subItems = new ArrayList<>();

    public int getStartChapterNum() {
        return startChapterNum;
    }

    public void setStartChapterNum(int startChapterNum) {
        this.startChapterNum = startChapterNum;
    }

    public int getEndChapterNum() {
        return endChapterNum;
    }

    public void setEndChapterNum(int endChapterNum) {
        this.endChapterNum = endChapterNum;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<DownloadOptionItem> getSubItems() {
        return subItems;
    }

    public void addSubItem(DownloadOptionItem subItem) {
        subItems.add(subItem);
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
