/*
 * Holds the third home page response: a list of popular category tags, a list of the latest
 * updated books, and a topic banner item. Every part is Serializable and mutable, and any absent
 * section stays null.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIndexBean3 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Uses CategoryTagItemBean rather than BookItemBean, so this section needs its own item
         * layout.
         */
        private List<CategoryTagItemBean> popularTags;
        private List<BookItemBean> latestUpdates;
        /**
         * The topic banner.
         */
        private HomeActivityItem topicTO;

        public List<CategoryTagItemBean> getPopularTags() {
            return popularTags;
        }

        public void setPopularTags(List<CategoryTagItemBean> popularTags) {
            this.popularTags = popularTags;
        }

        public List<BookItemBean> getLatestUpdates() {
            return latestUpdates;
        }

        public void setLatestUpdates(List<BookItemBean> latestUpdates) {
            this.latestUpdates = latestUpdates;
        }

        public HomeActivityItem getTopicTO() {
            return topicTO;
        }

        public void setTopicTO(HomeActivityItem topicTO) {
            this.topicTO = topicTO;
        }
    }
}
