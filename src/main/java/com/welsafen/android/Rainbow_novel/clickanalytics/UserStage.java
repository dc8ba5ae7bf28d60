/*
 * User lifecycle stages, each paired with the lowercase string reported as its property value.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import com.welsafen.android.Rainbow_novel.annotation.NotProguard;

@NotProguard
public enum  UserStage {
    ANNONYMOUS("annonymous"),
    REGISTERED("registered"),
    START_READING("start_reading"),
    SHOW_POTENTIAL("show_potential"),
    FOUND_INTEREST("found_interest"),
    PURCHASED("purchased"),
    IS_VIP("is_vip");

    private String userStage;

    UserStage(String userStage) {
        this.userStage = userStage;
    }

    public String getUserStage() {
        return userStage;
    }

    /**
     * Enum constants exist once per process, so calling this changes the stage string for every
     * user of that constant.
     */
    public void setUserStage(String userStage) {
        this.userStage = userStage;
    }
}
