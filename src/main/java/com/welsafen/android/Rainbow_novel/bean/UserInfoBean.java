/*
 * Holds a user's profile and account figures in a Serializable DataBean: name, description,
 * images, email, level, score, card and voucher counts, a download flag and VIP fields. Only
 * DataBean declares Serializable here, so it can be written to a stream independently of the outer
 * class.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable without a declared serialVersionUID, so Java derives the id from the class
     * shape. Adding, removing or retyping a field changes that id, and data serialized before the
     * change then fails to read back.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String description;
        private String avatar;
        private String background;
        private String email;
        /**
         * Level and score are separate ints with no link between them here; each reads 0 when
         * unset.
         */
        private int level;
        private int score;
        /**
         * Two counts that read 0 when unset; the setters accept any int, including negatives.
         */
        private int passCardNum;
        private int adsVoucherNum;
        /**
         * False when unset, so a missing value reads the same as an explicit false.
         */
        private boolean unlimitedDownloadNovel;
        /**
         * 1 when the user is a VIP member.
         */
        private int vipMembership;
        /**
         * An int kept separate from score; reads 0 when unset.
         */
        private int vipMembershipDayScore;
        /**
         * A long because millisecond values pass the int limit of 2147483647. If compared with
         * System.currentTimeMillis(), an unset value of 0 counts as already passed.
         */
        private long vipMembershipExpiryTimeMillis;
        /**
         * Numeric goods id that reads 0 when unset; it is not linked in code to any goods list.
         */
        private int vipGoodsId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getPassCardNum() {
            return passCardNum;
        }

        public void setPassCardNum(int passCardNum) {
            this.passCardNum = passCardNum;
        }

        public int getAdsVoucherNum() {
            return adsVoucherNum;
        }

        public void setAdsVoucherNum(int adsVoucherNum) {
            this.adsVoucherNum = adsVoucherNum;
        }

        public boolean isUnlimitedDownloadNovel() {
            return unlimitedDownloadNovel;
        }

        public void setUnlimitedDownloadNovel(boolean unlimitedDownloadNovel) {
            this.unlimitedDownloadNovel = unlimitedDownloadNovel;
        }

        public int getVipMembership() {
            return vipMembership;
        }

        public void setVipMembership(int vipMembership) {
            this.vipMembership = vipMembership;
        }

        public int getVipMembershipDayScore() {
            return vipMembershipDayScore;
        }

        public void setVipMembershipDayScore(int vipMembershipDayScore) {
            this.vipMembershipDayScore = vipMembershipDayScore;
        }

        public long getVipMembershipExpiryTimeMillis() {
            return vipMembershipExpiryTimeMillis;
        }

        public void setVipMembershipExpiryTimeMillis(long vipMembershipExpiryTimeMillis) {
            this.vipMembershipExpiryTimeMillis = vipMembershipExpiryTimeMillis;
        }

        public int getVipGoodsId() {
            return vipGoodsId;
        }

        public void setVipGoodsId(int vipGoodsId) {
            this.vipGoodsId = vipGoodsId;
        }
    }
}
