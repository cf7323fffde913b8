// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.EMMessage: one chat message.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type {
        TXT, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type mType;
    private final Direct mDirect;
    private final String mMsgId = UUID.randomUUID().toString();
    private final Map<String, String> mAttributes = new HashMap<>();
    private MessageBody mBody;
    private String mFrom;
    private String mTo;
    private final long mMsgTime = System.currentTimeMillis();
    boolean mUnread;

    private EMMessage(Type type, Direct direct) {
        mType = type;
        mDirect = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceivedMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.mUnread = true;
        return message;
    }

    public void addBody(MessageBody body) {
        mBody = body;
    }

    public MessageBody getBody() {
        return mBody;
    }

    public Type getType() {
        return mType;
    }

    public Direct direct() {
        return mDirect;
    }

    /** The user name the message goes to. */
    public void setReceipt(String to) {
        mTo = to;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = mAttributes.get(key);
        return value != null ? value : defaultValue;
    }
}
