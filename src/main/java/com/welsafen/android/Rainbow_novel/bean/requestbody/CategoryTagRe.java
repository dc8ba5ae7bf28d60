package com.welsafen.android.Rainbow_novel.bean.requestbody;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;

public class CategoryTagRe extends BaseListRe {

    /**
     * 1 lists the books of a category, anything else those of a tag.
     */
    private int type;
    private int tagId;
    private int categoryId;
    private int orderType;
    /**
     * Optional filter of the category list; null leaves it unset.
     */
    private String exclusive;
    /**
     * Optional filter of the category list; null leaves it unset.
     */
    private String status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
