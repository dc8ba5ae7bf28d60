package com.welsafen.android.Rainbow_novel.base;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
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
        // A new start of the app: Robolectric keeps the app's static fields from the test before
        // while its clock and main looper start again, so the time of the last tap (ClickUtils)
        // goes back to none, and ButterKnife's taps, which stay off until a message posted to the
        // old looper turns them on, are on.
        try {
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field tapsOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
            tapsOn.setAccessible(true);
            tapsOn.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Device.closeAll();
    }
}
