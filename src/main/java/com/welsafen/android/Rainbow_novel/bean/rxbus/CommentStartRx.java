package com.welsafen.android.Rainbow_novel.bean.rxbus;

//书评打分后更新详情页的星级
public class CommentStartRx {

    /**
     * The star rating as a whole number; 0 means no rating.
     */
    private int score;

    public CommentStartRx(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
