package com.welsafen.android.Rainbow_novel.bean.rxbus;

//登录成功,是否首次登录
public class LoginSucReLoginRx {

    /**
     * The login's isFirstLogin value as the server sent it.
     */
    private int type;

    public LoginSucReLoginRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
