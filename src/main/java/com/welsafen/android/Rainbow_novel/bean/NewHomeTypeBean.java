/*
 * One row of the new home list, built for a multi-type adapter. itemType picks the row layout, and
 * list and bean carry the module's data. bookItemBeanList and pageNum carry a footer's paged daily
 * updates.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 新首页的一行;itemType 由模块名决定
 */
public class NewHomeTypeBean implements MultiItemEntity {

    /**
     * Returned by getItemType, which MultiItemEntity requires; the adapter uses it to choose the
     * row layout.
     */
    private int itemType;
    /**
     * The module's details, or null for the placeholder and footer rows.
     */
    private List list;
    /**
     * The module this row came from, kept whole so the row can reach the module's name and id.
     */
    private NewHomeModuleDataBean.DataBean.ListBean bean;
    /**
     * A footer row's page of daily updates.
     */
    private List<BookItemBean> bookItemBeanList;
    private int pageNum;

    /**
     * Only itemType, list and bean are set here. bookItemBeanList starts null and pageNum starts
     * at 0 until their setters run.
     */
    public NewHomeTypeBean(int itemType, List list, NewHomeModuleDataBean.DataBean.ListBean bean) {
        this.itemType = itemType;
        this.list = list;
        this.bean = bean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public NewHomeModuleDataBean.DataBean.ListBean getBean() {
        return bean;
    }

    public void setBean(NewHomeModuleDataBean.DataBean.ListBean bean) {
        this.bean = bean;
    }

    public List<BookItemBean> getBookItemBeanList() {
        return bookItemBeanList;
    }

    public void setBookItemBeanList(List<BookItemBean> bookItemBeanList) {
        this.bookItemBeanList = bookItemBeanList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
