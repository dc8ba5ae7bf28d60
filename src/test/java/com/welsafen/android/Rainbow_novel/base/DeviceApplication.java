package com.welsafen.android.Rainbow_novel.base;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.welsafen.android.Rainbow_novel.device.Device;

import org.robolectric.Robolectric;

/**
 * The app's own Application, started as a device starts it: on the device's network (the server
 * stand-in), and with the content providers the manifest declares created before
 * Application.onCreate, as Android does and Robolectric's test environment doesn't.
 * (robolectric.properties names this class.)
 */
public class DeviceApplication extends MyApplication {
    @Override
    public void onCreate() {
        Device.server();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        super.onCreate();
    }
}
