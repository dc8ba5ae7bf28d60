/*
 * Data object for a click or target event; it is read field by field through reflection, so each
 * public field becomes an event parameter under its own name. Each constructor also fills
 * device_id and one user id taken from the "login_info" preferences.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import com.selvenor.tool.PhoneUtils;
import com.welsafen.android.Rainbow_novel.annotation.NotProguard;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.util.SPUtils;

@NotProguard
public class EventClickBean {

    /**
     * Holds the value read from the cached "cache:user_id" preference, or "" when it is absent.
     */
    public String user_id;
    /**
     * The value of this field is the logged event name and is kept out of the parameters.
     */
    @EventName
    public String name;
    public String module;
    public String deep_link_source;
    public String position;
    public String target_type;
    public String target_desc;
    public String device_id;
    public String is_first_download;
    public String fb_user_id;

    /**
     * The module parameter repeats the event name. Unlike the other constructors, this one writes
     * the cached user id into fb_user_id and leaves user_id null, so user_id is not sent.
     */
    public EventClickBean(String name, String target_type, String target_desc) {
        MyApplication context = MyApplication.getContext();
        this.name = name;
        this.module = name;
        this.target_type = target_type;
        this.target_desc = target_desc;
        device_id = PhoneUtils.getUniqueId(context);
        fb_user_id = SPUtils.getInstance(context, "login_info").getString("cache:user_id", "");
    }

    public EventClickBean(String name, String module, String deep_link_source, String target_type, String target_desc, boolean is_first_download) {
        MyApplication context = MyApplication.getContext();
        this.name = name;
        this.module = module;
        this.deep_link_source = deep_link_source;
        this.target_type = target_type;
        this.target_desc = target_desc;
        // The boolean is stored as "1" or "0" because every parameter is sent as a string.
        this.is_first_download = is_first_download ? "1" : "0";
        device_id = PhoneUtils.getUniqueId(context);
        user_id = SPUtils.getInstance(context, "login_info").getString("cache:user_id", "");
    }

    /**
     * The event name is always "fl_target_click", and the caller supplies only where the click
     * happened and what it targeted.
     */
    public EventClickBean(String module, String position, String target_type, String target_desc) {
        MyApplication context = MyApplication.getContext();
        this.name = "fl_target_click";
        this.module = module;
        this.position = position;
        this.target_type = target_type;
        this.target_desc = target_desc;
        device_id = PhoneUtils.getUniqueId(context);
        user_id = SPUtils.getInstance(context, "login_info").getString("cache:user_id", "");
    }
}
