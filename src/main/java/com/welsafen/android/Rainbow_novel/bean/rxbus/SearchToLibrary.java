/*
 * Carries one novel id, held as a string, set by the constructor.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//搜索完成后收藏，更新弹窗列表的次序
public class SearchToLibrary {

    private String novelId;

    public SearchToLibrary(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }
}
