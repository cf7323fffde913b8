/*
 * String keys shared by the chat screens: fixed usernames for special list entries (new friends,
 * groups, chat room, robots), an account-removed flag, and names of message extension attributes.
 */
package easemob.chatuidemo;

/**
 * 常量类
 */
public class Constant {
    // 新好友 username
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群聊 username
    public static final String GROUP_USERNAME = "item_groups";
    // 聊天室 username
    public static final String CHAT_ROOM = "item_chatroom";
    // 机器人 username
    public static final String CHAT_ROBOT = "item_robots";
    
    // 账号被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    
    // 消息扩展属性
    // 语音通话
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    
    
}
