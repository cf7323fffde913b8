// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.TextMessageBody: a text message's content.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    private final String mMessage;

    public TextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
