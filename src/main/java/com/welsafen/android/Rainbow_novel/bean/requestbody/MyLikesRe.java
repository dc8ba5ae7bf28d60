/*
 * Adds only an access token to what BaseListRe carries; the getter and setter store and return it
 * unchecked.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;

/**
 * Pages of what the user liked.
 */
public class MyLikesRe extends BaseListRe {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
