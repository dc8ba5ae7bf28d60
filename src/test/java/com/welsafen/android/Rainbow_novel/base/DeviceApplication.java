package com.welsafen.android.Rainbow_novel.base;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.welsafen.android.Rainbow_novel.device.Device;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's own Application, started as a device starts it: on the device's network (the server
 * stand-in), and with the content providers the manifest declares created before
 * Application.onCreate, as Android does and Robolectric's test environment doesn't. Each test is a
 * new start of the app on a server reset to its seed; the screens a test opened are closed after it.
 * (robolectric.properties names this class.)
 */
public class DeviceApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        Device.server().reset();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Device.closeAll();
    }
}
