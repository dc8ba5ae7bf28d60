/*
 * Holds the user's free VIP cards as a top-level list in data, one entry per card. Each card has a
 * string id, a name, a description and an expiry stored as a long. Nothing here filters out
 * expired cards.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 用户的免费vip卡
 */
public class FreeVipCardBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Sent back as cardIds to use the card.
         */
        private String id;
        private String name;
        private String description;
        /**
         * The number is passed on as received; no time unit is converted in this class.
         */
        private long expirationTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public long getExpirationTime() {
            return expirationTime;
        }
    }
}
