/*
 * Holds a book's gift and vote summary: total gift and vote counts as ints, whether the user has
 * voted, and a list of recent gift records, each with a sender name, an avatar and a gift name.
 * Every field is read-only. A missing list comes back null rather than empty.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class GiftAndVoteBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Counts arrive as totals; nothing here adds them up from giftRecords.
         */
        private int gifts;
        private int votes;
        /**
         * Whether the user already voted.
         */
        private boolean voteStatus;
        private List<GiftRecordsBean> giftRecords;

        public int getGifts() {
            return gifts;
        }

        public int getVotes() {
            return votes;
        }

        public boolean isVoteStatus() {
            return voteStatus;
        }

        public List<GiftRecordsBean> getGiftRecords() {
            return giftRecords;
        }

        /**
         * A record names the gift only by its name, not by an id, so it cannot be joined back to
         * GiftListBean by id.
         */
        public static class GiftRecordsBean {

            private String userName;
            private String userAvatar;
            private String giftName;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getGiftName() {
                return giftName;
            }
        }
    }
}
