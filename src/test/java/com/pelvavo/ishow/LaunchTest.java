/*
 * Checks the splash screen on a second launch: the ad cached by the first launch shows with a
 * one-second countdown, skipping opens the main screen whose top tabs come from the server, and
 * back needs two presses to finish it.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTest {
    @Test
    public void splashShowsCachedAdCountsDownAndSkipsToMainWithServerTabs() {
        launch();

        // Second launch: the ad fetched on the first one shows, with its countdown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_ad).getVisibility());
        assertEquals("跳过 3秒", skip.getText().toString());
        // One simulated second lowers the countdown in the label from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("跳过 2秒", skip.getText().toString());
        tap(skip);
        // Idling runs the navigation posted by the skip tap before the next activity is taken.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = next(MainActivity.class);
        // A tab label that only the server provides is awaited, since tabs arrive after a fetch;
        // the built-in labels are then checked.
        waitFor(() -> texts(main.findViewById(R.id.top_tab_home)).contains("剧本接龙"));
        assertTrue(texts(main.findViewById(R.id.top_tab_home)).containsAll(java.util.List.of("小剧场", "推荐", "专题", "商城")));

        main.onBackPressed();
        // The first back press only warns with a toast and leaves the activity open.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        destroyed(main);
    }
}
