/* Stand-in for the Easemob IM SDK's EMMessage: sender, receiver, id and time of a message. */
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final String msgId;
    private final long msgTime;

    EMMessage(String from, String to, String msgId, long msgTime) {
        this.from = from;
        this.to = to;
        this.msgId = msgId;
        this.msgTime = msgTime;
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
}
