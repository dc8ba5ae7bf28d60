/*
 * Lists privileges. Each entry has a name, icon, image and background image URLs, a jump type for
 * the image button, a description and a note. Every field has a getter and a setter.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

public class PrivilegeBean extends BaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so one entry can be passed or stored through Java serialization. All
     * its fields are String or int, so nothing more is needed. No serialVersionUID is declared, so
     * changing the fields breaks reading older serialized copies.
     */
    public static class DataDTO implements Serializable {

        private String privilegesName;
        private String iconUrl;
        private String imgUrl;
        private String backgroundImgUrl;
        /**
         * Kept as an int; this class does not define its values.
         */
        private int imgButtonJumpType;
        /**
         * des is the main text and noteDes an extra note. Both are plain strings that stay null
         * when the response omits them.
         */
        private String des;
        private String noteDes;

        public String getPrivilegesName() {
            return privilegesName;
        }

        public void setPrivilegesName(String privilegesName) {
            this.privilegesName = privilegesName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBackgroundImgUrl() {
            return backgroundImgUrl;
        }

        public void setBackgroundImgUrl(String backgroundImgUrl) {
            this.backgroundImgUrl = backgroundImgUrl;
        }

        public int getImgButtonJumpType() {
            return imgButtonJumpType;
        }

        public void setImgButtonJumpType(int imgButtonJumpType) {
            this.imgButtonJumpType = imgButtonJumpType;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getNoteDes() {
            return noteDes;
        }

        public void setNoteDes(String noteDes) {
            this.noteDes = noteDes;
        }
    }
}
