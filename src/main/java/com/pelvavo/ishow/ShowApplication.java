package com.pelvavo.ishow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelvavo.ishow.baselibrary.SharedPrefHelper;
import com.pelvavo.ishow.repository.manager.EaseUiManager;
import com.pelvavo.ishow.ui.main.message.MessageUtil;
import com.pelvavo.ishow.ui.splash.SplashActivity;
import com.pelvavo.ishow.ui.upgrade.UpgradeUtil;
import com.pelvavo.ishow.util.LogKt;
import com.tencent.ugc.TXUGCBase;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application: keeps the stack of live activities (top first) and initialises the SDKs.
 * Written in Java so that Kotlin callers can use both the field forms (application, refTopActivity,
 * activityList, secondTopActivity) and the getter forms of the same members.
 */
public class ShowApplication extends Application {
    private static final String TAG = "ShowApplication";

    // Placeholders: the real keys are not part of the project.
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String UGC_LICENCE_URL = "YOUR_UGC_LICENCE_URL";
    private static final String UGC_LICENCE_KEY = "YOUR_UGC_LICENCE_KEY";

    public static ShowApplication application;
    /**
     * The activity resumed last; holds null until the first activity resumes.
     */
    public static WeakReference<Activity> refTopActivity = new WeakReference<>(null);
    /**
     * Live activities, the top one first.
     */
    public static List<Activity> activityList = new ArrayList<>();
    public static Activity secondTopActivity;
    /**
     * Selects the second set of GDT ad ids in AdManager. This build is the original package.
     */
    public static boolean isNewPackage = false;

    public static ShowApplication getApplication() {
        return application;
    }

    public static WeakReference<Activity> getRefTopActivity() {
        return refTopActivity;
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }

    public static Activity getFirstTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(0);
    }

    public static Activity getSecondTopActivity() {
        return secondTopActivity;
    }

    public static void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    public static void printActivityStack() {
        for (int i = 0; i < activityList.size(); i++) {
            LogKt.log(TAG, "stack[" + i + "] " + activityList.get(i));
        }
    }

    /**
     * Java callers use ShowApplication.Companion.getApplication().
     */
    public static final class Companion {
        public static ShowApplication getApplication() {
            return application;
        }
    }

    /**
     * Closes every activity and starts the launcher again (used after an environment switch).
     */
    public void restart() {
        closeAllActivity();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private static void updateStack() {
        secondTopActivity = activityList.size() > 1 ? activityList.get(1) : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        SharedPrefHelper.INSTANCE.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(0, activity);
                updateStack();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                refTopActivity = new WeakReference<>(activity);
                activityList.remove(activity);
                activityList.add(0, activity);
                updateStack();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
                updateStack();
            }
        });
        initUmeng();
        TXUGCBase.getInstance().setLicence(this, UGC_LICENCE_URL, UGC_LICENCE_KEY);
        EaseUiManager.Companion.getInstance().register();
    }

    private void initUmeng() {
        try {
            UMConfigure.init(this, UMENG_APP_KEY, UpgradeUtil.INSTANCE.getChannelName(),
                    UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.setMessageHandler(MessageUtil.INSTANCE.buildUmengMessageHandler());
            pushAgent.setNotificationClickHandler(MessageUtil.INSTANCE.buildUmengNotificationClickHandler());
            MessageUtil.INSTANCE.registerPushAgent();
        } catch (Throwable t) {
            // Analytics and push are optional for the app's jobs; a failing SDK is logged, not fatal.
            Log.w(TAG, "UMeng init failed", t);
        }
    }
}
