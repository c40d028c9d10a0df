/* Stand-in for UMeng push's message entity: the fields the app reads, filled from the message JSON. */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id, title, text, custom, url, activity;
    public Map<String, String> extra = new HashMap<>();
    public JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        msg_id = raw.optString("msg_id", null);
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            custom = body.optString("custom", null);
            url = body.optString("url", null);
            activity = body.optString("activity", null);
        }
        JSONObject ex = raw.optJSONObject("extra");
        if (ex != null) for (Iterator<String> it = ex.keys(); it.hasNext(); ) { String k = it.next(); extra.put(k, ex.optString(k)); }
    }
}
