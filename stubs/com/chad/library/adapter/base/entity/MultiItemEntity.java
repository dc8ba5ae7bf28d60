// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
// serves: written from the calls in this app, with only the members it uses.
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the
 * layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
