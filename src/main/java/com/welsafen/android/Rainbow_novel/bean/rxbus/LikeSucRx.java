/*
 * RxBus event that carries one comment's new like state: whether it is now liked and which comment
 * it is. Both are set in the constructor and can be changed later through setters.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点赞或取消点赞成功,通知列表更新
public class LikeSucRx {

    /**
     * 1 liked, any other value unliked.
     */
    private int likeType;
    /**
     * The comment's id.
     */
    private int id;

    public LikeSucRx(int likeType, int id) {
        this.likeType = likeType;
        this.id = id;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
