/*
 * Holds one nested DataBean with three strings: an image URL, a jump type and a jump
 * configuration. getData returns null until a value is assigned, so callers need a null check
 * before reading any of the three.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class SplashBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imageUrl;
        /**
         * Kept as a plain string; nothing here checks its value against a fixed set of types.
         */
        private String jumpType;
        private String jumpConfig;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(String jumpConfig) {
            this.jumpConfig = jumpConfig;
        }
    }
}
