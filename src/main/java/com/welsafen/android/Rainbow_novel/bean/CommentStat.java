package com.welsafen.android.Rainbow_novel.bean;

public class CommentStat extends BaseBean {

    private Bean data;

    public CommentStat() {
    }

    public CommentStat(Bean data) {
        this.data = data;
    }

    public Bean getData() {
        return data;
    }

    public void setData(Bean data) {
        this.data = data;
    }

    public static class Bean {

        /**
         * 0 when only the score is known.
         */
        private int novelId;
        /**
         * The user's star rating of the book; 0 when not rated yet.
         */
        private int score;

        public Bean() {
        }

        public Bean(int novelId, int score) {
            this.novelId = novelId;
            this.score = score;
        }

        public int getScore() {
            return score;
        }
    }
}
