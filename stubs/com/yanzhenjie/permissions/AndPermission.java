// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves, under the package
// name this app imports (com.yanzhenjie.permissions): asks for runtime permissions through the
// Activity API, written from the calls in this app with only the members it uses.
package com.yanzhenjie.permissions;

import android.app.Activity;

import com.yanzhenjie.permissions.runtime.RuntimeOption;

/**
 * Entry point: AndPermission.with(activity).runtime().permission(...) makes a request.
 */
public final class AndPermission {

    private final Activity activity;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    /** Runtime (dangerous) permissions. */
    public RuntimeOption runtime() {
        return new RuntimeOption(activity);
    }
}
