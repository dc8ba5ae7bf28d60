/*
 * Carries an invite code together with an integer award amount, both set by the constructor. Each
 * value can be replaced independently through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//填写邀请码成功的时候，刷新个人中心数据
public class InviteSucRx {

    private String inviteCode;
    private int invitedAwardSp;

    public InviteSucRx(String inviteCode, int invitedAwardSp) {
        this.inviteCode = inviteCode;
        this.invitedAwardSp = invitedAwardSp;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInvitedAwardSp() {
        return invitedAwardSp;
    }

    public void setInvitedAwardSp(int invitedAwardSp) {
        this.invitedAwardSp = invitedAwardSp;
    }
}
