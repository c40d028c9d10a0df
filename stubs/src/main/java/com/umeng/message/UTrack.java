/* Stand-in for UMeng push's UTrack: logs the click the app reports. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) { return INSTANCE; }

    public void trackMsgClick(UMessage msg) { Log.d("UTrack", "click " + msg.msg_id); }
}
