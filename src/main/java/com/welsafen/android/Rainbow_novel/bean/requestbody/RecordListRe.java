/*
 * List request that adds a record type and the caller's access token to what BaseListRe carries.
 * Both are plain fields with no checks or defaults, so an unset type stays 0.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;

public class RecordListRe extends BaseListRe {

    /**
     * Which records the list shows.
     */
    private int type;
    private String accessToken;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
