/*
 * App update check response. It gives the latest version code, the version code below which
 * updating is compulsory, release notes, a download address and whether to offer the update on the
 * main screen. All fields are read-only.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class CustomUpdateBean extends BaseBean {

    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public static class UpdateInfo {

        /**
         * The newest version code. For example, with this at 42 and lastMustUpdateVersionCode at
         * 41, an installed 40 must update, while an installed 41 can see the update without being
         * forced.
         */
        private int currentVersionCode;
        /**
         * Versions below this must update.
         */
        private int lastMustUpdateVersionCode;
        private String updateContent;
        private String appDownloadUrl;
        /**
         * 1 to offer the update on the main screen.
         */
        private int homePagePopup;

        public int getCurrentVersionCode() {
            return currentVersionCode;
        }

        public int getLastMustUpdateVersionCode() {
            return lastMustUpdateVersionCode;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public int getHomePagePopup() {
            return homePagePopup;
        }
    }
}
