/*
 * Holds one shared instance, created when the class loads, that forwards chat logout to the SDK
 * chat manager and passes the caller's callback through unchanged.
 */
package easemob.chatuidemo;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 应用对环信EMChatManager的封装
 */
public class DemoHXSDKHelper {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final DemoHXSDKHelper sInstance = new DemoHXSDKHelper();

    public static DemoHXSDKHelper getInstance() {
        return sInstance;
    }

    /**
     * 退出环信登录
     * @param unbindDeviceToken 是否解绑推送（本应用不使用环信推送）
     * @param callback 可为null
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout(callback);
    }
}
