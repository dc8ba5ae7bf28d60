package com.welsafen.android.Rainbow_novel.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.constants.DeepLinkPlatform;
import com.welsafen.android.Rainbow_novel.util.deeplink.JumpVCModel;

/**
 * Opens the screen an incoming deep link names (Facebook app links, including the deferred one
 * of the first install, and Firebase dynamic links) and records the visit. The link form is read
 * by JumpVCModel; a link that names no jump type is ignored.
 */
public class DeepLinkUtils {

    public static void openFacebookDeepLink(Activity activity, Uri uri, boolean isFirstInstall) {
        open(activity, uri, DeepLinkPlatform.FACE_BOOK, isFirstInstall);
    }

    public static void openFirebaseDeepLink(Activity activity, Uri uri, boolean isFirstInstall) {
        open(activity, uri, DeepLinkPlatform.FIRE_BASE, isFirstInstall);
    }

    /**
     * The analytics event (fl_deeplink_record) carries the platform, the target type and a
     * description (the content when the type has none), and whether this is the first launch
     * after install.
     */
    private static void open(Activity activity, Uri uri, DeepLinkPlatform platform, boolean isFirstInstall) {
        JumpVCModel model = JumpVCModel.fromUri(uri);
        if (model == null) {
            return;
        }
        model.jump(activity);
        String desc = TargetType.getTargetDes(model.getJumpType());
        desc = TextUtils.isEmpty(desc) ? model.getJumpContent() : desc;
        EventClickAnalytics.clickAnalytics(new EventClickBean(AnalyticsConstants.EVEN_DEEP_LINK,
                AnalyticsConstants.MODULE_DEEP_LINK,
                platform.name(),
                TargetType.getTargetType(model.getJumpType()),
                desc, isFirstInstall));
    }
}
