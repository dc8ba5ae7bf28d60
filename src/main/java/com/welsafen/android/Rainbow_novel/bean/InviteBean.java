/*
 * Holds the invite page data: a list of invitation records, the SP awards for inviting and for
 * being invited, the share link, a flag that marks when an invite code has been entered, and two
 * codes. Every field is mutable. UserInvitationRecordsBean sits at the top level but is used only
 * inside DataBean's list.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class InviteBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<UserInvitationRecordsBean> userInvitationRecords;
        /**
         * SP the invited friend gets.
         */
        private int invitedAwardSp;
        /**
         * SP for each successful invite.
         */
        private int invitationAwardSp;
        /**
         * The share link; the JSON key is spelled this way.
         */
        private String invitationLike;
        /**
         * True once an invite code was entered.
         */
        private boolean awardBoxStatus;
        /**
         * The code this user entered, kept separate from invitationCode, which is this user's own
         * code to share.
         */
        private String invitedCode;
        /**
         * This user's own code, shown for sharing; do not confuse it with invitedCode.
         */
        private String invitationCode;

        public List<UserInvitationRecordsBean> getUserInvitationRecords() {
            return userInvitationRecords;
        }

        public void setUserInvitationRecords(List<UserInvitationRecordsBean> userInvitationRecords) {
            this.userInvitationRecords = userInvitationRecords;
        }

        public int getInvitedAwardSp() {
            return invitedAwardSp;
        }

        public void setInvitedAwardSp(int invitedAwardSp) {
            this.invitedAwardSp = invitedAwardSp;
        }

        public int getInvitationAwardSp() {
            return invitationAwardSp;
        }

        public void setInvitationAwardSp(int invitationAwardSp) {
            this.invitationAwardSp = invitationAwardSp;
        }

        public String getInvitationLike() {
            return invitationLike;
        }

        public void setInvitationLike(String invitationLike) {
            this.invitationLike = invitationLike;
        }

        public boolean isAwardBoxStatus() {
            return awardBoxStatus;
        }

        public void setAwardBoxStatus(boolean awardBoxStatus) {
            this.awardBoxStatus = awardBoxStatus;
        }

        public String getInvitedCode() {
            return invitedCode;
        }

        public void setInvitedCode(String invitedCode) {
            this.invitedCode = invitedCode;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }
    }

    /**
     * Static and top-level, so it can be created without a DataBean instance.
     */
    public static class UserInvitationRecordsBean {

        /**
         * An int taken from the response; the list's order does not depend on it.
         */
        private int number;
        private String invitedUserName;
        /**
         * A long timestamp, passed on as received with no unit conversion here.
         */
        private long createTime;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getInvitedUserName() {
            return invitedUserName;
        }

        public void setInvitedUserName(String invitedUserName) {
            this.invitedUserName = invitedUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
