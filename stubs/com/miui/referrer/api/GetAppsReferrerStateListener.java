// Plain stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which no
// registry serves and which AppsFlyer's SDK links against: the GetApps store is not on this device.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
