package com.welsafen.android.Rainbow_novel.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welsafen.android.Rainbow_novel.view.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start command: the device starts the app from its launcher, on the server stand-in,
 * lets the clock run through the splash into the main screen, prints what the screen shows and saves
 * a screenshot. Run by {@code mvn -B -q test-compile exec:java}; main() hands this class to JUnit,
 * whose Robolectric runner builds the Android sandbox. Not a test: surefire doesn't pick it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceLauncher {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false"); // as surefire's argLine
        }
        Result result = new JUnitCore().run(DeviceLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("device run " + (result.wasSuccessful() ? "ok" : "FAILED"));
        // Robolectric's main thread is not a daemon: without exit the JVM never ends
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        System.out.println("server stand-in at " + Device.server().baseUrl());
        Activity screen = Device.launch(MainActivity.class).get();
        Device.waitForText(screen, "Rankings");
        Device.idleUntil(() -> false, java.time.Duration.ofSeconds(2));
        System.out.println("screen " + screen.getComponentName().flattenToShortString() + ":");
        Device.texts(screen).forEach(t -> System.out.println("  " + t));
        screenshot(screen, new File(System.getProperty("screenshot", "target/device/screen.png")));
    }

    static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
