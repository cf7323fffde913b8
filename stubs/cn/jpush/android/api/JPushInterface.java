// Stand-in for the JPush SDK class cn.jpush.android.api.JPushInterface (push service, not served by any registry).
// init gives the device a registration ID and setAliasAndTags answers success (0). No push ever comes from here: a
// push "arrives" when a test or run sends the broadcast ACTION_MESSAGE_RECEIVED with the JSON in EXTRA_MESSAGE.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String sRegistrationId = "";

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            // Made locally at once; the JPush SDK gets it from its server, some time after init.
            sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
    }

    /** Empty until init. */
    public static synchronized String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
