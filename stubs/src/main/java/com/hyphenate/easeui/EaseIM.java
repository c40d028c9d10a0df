/* Stand-in for the Easemob EaseIMKit's EaseIM: initialises the stand-in EMClient. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private boolean initialized;

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (!initialized) {
            EMClient.getInstance().init(context, options);
            initialized = true;
        }
        return true;
    }
}
