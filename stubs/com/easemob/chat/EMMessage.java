// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.EMMessage: one chat message.
package com.easemob.chat;

public class EMMessage {
    /**
     * This stub's Type has only TXT and FILE, unlike the Easemob SDK, whose Type also has kinds
     * such as IMAGE and VOICE.
     */
    public enum Type {
        TXT, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type mType;
    private final Direct mDirect;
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

    public long getMsgTime() {
        return mMsgTime;
    }
}
