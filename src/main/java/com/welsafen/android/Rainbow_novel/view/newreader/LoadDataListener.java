package com.welsafen.android.Rainbow_novel.view.newreader;

/**
 * What the page views and their switch view ask of the reader that holds the chapters
 * (ContentView): the pages of a chapter, the menu, and the page now on screen.
 */
public interface LoadDataListener {

    /**
     * A tap on the page that no button took.
     */
    void showMenu();

    /**
     * Id of the book being read, as the page views pass it on in loadData/updateData.
     */
    String getBookId();

    /**
     * Number of laid-out pages of the chapter at this index of the catalogue; 0 while its text has
     * not arrived.
     */
    int getPageAll(int chapterIndex);

    /**
     * Asks for one page. The answer comes through view.updateData, at once when the chapter is
     * here, otherwise after its text has been fetched (view.loading() meanwhile).
     * pageIndex may be one of the BaseBookContentView.DUR_PAGE_* sentinels.
     */
    void loadData(BaseBookContentView view, int chapterIndex, int pageIndex, int loadDataType);

    /**
     * The page on screen is now the one this view shows.
     */
    void onPageChange(BaseBookContentView view);
}
