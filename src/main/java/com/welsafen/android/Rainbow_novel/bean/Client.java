package com.welsafen.android.Rainbow_novel.bean;

/**
 * The platform a VIP plan was bought on, from the plan's client code (the app itself sends
 * clientType 2).
 */
public enum Client {
    IOS(1),
    ANDROID(2);

    private final int code;

    Client(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives null.
     */
    public static Client getInstance(int code) {
        for (Client value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
