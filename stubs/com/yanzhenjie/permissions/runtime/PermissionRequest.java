// Stand-in for AndPermission (com.yanzhenjie.permission), which no registry serves, under the package
// name this app imports (com.yanzhenjie.permissions): asks for runtime permissions through the
// Activity API, written from the calls in this app with only the members it uses.
package com.yanzhenjie.permissions.runtime;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for some runtime permissions of an activity; start() asks for those not yet granted.
 */
public final class PermissionRequest {

    /** The request code the activity's onRequestPermissionsResult receives. */
    private static final int REQUEST_CODE = 0x0AD;

    private final Activity activity;
    private final String[] permissions;

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** Shows the system dialog for the permissions not yet granted, if any. */
    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
