/*
 * Holds the paging and sort settings for a list request, starting at page 1, 10 items per page and
 * descending order. The setters store any value exactly as given.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody.Base;

import com.welsafen.android.Rainbow_novel.bean.OrderByType;

public class BaseListRe {
    /**
     * Lower bound for page size, exposed as a constant for other code to check against.
     */
    public static final int MinPageSize = 1;
    private int pageSize = 10;
    /**
     * The page accessors are named getPageIndex and setPageIndex, but they read and write this
     * field.
     */
    private int page = 1;
    private OrderByType orderBy = OrderByType.DESC;

    public BaseListRe() {
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return this.page;
    }

    public void setPageIndex(int pageIndex) {
        this.page = pageIndex;
    }

    @Override
    public String toString() {
        // Delegates to Object, so the result is the class name and hash code, not the paging
        // values.
        return super.toString();
    }

    public OrderByType getOrderByType() {
        return orderBy;
    }

    public void setOrderByType(OrderByType orderByType) {
        orderBy = orderByType;
    }
}
