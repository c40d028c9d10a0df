/* Stand-in for the Easemob EaseIMKit's EaseConstant: chat-screen argument keys and chat types,
 * with the kit's values. */
package com.hyphenate.easeui.constants;

public interface EaseConstant {
    int CHATTYPE_SINGLE = 1;
    String EXTRA_CHAT_TYPE = "chatType";
    String EXTRA_CONVERSATION_ID = "conversationId";
}
