package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Rewards a request earned: task rewards, a level-up, or the new reader's gift popup.
 */
public class DialogDataBean implements Serializable {

    /**
     * Task rewards earned.
     */
    private List<AlertDataItem> alertData;
    /**
     * The level just reached; 0 when none.
     */
    private int level;
    private NewUserReadingPopUpsBean newUserReadingPopUps;

    public List<AlertDataItem> getAlertData() {
        return alertData;
    }

    public void setAlertData(List<AlertDataItem> alertData) {
        this.alertData = alertData;
    }

    public int getLevel() {
        return level;
    }

    public NewUserReadingPopUpsBean getNewUserReadingPopUps() {
        return newUserReadingPopUps;
    }

    public static class NewUserReadingPopUpsBean implements Serializable {

        /**
         * The popup image, shown once per address.
         */
        private String boxUrl;

        public String getBoxUrl() {
            return boxUrl;
        }
    }
}
