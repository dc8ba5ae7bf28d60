package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

/**
 * Fields every response carries. GeneralApiCallback treats any status other than 200 as a
 * failure, and 600 as a forced log-out.
 */
public class BaseBean implements Serializable {

    private int status;
    private String message;
    /**
     * Task rewards or a level-up earned by the request, if any. When set, the whole response is
     * re-posted on the RxBus for MainActivity to show.
     */
    private DialogDataBean data1;
    /**
     * An event reward earned by the request, if any; re-posted like data1.
     */
    private CollectionData collectionData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DialogDataBean getData1() {
        return data1;
    }

    public CollectionData getCollectionData() {
        return collectionData;
    }
}
