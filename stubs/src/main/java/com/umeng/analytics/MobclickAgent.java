/* Stand-in for UMeng analytics' MobclickAgent (the served AAR does not load under Robolectric): logs what the app reports, sends nothing. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) { Log.d(TAG, "resume " + context); }

    public static void onPause(Context context) { Log.d(TAG, "pause " + context); }

    public static void onPageStart(String page) { Log.d(TAG, "page start " + page); }

    public static void onPageEnd(String page) { Log.d(TAG, "page end " + page); }

    public static void onEvent(Context context, String eventId, Map<String, String> extra) { Log.d(TAG, "event " + eventId + " " + extra); }
}
