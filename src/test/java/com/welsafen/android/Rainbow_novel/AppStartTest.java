package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void freshServer() {
        Device.server().reset();
    }

    @Test
    public void firstLaunchShowsHomeFeedFromServer() {
        Activity screen = Device.launch(MainActivity.class).get();
        assertTrue(screen instanceof MainActivity);
        boolean shown = Device.waitForText(screen, "Rankings");
        Device.texts(screen).forEach(t -> System.out.println("  " + t));
        assertTrue(shown);
    }
}
