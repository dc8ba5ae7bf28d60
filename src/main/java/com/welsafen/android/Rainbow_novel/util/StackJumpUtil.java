package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.welsafen.android.Rainbow_novel.util.deeplink.JumpVCModel;

/**
 * Jumps described by a link inside the app (splash ad jump type 15, banner content type 15): the
 * link is read like an incoming deep link and its target screen is opened on top of the current
 * one.
 */
public class StackJumpUtil {

    /**
     * Opens the screen the link names (scheme://host/{any}/{jumpType}?{jumpContent}, see
     * JumpVCModel). A link that names no jump type does nothing.
     */
    public static void uriAnalysisToJumpUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JumpVCModel model = JumpVCModel.fromUri(Uri.parse(url.trim()));
        if (model != null) {
            model.jump(context);
        }
    }
}
