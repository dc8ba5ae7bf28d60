/*
 * Carries the two option lists a ranking screen is built from, wrapped in one data object. Both
 * lists use the same RankingTypeBean shape, a shown name paired with a request value.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 排行榜的榜单种类(rankingType)和时间段(rankingTimeType,如 "ALLTIME")
 */
public class RankingTypesBean extends BaseBean {

    /**
     * Has no setter, so it stays null until the reply is mapped into this field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RankingTypeBean> rankingTypes;
        /**
         * Uses the same item shape as rankingTypes, but each value here is a time-period key
         * rather than a ranking kind.
         */
        private List<RankingTypeBean> rankingTimeTypes;

        public List<RankingTypeBean> getRankingTypes() {
            return rankingTypes;
        }

        public List<RankingTypeBean> getRankingTimeTypes() {
            return rankingTimeTypes;
        }
    }

    public static class RankingTypeBean {

        /**
         * Shown on the tab.
         */
        private String name;
        /**
         * Sent in the ranking list request.
         */
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
