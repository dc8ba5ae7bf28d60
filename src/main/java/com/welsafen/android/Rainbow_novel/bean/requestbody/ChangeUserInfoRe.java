package com.welsafen.android.Rainbow_novel.bean.requestbody;

/**
 * The profile fields to change; fields left unset stay null and Gson leaves them out.
 */
public class ChangeUserInfoRe {

    private String name;
    private String description;
    /**
     * 1 male, 0 female.
     */
    private Integer gender;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
