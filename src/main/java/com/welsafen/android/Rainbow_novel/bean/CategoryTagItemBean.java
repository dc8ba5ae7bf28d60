/*
 * Serializable id and name pair that CategoryTagBean uses for both its categories and its tags.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

public class CategoryTagItemBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
