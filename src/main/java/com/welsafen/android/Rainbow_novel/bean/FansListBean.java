/*
 * Holds a book's fan ranking response: data wraps a list of ranked fans, and each fan carries a
 * name, an avatar and a score. Every field has only a getter, so app code reads these values but
 * cannot change them. A field missing from the response stays null, or 0 for score, so callers
 * must check data and the list before using them.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class FansListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Top fan first.
         */
        private List<FansRankingsBean> fansRankings;

        public List<FansRankingsBean> getFansRankings() {
            return fansRankings;
        }

        /**
         * One row of the ranking; its place comes from its position in the list, since there is no
         * rank field.
         */
        public static class FansRankingsBean {

            private String userName;
            private String userAvatar;
            /**
             * The fan's points for the book.
             */
            private int score;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
