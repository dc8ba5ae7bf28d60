package com.selvenor.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests made from a fragment:
 * MPermission.with(fragment).addRequestCode(code).permissions(perms).request() asks the system for
 * those of the permissions not yet granted (nothing is asked when all are granted), and the
 * fragment passes the system's answer to onRequestPermissionsResult.
 */
public class MPermission {

    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Fragment fragment) {
        this.fragment = fragment;
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * The system's answer to a request. No screen of the app waits on the outcome, so it is only
     * written to the log: the request code with the granted and the refused permissions.
     */
    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                refused.add(permissions[i]);
            }
        }
        Logger.i(fragment.getClass().getSimpleName() + " permissions " + requestCode
                + " granted " + granted + " refused " + refused);
    }
}
