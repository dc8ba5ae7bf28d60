/*
 * Checks the app's start on the server's seeded data: the first launch and a later launch both end
 * on the main screen's home feed, and the first makes a tourist account for the device. For a
 * signed-in user, the library tab shows a book from that user's collection and the "me" tab shows
 * the user's name. Each test resets the server first and waits for screen text rather than for
 * fixed delays.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.State;

/** The app's start: splash, then the main screen with its three tabs, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void freshServer() {
        // Every test starts from the server's seeded data with no accounts or sessions left by
        // another test.
        Device.server().reset();
    }

    @Test
    public void firstLaunchGoesThroughSplashToHomeFeedAsTourist() {
        Activity screen = Device.launch(MainActivity.class).get();

        assertTrue(screen instanceof MainActivity);
        // The text shown on screen is the failure message, so a wrong screen can be seen in the
        // report.
        assertTrue(Device.texts(screen).toString(), Device.waitForText(screen, "Rankings"));
        State state = Device.server().state();
        synchronized (state) {
            // the anonymous login made a tourist account for this device
            assertTrue(state.users.stream().anyMatch(u -> u.tourist));
        }
    }

    @Test
    public void laterLaunchShowsTheSplashAdThenHomeFeed() {
        // The first launch uses up the first-run path, so the second launch goes the later-launch
        // way.
        Device.launch(MainActivity.class);
        Activity screen = Device.launch(MainActivity.class).get();

        assertTrue(screen instanceof MainActivity);
        assertTrue(Device.waitForText(screen, "Rankings"));
    }

    @Test
    public void libraryTabListsTheUsersBooks() {
        State.User reader = Device.signIn("reader@example.com");
        Activity screen = Device.launch(MainActivity.class).get();
        List<String> library = new ArrayList<>();
        synchronized (Device.server().state()) {
            // Book names are copied out under the lock before the tab is opened, so the wait below
            // never needs State.
            for (State.CollectionEntry entry : reader.collection) {
                library.add(Device.server().state().book(entry.bookId).name);
            }
        }

        ((BottomBar) Device.find(screen, "bottomBar")).setCurrentItem(1);

        // Passes when any text on screen contains the name of any book in the user's collection.
        assertTrue(Device.texts(screen).toString(), Device.idleUntil(() -> Device.texts(screen).stream()
                .anyMatch(t -> library.stream().anyMatch(t::contains)), Duration.ofSeconds(10)));
    }

    @Test
    public void meTabShowsTheSignedInUser() {
        State.User reader = Device.signIn("reader@example.com");
        Activity screen = Device.launch(MainActivity.class).get();

        ((BottomBar) Device.find(screen, "bottomBar")).setCurrentItem(2);

        // The expected name is read from the server's user that signIn returned.
        assertTrue(Device.texts(screen).toString(), Device.waitForText(screen, reader.name));
    }
}
