package com.welsafen.android.Rainbow_novel.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Plays the device for tests and the start command: the network the app reaches (the server
 * stand-in on 127.0.0.1, named by the app's address settings), the launcher, the clock and the
 * screen. The app itself runs as it joins its own classes.
 */
public final class Device {
    private static StandInServer server;

    private Device() {
    }

    /** The server stand-in, started once per run; the app's addresses point at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
            for (String key : new String[]{"app.api.address", "app.statistics.address",
                    "app.upload.address", "app.h5.address"}) {
                System.setProperty(key, server.baseUrl());
            }
        }
        return server;
    }

    /** Starts the app from its launcher entry and follows it until it shows {@code target}. */
    public static ActivityController<? extends Activity> launch(Class<? extends Activity> target) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = start(launch);
        for (int hop = 0; hop < 6 && !target.isInstance(screen.get()); hop++) {
            Intent next = runClockUntilStarted(Duration.ofSeconds(12));
            if (next == null) {
                break;
            }
            screen.pause();
            ActivityController<? extends Activity> following = start(next);
            screen.stop();
            screen = following;
        }
        return screen;
    }

    /** Builds and shows the activity an intent names. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the device clock, 100 ms a step, until the app starts an activity (null: none started). */
    public static Intent runClockUntilStarted(Duration limit) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        Application app = RuntimeEnvironment.getApplication();
        long end = System.nanoTime() + limit.toNanos() * 3;
        for (long ms = 0; ms <= limit.toMillis() && System.nanoTime() < end; ms += 100) {
            idleUntil(() -> false, Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            main.idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /**
     * Runs the main looper until {@code done} holds, waiting (in real time, bounded) for answers
     * that other threads post back to it.
     */
    public static boolean idleUntil(BooleanSupplier done, Duration timeout) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + timeout.toNanos();
        while (true) {
            main.idle();
            if (done.getAsBoolean()) {
                return true;
            }
            long left = (end - System.nanoTime()) / 1_000_000;
            if (left <= 0) {
                return false;
            }
            main.poll(Math.min(left, 50));
        }
    }

    /** Waits until some shown text on the activity's screen contains {@code text}. */
    public static boolean waitForText(Activity activity, String text) {
        return idleUntil(() -> texts(activity).stream().anyMatch(t -> t.contains(text)), Duration.ofSeconds(10));
    }

    /** "id: text" of every TextView that is shown and on screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try {
                id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            } catch (RuntimeException ignored) {
                // a generated id
            }
            out.add(id + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
