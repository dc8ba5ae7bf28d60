/*
 * Holds the second home page response: three book lists (new ongoing releases, ladies' picks and
 * editor's choice) and one banner item. Every part is Serializable and mutable, and any absent
 * section is null.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIndexBean2 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so that HomeIndexBean2 can be carried together with the other two home results.
     */
    public static class DataBean implements Serializable {

        private List<BookItemBean> newOngoingRelease;
        private List<BookItemBean> ladiesPick;
        /**
         * The translator recruitment banner.
         */
        private HomeActivityItem recruitTranslators;
        /**
         * The field name is all lowercase, matching the key it is read from, so keep it as it
         * stands.
         */
        private List<BookItemBean> editorchoice;

        public List<BookItemBean> getNewOngoingRelease() {
            return newOngoingRelease;
        }

        public void setNewOngoingRelease(List<BookItemBean> newOngoingRelease) {
            this.newOngoingRelease = newOngoingRelease;
        }

        public List<BookItemBean> getLadiesPick() {
            return ladiesPick;
        }

        public void setLadiesPick(List<BookItemBean> ladiesPick) {
            this.ladiesPick = ladiesPick;
        }

        public HomeActivityItem getRecruitTranslators() {
            return recruitTranslators;
        }

        public void setRecruitTranslators(HomeActivityItem recruitTranslators) {
            this.recruitTranslators = recruitTranslators;
        }

        public List<BookItemBean> getEditorchoice() {
            return editorchoice;
        }

        public void setEditorchoice(List<BookItemBean> editorchoice) {
            this.editorchoice = editorchoice;
        }
    }
}
