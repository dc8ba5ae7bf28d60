package com.welsafen.android.Rainbow_novel.bean.rxbus;

//书架有变化,通知刷新
public class BookLibraryRx {

    /**
     * 1 and 2 mean the library changed; 3 is ignored by the book details screen.
     */
    private int type;

    public BookLibraryRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
