package com.welsafen.android.Rainbow_novel.bean.rxbus;

//修改昵称
public class NameRx {

    private String name;

    /**
     * Starts empty; the poster sets the name before posting.
     */
    public NameRx() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
