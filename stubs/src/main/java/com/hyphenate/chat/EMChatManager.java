/* Stand-in for the Easemob IM SDK's EMChatManager: keeps the registered message listeners and the
 * conversations. There is no IM service here, so no message arrives from others, and a sent
 * message is stored in its conversation and counts as delivered at once (the listeners'
 * onMessageDelivered runs on the sending thread). */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with the given user, or null when no message was exchanged. */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) conversations.put(message.getTo(), conversation = new EMConversation());
        conversation.appendMessage(message);
        for (EMMessageListener listener : listeners) listener.onMessageDelivered(Collections.singletonList(message));
    }
}
