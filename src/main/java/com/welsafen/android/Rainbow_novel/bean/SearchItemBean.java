/*
 * One search-result row for a multi-type list, holding a novel's id, cover and name. It also holds
 * the search term and the itemType that picks its row kind.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索结果一项,itemType 1 为书,2 为书架里的书
 */
public class SearchItemBean implements MultiItemEntity {

    private String novelId;
    private String novelThumb;
    private String novelName;
    /**
     * The term that found it; set by the client.
     */
    private String searchKey;
    private int itemType;

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getNovelThumb() {
        return novelThumb;
    }

    public void setNovelThumb(String novelThumb) {
        this.novelThumb = novelThumb;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Required by MultiItemEntity; the multi-type adapter calls it to choose a layout, so the
     * value must match a type registered with that adapter.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
