package com.welsafen.billing.utils;

/**
 * How a purchase is being reported to the server:
 * NORMAL - a purchase made just now, in this session;
 * REPAIR - a purchase started in this app and not yet acknowledged, found again later;
 * UN_REPAIR - an unacknowledged purchase found with no record of how it was started.
 * getType() is the number stored with the purchase and sent to the server.
 */
public enum PayScoreType {
    NORMAL(1),
    REPAIR(2),
    UN_REPAIR(3);

    private final int type;

    PayScoreType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The value with this number, or null when there is none.
     */
    public static PayScoreType create(int type) {
        for (PayScoreType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
