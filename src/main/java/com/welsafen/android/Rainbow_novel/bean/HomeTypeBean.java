/*
 * Wraps one row of a multi-type list for the BaseRecyclerViewAdapterHelper library, which calls
 * getItemType to choose the row's layout. Because data is typed Object, each reader must cast it
 * to the type that matches itemType.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 旧首页的一行,data 的类型由 itemType 决定
 */
public class HomeTypeBean implements MultiItemEntity {

    /**
     * Untyped; a cast that does not match itemType throws ClassCastException at run time.
     */
    private Object data;
    private int itemType;

    public HomeTypeBean(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
