/*
 * Response for an activity popup: data holds one activity under recharge_lottery_package, with its
 * running status and a json block that carries an image address and a jump address.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class ActivityPopupBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ActivityItemBean recharge_lottery_package;

        public ActivityItemBean getRecharge_lottery_package() {
            return recharge_lottery_package;
        }

        /**
         * This nested class has the same simple name as bean.ActivityItemBean, so inside DataBean
         * the name means this class, and the other one needs its full name here.
         */
        public static class ActivityItemBean {

            /**
             * 1 while the activity runs.
             */
            private int activityStatus;
            private JsonBean json;

            public int getActivityStatus() {
                return activityStatus;
            }

            public JsonBean getJson() {
                return json;
            }

            public static class JsonBean {

                private String personalCenterImgUrl;
                private String jumpUrl;

                public String getPersonalCenterImgUrl() {
                    return personalCenterImgUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }
            }
        }
    }
}
