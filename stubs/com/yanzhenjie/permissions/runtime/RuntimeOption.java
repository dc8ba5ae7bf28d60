// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves, under the package
// name this app imports (com.yanzhenjie.permissions): asks for runtime permissions through the
// Activity API, written from the calls in this app with only the members it uses.
package com.yanzhenjie.permissions.runtime;

import android.app.Activity;

/**
 * Runtime permissions of one activity.
 */
public final class RuntimeOption {

    private final Activity activity;

    public RuntimeOption(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
