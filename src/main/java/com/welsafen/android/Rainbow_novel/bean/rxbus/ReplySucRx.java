package com.welsafen.android.Rainbow_novel.bean.rxbus;

//回复成功,评论的回复数加一
public class ReplySucRx {

    /**
     * The id of the comment that was replied to.
     */
    private int id;

    public ReplySucRx(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
