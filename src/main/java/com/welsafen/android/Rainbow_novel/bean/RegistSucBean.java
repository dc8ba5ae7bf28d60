/*
 * Holds a registration reply: the new user's id as a string, and a supplementary block telling
 * whether the account must be activated by e-mail before use.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class RegistSucBean extends BaseBean {

    /**
     * The new user's id.
     */
    private String data;
    /**
     * Null when the reply carries no such block, so check it before calling isActivateAccountFlag.
     */
    private SupplementaryData supplementaryData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public SupplementaryData getSupplementaryData() {
        return supplementaryData;
    }

    public void setSupplementaryData(SupplementaryData supplementaryData) {
        this.supplementaryData = supplementaryData;
    }

    /**
     * activateAccountFlag defaults to false when absent, so a reply without it reads the same as
     * one saying no activation is needed.
     */
    public static class SupplementaryData {

        /**
         * True when the account must be activated by e-mail first.
         */
        private boolean activateAccountFlag;

        public boolean isActivateAccountFlag() {
            return activateAccountFlag;
        }

        public void setActivateAccountFlag(boolean activateAccountFlag) {
            this.activateAccountFlag = activateAccountFlag;
        }
    }
}
