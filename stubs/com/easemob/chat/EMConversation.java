// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.EMConversation: the messages exchanged
// with one peer, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String mUserName;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String userName) {
        mUserName = userName;
    }

    /** The peer's chat user name. */
    public String getUserName() {
        return mUserName;
    }

    /**
     * Always Chat here; the SDK reports group and chat-room conversations as such.
     */
    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    /** Adds a message once; adding the same message again does nothing. */
    public synchronized void addMessage(EMMessage message) {
        if (!mMessages.contains(message)) {
            mMessages.add(message);
        }
    }

    /** The messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : mMessages) {
            if (message.mUnread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : mMessages) {
            message.mUnread = false;
        }
    }
}
