package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welsafen.android.Rainbow_novel.util.deeplink.JumpVCModel;
import com.welsafen.android.Rainbow_novel.view.SplashActivity;

/**
 * Where a push message leads. Its data carries the target as "jumpType" (a banner content type,
 * see JumpVCModel) and "jumpContent" (what that type needs, e.g. a book id or a URL); a message
 * without them just opens the app.
 * <p>
 * A tapped notification always enters through the splash screen with the push data as extras,
 * exactly as the system delivers the taps on notifications it shows itself while the app is in
 * the background; the splash screen then hands the extras back here to open the target.
 */
public class PushUtils {

    private static final String KEY_JUMP_TYPE = "jumpType";
    private static final String KEY_JUMP_CONTENT = "jumpContent";

    private final Context mContext;

    private PushUtils(Context context) {
        mContext = context;
    }

    /**
     * Holds the context only for the one call made on it (the splash activity starts the target
     * screen itself, so it must not be kept).
     */
    public static PushUtils getInstance(Context context) {
        return new PushUtils(context);
    }

    /**
     * fromService true (a message received by the messaging service): returns the intent for the
     * notification tap, the splash screen carrying the data. fromService false (the splash screen
     * with the tap's extras): opens the target now and returns null.
     */
    public Intent pushSkip(Bundle data, boolean fromService) {
        if (fromService) {
            Intent intent = new Intent(mContext, SplashActivity.class);
            if (data != null) {
                intent.putExtras(data);
            }
            return intent;
        }
        if (data != null) {
            JumpVCModel model = JumpVCModel.from(data.getString(KEY_JUMP_TYPE), data.getString(KEY_JUMP_CONTENT));
            if (model != null) {
                model.jump(mContext);
            }
        }
        return null;
    }
}
