/*
 * Holds the first home page response. Its data groups the book lists (recommended, VIP-free,
 * popular and comics), two sections that wrap novels, a limited-time free section, a VIP banner,
 * and the app's banner list. SpikeInTime and LimitedTimeFreeNovel are small wrappers that each
 * carry one list of BookItemBean. Every class is Serializable and mutable, so the whole result can
 * be passed between components or cached. Any section the server leaves out stays null, so each
 * one needs its own null check before rendering.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIndexBean1 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable here and in the nested wrappers, since serializing it reaches every section,
     * and a section type that is not Serializable would make that fail.
     */
    public static class DataBean implements Serializable {

        private List<BookItemBean> recommended;
        private List<BookItemBean> novelVipFree;
        /**
         * Reuses the SpikeInTime shape, so new-user picks are read through getNovels just like the
         * flash sale section.
         */
        private SpikeInTime newUserRecommendation;
        private LimitedTimeFreeNovel limitedTimeFreeNovel;
        private SpikeInTime spikeInTime;
        private HomeActivityItem vipBanner;
        private List<BookItemBean> popular;
        /**
         * Banners are HomeActivityItem, so their targets follow the same content-type rules as
         * popups.
         */
        private List<HomeActivityItem> appBanner;
        private List<BookItemBean> comicsRecommends;

        public List<BookItemBean> getRecommended() {
            return recommended;
        }

        public void setRecommended(List<BookItemBean> recommended) {
            this.recommended = recommended;
        }

        public List<BookItemBean> getNovelVipFree() {
            return novelVipFree;
        }

        public void setNovelVipFree(List<BookItemBean> novelVipFree) {
            this.novelVipFree = novelVipFree;
        }

        public SpikeInTime getNewUserRecommendation() {
            return newUserRecommendation;
        }

        public void setNewUserRecommendation(SpikeInTime newUserRecommendation) {
            this.newUserRecommendation = newUserRecommendation;
        }

        public LimitedTimeFreeNovel getLimitedTimeFreeNovel() {
            return limitedTimeFreeNovel;
        }

        public void setLimitedTimeFreeNovel(LimitedTimeFreeNovel limitedTimeFreeNovel) {
            this.limitedTimeFreeNovel = limitedTimeFreeNovel;
        }

        public SpikeInTime getSpikeInTime() {
            return spikeInTime;
        }

        public void setSpikeInTime(SpikeInTime spikeInTime) {
            this.spikeInTime = spikeInTime;
        }

        public HomeActivityItem getVipBanner() {
            return vipBanner;
        }

        public void setVipBanner(HomeActivityItem vipBanner) {
            this.vipBanner = vipBanner;
        }

        public List<BookItemBean> getPopular() {
            return popular;
        }

        public void setPopular(List<BookItemBean> popular) {
            this.popular = popular;
        }

        public List<HomeActivityItem> getAppBanner() {
            return appBanner;
        }

        public void setAppBanner(List<HomeActivityItem> appBanner) {
            this.appBanner = appBanner;
        }

        public List<BookItemBean> getComicsRecommends() {
            return comicsRecommends;
        }

        public void setComicsRecommends(List<BookItemBean> comicsRecommends) {
            this.comicsRecommends = comicsRecommends;
        }
    }

    /**
     * Wraps a single list under the key novels; the list itself can still be null inside a
     * non-null wrapper.
     */
    public static class SpikeInTime implements Serializable {

        private List<BookItemBean> novels;

        public List<BookItemBean> getNovels() {
            return novels;
        }

        public void setNovels(List<BookItemBean> novels) {
            this.novels = novels;
        }
    }

    /**
     * Same idea as SpikeInTime, but the list sits under the key novelTOS, so the two wrappers
     * cannot be swapped.
     */
    public static class LimitedTimeFreeNovel implements Serializable {

        private List<BookItemBean> novelTOS;

        public List<BookItemBean> getNovelTOS() {
            return novelTOS;
        }

        public void setNovelTOS(List<BookItemBean> novelTOS) {
            this.novelTOS = novelTOS;
        }
    }
}
