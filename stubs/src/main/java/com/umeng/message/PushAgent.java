/* Stand-in for UMeng push's PushAgent (a push service; the served AAR does not load under Robolectric): keeps the
   handlers the app sets and registers this device with a locally made token. No message arrives from outside. */
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");
    UmengMessageHandler messageHandler;
    UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }

    public void onAppStart() {}

    public void register(IUmengRegisterCallback callback) { callback.onSuccess(DEVICE_TOKEN); }
}
