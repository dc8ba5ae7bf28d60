/*
 * Tracking event passed over the RxBus: a point name fixed by the constructor plus optional
 * details (home position, title, banner name) that the poster fills through setters. Details the
 * poster doesn't set stay 0 or null.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//埋点
public class BuriedPointDeepLinkRx {

    /**
     * The point's name; each handler records the event only when this equals its own name.
     */
    private String type;
    /**
     * The constructor doesn't set this, so it stays 0 when the poster skips setHomePosition.
     */
    private int homePosition;
    private String title;
    private String bannerName;

    public BuriedPointDeepLinkRx(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHomePosition() {
        return homePosition;
    }

    public void setHomePosition(int homePosition) {
        this.homePosition = homePosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }
}
