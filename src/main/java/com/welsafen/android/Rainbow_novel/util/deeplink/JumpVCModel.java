package com.welsafen.android.Rainbow_novel.util.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;

import java.util.List;

/**
 * One in-app jump taken from outside the app (a deep link or a push): a jump type and its content.
 * The types are those of the home banners (BannerUtil.bannerJump: 1 web page, 2 book details,
 * 3/4 category or tag list, 8 coin store, 11 lottery, 13 VIP, 15 another link, 102 reading
 * challenge ...), and the content is what that type needs (a book id, a URL ...). This is the same
 * pair the server records for the Facebook and Google campaign links (jumpType, jumpContent).
 */
public class JumpVCModel {

    private final int jumpType;
    private final String jumpContent;

    public JumpVCModel(int jumpType, String jumpContent) {
        this.jumpType = jumpType;
        this.jumpContent = jumpContent;
    }

    /**
     * Reads a link of the form scheme://host/{any}/{jumpType}?{jumpContent}, e.g.
     * https://rainbownovel.example/jump/2?1024 opens the details of book 1024. The content is the
     * whole query (decoded), so it may itself be a URL. Null when the second path segment is
     * missing or is not a number.
     */
    public static JumpVCModel fromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        return from(segments.get(1), uri.getQuery());
    }

    /**
     * The type as text (as links and push data carry it). Null when it is not a number.
     */
    public static JumpVCModel from(String jumpType, String jumpContent) {
        if (TextUtils.isEmpty(jumpType)) {
            return null;
        }
        try {
            return new JumpVCModel(Integer.parseInt(jumpType.trim()), jumpContent);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpContent() {
        return jumpContent;
    }

    /**
     * Opens the screen through the banner routing, which also sends logged-out users to login
     * first where the target needs an account.
     */
    public void jump(Context context) {
        HomeActivityItem item = new HomeActivityItem();
        item.setContentType(jumpType);
        item.setJumpToUrl(jumpContent);
        BannerUtil.bannerJump(item, context);
    }
}
