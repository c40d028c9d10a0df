package com.pelvavo.ishow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.pelvavo.ishow.baselibrary.SharedPrefHelper;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.ui.splash.SplashActivity;
import com.pelvavo.ishow.ui.splash.SplashAdHelper;

import java.time.Duration;

import ishowstub.server.Server;

/** Runs the app under Robolectric against the replacement server from stubs/, started once for all tests. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = TestShowApplication.class)
public abstract class AppTest {
    protected static Server server;
    protected static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Called by TestShowApplication before the app starts. */
    static void startServer() {
        // Retrofit hands its answers to the main thread only on Android's VM; this host is a JVM.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("ishow.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        if (server == null) {
            server = Server.start(0);
            System.setProperty("ishow.host", "http://localhost:" + server.port());
        }
    }

    @Before
    public void grantPermissions() {
        // The user grants the permissions the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** A user's start: the launcher fetches the ad and the tabs, then the splash goes on to MainActivity. */
    protected static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> SplashAdHelper.Companion.getInstance().getCachedAd() != null && SharedPrefHelper.INSTANCE.contain("key_top_tabs"));
        // The 1.2 s pause, or the countdown of an ad that arrived before the splash showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        if (!splash.isFinishing()) throw new AssertionError("the splash did not go on");
        return next(MainActivity.class);
    }

    /** Starts the activity that the app last asked to start. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        return c.get();
    }

    /** The user presses back on an activity that next() started, and the system destroys it. */
    protected static void back(Activity activity) {
        activity.onBackPressed();
        destroyed(activity);
    }

    /** The system pauses, stops and destroys a finished activity that next() started. */
    protected static void destroyed(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!activity.isFinishing()) throw new AssertionError(activity.getClass().getSimpleName() + " did not finish");
        controllers.remove(activity).pause().stop().destroy();
    }

    /** The user turns the device: the system saves a started activity's state, destroys it and creates it anew. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T rotate(T activity) {
        ActivityController<?> c = controllers.remove(activity);
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        controllers.put(c.get(), c);
        return (T) c.get();
    }

    /**
     * Lets the screen run for the given time as a device does, drawing a frame every 16 ms: Robolectric lays views
     * out but never draws them, and animations that advance while drawing (a ViewPager's smooth scroll to the page
     * of a tapped tab) otherwise never finish.
     */
    protected static void frames(View anyView, long millis) {
        View root = anyView.getRootView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view's window out at the screen's size (320 x 470), as the screen does, so its lists make their rows. */
    protected static View layout(View v) {
        View root = v.getRootView();
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return v;
    }

    /** The list's row at position, scrolled into the window as a finger would. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle(); // updates of the list that are on their way, so the row is the shown one
            if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
            return layout(list).isShown() && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view as a finger does: fails unless it is shown, lies within its window and is big enough to hit. */
    protected static boolean tap(View view) {
        return reachable(view).performClick();
    }

    protected static boolean longTap(View view) {
        return reachable(view).performLongClick();
    }

    private static View reachable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        android.graphics.Rect seen = new android.graphics.Rect();
        float finger = 32 * view.getResources().getDisplayMetrics().density;
        if (!view.getGlobalVisibleRect(seen) || seen.width() < finger || seen.height() < finger
                || seen.right > view.getRootView().getWidth() || seen.bottom > view.getRootView().getHeight())
            throw new AssertionError(name + " is out of the window or too small to tap: " + seen.toShortString() + " of " + view.getWidth() + "x" + view.getHeight());
        return view;
    }

    /** The texts of the shown TextViews, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
