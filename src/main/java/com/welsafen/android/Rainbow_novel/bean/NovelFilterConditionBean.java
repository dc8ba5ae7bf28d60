/*
 * Has only getters, so both filter lists come from the response alone.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 分类书单的筛选条件:更新状态(status)和独家(exclusive),各是一组可选值
 */
public class NovelFilterConditionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list may be absent from the response, in which case its getter returns null, so
         * callers must check before iterating.
         */
        private List<ConditionBean> status;
        private List<ConditionBean> exclusive;

        public List<ConditionBean> getStatus() {
            return status;
        }

        public List<ConditionBean> getExclusive() {
            return exclusive;
        }
    }

    /**
     * ConditionBean is shared by both filter groups, so a chip is built the same way for status
     * and exclusive.
     */
    public static class ConditionBean {

        /**
         * Shown on the filter chip.
         */
        private String name;
        /**
         * Sent as the query value.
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
