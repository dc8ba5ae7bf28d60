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
import android.widget.EditText;
import android.widget.TextView;

import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import standin.StandInServer;
import standin.State;

/**
 * Plays the device for tests and the start command: the network the app reaches (the server
 * stand-in on 127.0.0.1, named by the app's address settings), the launcher, the clock and the
 * screen. The app itself runs as it joins its own classes.
 */
public final class Device {
    private static StandInServer server;
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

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

    /**
     * Signs the device in as the seed's user with this e-mail, as a finished e-mail login leaves
     * it (the session the server issued, in the app's "login_info" preferences). For tests whose
     * job starts behind the login; the login job itself is tested through its screens.
     */
    public static State.User signIn(String email) {
        State state = server().state();
        synchronized (state) {
            State.User user = state.userByEmail(email);
            State.Session session = state.createSession(user);
            SPUtils prefs = SPUtils.getInstance(RuntimeEnvironment.getApplication(), "login_info");
            prefs.put("cache:is_login", true);
            prefs.put("cache:token", session.accessToken);
            prefs.put("cache:refresh_token", session.refreshToken);
            prefs.put("cache:user_id", String.valueOf(user.id));
            prefs.put("cache:user_is_third", false);
            // the profile the login fetches next (LoginModel -> SPUtils.setUserInfo)
            prefs.put("cache:user_name", user.name);
            prefs.put("cache:user_score", user.coins);
            prefs.put("cache:userIsVip", user.vip(state.now()) ? 1 : 0);
            prefs.put("cache:passCardNum", user.passCards);
            prefs.put("cache:userAdsVoucherNum", user.adsVouchers);
            prefs.put("cache:user_unlimited_download_novel", user.vip(state.now()));
            return user;
        }
    }

    /** Starts the app from its launcher entry and follows it until it shows {@code target}. */
    public static ActivityController<? extends Activity> launch(Class<? extends Activity> target) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = start(launch);
        for (int hop = 0; hop < 6 && !target.isInstance(screen.get()); hop++) {
            // a first start asks where the user heard of the app; the user skips it
            if (find(screen.get(), "rv_tag_recommend") != null) {
                find(screen.get(), "tv_skip").performClick();
            }
            Intent next = runClockUntilStarted(Duration.ofSeconds(12));
            if (next == null) {
                break;
            }
            screen.pause();
            ActivityController<? extends Activity> following = start(next);
            screen.stop();
            screen = following;
        }
        settle();
        return screen;
    }

    /**
     * Lets the requests the screen sent as it started finish and their answers reach it (pop-ups
     * included), so that what a test does next is not overtaken by a late start answer.
     */
    private static void settle() {
        Dispatcher calls = ((OkHttpClient) ApiClient.newInstance(AppConfig.IP_ADDRESS).callFactory()).dispatcher();
        int[] quiet = {0};
        idleUntil(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 5, Duration.ofSeconds(10));
    }

    /** Builds and shows the activity an intent names. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            opened.add(controller);
            return controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes every screen a test opened, newest first (their bus subscriptions end with them). */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        opened.clear();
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

    /** The first shown view with this id name (e.g. "tv_login"), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return (T) search(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /** The first shown view under {@code v} (itself included) that matches, or null. */
    public static View search(View v, Predicate<View> match) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = search(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text under {@code v} that contains {@code text}, or null. */
    public static TextView findText(View v, String text) {
        return (TextView) search(v, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
    }

    /** Taps the shown view with this id name and lets the app run. */
    public static void click(Activity activity, String idName) {
        View view = find(activity, idName);
        if (view == null) {
            throw new AssertionError("no shown view " + idName + " on " + activity + ": " + texts(activity));
        }
        view.performClick();
        idleUntil(() -> false, Duration.ofMillis(300));
    }

    /** Types into the shown text field with this id name. */
    public static void type(Activity activity, String idName, String text) {
        EditText field = find(activity, idName);
        if (field == null) {
            throw new AssertionError("no shown field " + idName + " on " + activity);
        }
        field.setText(text);
    }

    /** Follows the app to the next activity it starts (null: none within the limit). */
    public static Activity follow() {
        Intent next = runClockUntilStarted(Duration.ofSeconds(10));
        return next == null ? null : start(next).get();
    }

    /**
     * Follows the app to the next activity of this class it starts, passing over others (a start
     * pop-up the test does not look at); null: none within the limit.
     */
    public static Activity follow(Class<? extends Activity> type) {
        for (int i = 0; i < 5; i++) {
            Intent next = runClockUntilStarted(Duration.ofSeconds(5));
            if (next == null) {
                return null;
            }
            if (next.getComponent().getClassName().equals(type.getName())) {
                return start(next).get();
            }
        }
        return null;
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
