/* Stand-in for the Easemob IM SDK's EMMessage: a text message with sender, receiver, id, time and
 * string attributes (the SDK's message ext). */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    private final String from;
    private final String to;
    private final String msgId;
    private final long msgTime;
    private final EMTextMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    EMMessage(String from, String to, String msgId, long msgTime, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.body = body;
    }

    /** A text message from the logged-in IM user to the given one. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, UUID.randomUUID().toString(),
                System.currentTimeMillis(), new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.containsKey(name) ? attributes.get(name) : defaultValue;
    }
}
