package com.welsafen.android.Rainbow_novel.bean;

import com.blankj.utilcode.util.CacheDiskUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//新用户礼包弹窗已经展示过的图片地址,每个地址只展示一次
public class NewUserCacheBean implements Serializable {

    private static final String CACHE_KEY = "cache:new_user_box_urls";

    /**
     * Box image URLs already shown, kept on disk so a restart doesn't show them again.
     */
    private List<String> boxUrls = new ArrayList<>();

    public List<String> getBoxUrls() {
        return boxUrls;
    }

    public void setBoxUrls(List<String> boxUrls) {
        this.boxUrls = boxUrls;
    }

    /**
     * True when the popup with this box image was shown before.
     */
    public static boolean isShow(String boxUrl) {
        return get().getBoxUrls().contains(boxUrl);
    }

    /**
     * Records the box image as shown.
     */
    public static void put(String boxUrl) {
        NewUserCacheBean bean = get();
        if (!bean.getBoxUrls().contains(boxUrl)) {
            bean.getBoxUrls().add(boxUrl);
            CacheDiskUtils.getInstance().put(CACHE_KEY, bean);
        }
    }

    /**
     * True while no new-user popup has been shown yet.
     */
    public static boolean isEmpty() {
        return get().getBoxUrls().isEmpty();
    }

    private static NewUserCacheBean get() {
        Object cached = CacheDiskUtils.getInstance().getSerializable(CACHE_KEY);
        if (cached instanceof NewUserCacheBean && ((NewUserCacheBean) cached).getBoxUrls() != null) {
            return (NewUserCacheBean) cached;
        }
        return new NewUserCacheBean();
    }
}
