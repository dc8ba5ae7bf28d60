/*
 * Holds an SP expiry notice inside one data object: an amount of score and a message text.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class ScoreExpireBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int score;
        /**
         * Message text to show as sent; null when the reply has none.
         */
        private String mes;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getMes() {
            return mes;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }
    }
}
