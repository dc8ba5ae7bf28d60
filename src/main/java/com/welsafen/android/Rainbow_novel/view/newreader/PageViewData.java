/*
 * Holds what one reader page needs: the book, the chapter's content and list entry, the laid-out
 * lines and their heights, plus a content-view listener. The lock checks treat a chapter as locked
 * when it is paid (isPayment 1) and not unlocked. The static forms compare or combine a list entry
 * with the loaded content. isFirstChapter and isLastChapter need setChapterItemDataList called
 * first, because the list starts out null.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PageViewData {
    private BookItemBean bookItemBean;
    private ChapterContentDataBean chapterData;
    private ChapterItemDataBean chapterItemData;
    /**
     * Public and mutable; callers fill it with the page's lines.
     */
    public List<LineView> lineViews = new ArrayList<>();
    public int pageHeight = 0;
    /**
     * Set only by the constructor; there is no setter.
     */
    private int contentHeight;

    public void setChapterItemDataList(List<ChapterItemDataBean> chapterItemDataList) {
        this.chapterItemDataList = chapterItemDataList;
    }

    private List<ChapterItemDataBean> chapterItemDataList;
    private ContentView.OnContentViewListener listener;

    public void setListener(ContentView.OnContentViewListener listener) {
        this.listener = listener;
    }

    public ContentView.OnContentViewListener getListener() {
        return listener;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        this.bookItemBean = bookItemBean;
    }

    public BookItemBean getBookItemBean() {
        return bookItemBean;
    }

    public void setChapterItemData(ChapterItemDataBean chapterItemData) {
        this.chapterItemData = chapterItemData;
    }

    public ChapterItemDataBean getChapterItemData() {
        return chapterItemData;
    }

    public void setChapterData(ChapterContentDataBean chapterData) {
        this.chapterData = chapterData;
    }

    public ChapterContentDataBean getChapterData() {
        return chapterData;
    }

    /**
     * Example: list ids 5, 6, 7 and content id 5 give true here and false in isLastChapter; an
     * empty list or missing content gives false.
     */
    public boolean isFirstChapter() {
        return !chapterItemDataList.isEmpty() && chapterData != null && chapterItemDataList.get(0).getId() == chapterData.getChapterId();
    }

    public boolean isLastChapter() {
        return !chapterItemDataList.isEmpty() && chapterData != null && chapterItemDataList.get(chapterItemDataList.size() - 1).getId() == chapterData.getChapterId();
    }

    public static boolean isLockPage(ChapterItemDataBean chapterItemData) {
        return chapterItemData != null && chapterItemData.getIsPayment() == 1 && !chapterItemData.isUnlockStatus();
    }

    /**
     * 判断两个章节是否同时为解锁章节或同时为未解锁章节
     */
    public static boolean isEqualsLockStatus(ChapterItemDataBean chapterItemData, ChapterContentDataBean chapterData) {
        // Example: a locked entry with unlocked content gives true == false, so false; two null
        // arguments both count as unlocked, giving true.
        return (chapterItemData != null && chapterItemData.getIsPayment() == 1 && !chapterItemData.isUnlockStatus()) == (chapterData != null && chapterData.getIsPayment() == 1 && !chapterData.isUnlockStatus());
    }

    /**
     * 是否是解锁页
     */
    public static boolean isCacheLockPage(ChapterItemDataBean chapterItemData, ChapterContentDataBean chapterData) {
        // True when either side is locked; two nulls give false.
        return (chapterItemData != null && chapterItemData.getIsPayment() == 1 && !chapterItemData.isUnlockStatus())
                || (chapterData != null && chapterData.getIsPayment() == 1 && !chapterData.isUnlockStatus());
    }

    public boolean isLockPage() {
        return isLockPage(chapterItemData);
    }

    //是否显示vip标记
    public boolean isShowVip() {
        // Without a book there is no badge. Otherwise the cached VIP flag is read from the
        // "login_info" preferences on each call, and the badge shows only for a user whose flag is
        // not 1 reading a book whose vipStatus is 1.
        if (bookItemBean == null) {
            return false;
        }

        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        return sp.getInt("cache:userIsVip") != 1 && bookItemBean.getVipStatus() == 1;
    }

    //章节内容是否是首章节数据
    public boolean isFirstLookChapterOne() {
        if (chapterData == null)
            return false;

        return chapterData.getFirstLookChapterOneStatus() == 1;
    }

    public boolean isShowMass() {
        // Any missing link in the chain counts as not shown.
        if (chapterData == null || chapterData.getUnlockMoreInfoBean() == null || chapterData.getUnlockMoreInfoBean().getData() == null)
            return false;

        return chapterData.getUnlockMoreInfoBean().getData().isShow();
    }

    public PageViewData(int height) {
        contentHeight = height;
    }

    public int pageScrollHeight;//当前页面滚动高度
    public boolean isLastPage=false;//当页面为章节最后一页时为true,否则false
}
