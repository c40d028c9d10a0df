/*
 * Launches the app as a user would, from the splash into MainActivity, and waits until the home
 * tabs are filled. Then it opens the splash a second time to show the path that uses the cached
 * ad. For each screen it prints the shown texts. Only when Robolectric runs with native graphics
 * does it also draw the window into a PNG.
 */
package com.pelvavo.ishow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program (build/start.sh): the replacement server from stubs/, then the app from its launcher under
 * Robolectric, the host here. Prints what each screen shows and saves screenshots under target/screenshots.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + System.getProperty("ishow.host"));
        MainActivity main = launch();
        // Waits until top_tab_home shows more than two texts. If that takes longer than 15 s,
        // waitFor fails the run.
        waitFor(() -> texts(main.findViewById(R.id.top_tab_home)).size() > 2);
        // Another 500 ms of looper time lets posted work settle before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show("MainActivity", main);

        // This splash is built directly rather than through next(), so it is not tracked in
        // controllers.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        show("SplashActivity, second launch, with the ad cached by the first", again);
    }

    private static void show(String title, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + title + ": " + String.join(" | ", texts(root)));
        // In any other graphics mode the texts are still printed, but the screenshot is skipped.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("   (no screenshot: Robolectric's native graphics has no library for this machine, " + System.getProperty("os.arch") + ")");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // nanoTime % 1000 appends a suffix from 0 to 999, such as MainActivity417.png, so repeated
        // runs seldom overwrite each other.
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + System.nanoTime() % 1000 + ".png");
        // The result of mkdirs is ignored. If the folder cannot be made, the stream fails when it
        // opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("   screenshot: " + file);
    }
}
