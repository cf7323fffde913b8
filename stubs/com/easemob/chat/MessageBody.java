// Stand-in for the Easemob (Huanxin) chat SDK 2.x class com.easemob.chat.MessageBody: base of a message's content.
package com.easemob.chat;

public abstract class MessageBody {
}
