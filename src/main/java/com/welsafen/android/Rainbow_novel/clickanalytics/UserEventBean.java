/*
 * Data object for user events. The name field is the event name, and each other non-null field is
 * sent as a parameter of the same name. Fields that a constructor doesn't set stay null and are
 * left out of the event.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import com.welsafen.android.Rainbow_novel.annotation.NotProguard;

@NotProguard
public class UserEventBean {

    @EventName
    public String name;
    public String book_id;
    public String fl_register_channel;
    /**
     * No constructor sets this field, so it is sent only when a caller assigns it directly.
     */
    public String product;

    public UserEventBean(String name) {
        this.name = name;
    }

    public UserEventBean(String name, String fl_register_channel) {
        this.name = name;
        this.fl_register_channel = fl_register_channel;
    }

    public UserEventBean(String name, String book_id, String fl_register_channel) {
        this.name = name;
        this.fl_register_channel = fl_register_channel;
        this.book_id = book_id;
    }
}
