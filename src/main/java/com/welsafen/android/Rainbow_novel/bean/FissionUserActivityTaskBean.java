/*
 * Holds a response listing a user's sub-activity tasks: data wraps a list, and each entry has an
 * int id, a sub-activity type string and two int status codes. Nothing here maps the codes to
 * meanings, and no setters exist. Callers must check data and the list for null before iterating.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class FissionUserActivityTaskBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One entry for each sub-activity; an empty or missing list yields nothing to show.
         */
        private List<UserActivityInfoSubTOListBean> userActivityInfoSubTOList;

        public List<UserActivityInfoSubTOListBean> getUserActivityInfoSubTOList() {
            return userActivityInfoSubTOList;
        }

        public static class UserActivityInfoSubTOListBean {

            private int id;
            private String subActivityType;
            private int processStatus;
            /**
             * The field name is also the key it is read from, so keep the spelling recvie, or the
             * value will stay 0.
             */
            private int recvieStatus;

            public int getId() {
                return id;
            }

            public String getSubActivityType() {
                return subActivityType;
            }

            public int getProcessStatus() {
                return processStatus;
            }

            public int getRecvieStatus() {
                return recvieStatus;
            }
        }
    }
}
