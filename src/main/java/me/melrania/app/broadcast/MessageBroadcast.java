/*
 * Receives JPush broadcasts. For custom messages it parses the JSON payload into a PushParam,
 * updates per-type counters and the latest content in SharedPreferences, then posts the PushParam
 * on the default EventBus for subscribers. Registration and connection-change broadcasts only read
 * their extras and store nothing.
 */
package me.melrania.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import me.melrania.app.param.PushParam;
import me.melrania.app.util.LogUtils;
import me.melrania.app.util.SharedPreferencesUtils;

import org.simple.eventbus.EventBus;

public class MessageBroadcast extends BroadcastReceiver {
    private static final String TAG = MessageBroadcast.class.getSimpleName();
    /**
     * Holds the most recently parsed push; each received message replaces it instead of merging
     * into it.
     */
    private PushParam mPushParam;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LogUtils.d(TAG, " ACTION_MESSAGE_RECEIVED " + message);
            if (mPushParam == null) {
                mPushParam = new PushParam();
            }
            // Gson returns null for a null or empty message, and the check below then stops before
            // any counting or posting.
            mPushParam = new Gson().fromJson(message, PushParam.class);
            if (mPushParam == null) {
                return;
            }
            // A missing type is mapped to the empty string because switching on a null String
            // throws; such pushes fall to default.
            switch (mPushParam.type == null ? "" : mPushParam.type){
                case "REWARD":
                case "TRYST":
                case "DEMAND":
                    //收到推送后，增加SharedPreferences中的推送计数并保存推送内容
                    int notifyCount = SharedPreferencesUtils.getInstance().getInt("notifyCount");
                    // Three types share one counter: with a stored count of 2, a TRYST push makes
                    // it 3, and notifyContent then keeps only this push's content.
                    SharedPreferencesUtils.getInstance().putInt("notifyCount",notifyCount+1);
                    SharedPreferencesUtils.getInstance().putString("notifyContent",mPushParam.content);
                    break;
                case "DEMAND_NEW":
                    //收到“新需求”的推送，增加SharedPreferences中newDemand的推送计数并保存推送内容
                    int newDemandCount = SharedPreferencesUtils.getInstance().getInt("newDemandCount");
                    // Kept apart from notifyCount so DEMAND_NEW pushes are tallied on their own.
                    SharedPreferencesUtils.getInstance().putInt("newDemandCount",newDemandCount+1);
                    SharedPreferencesUtils.getInstance().putString("newDemandContent",mPushParam.content);

                    break;
                case "DEMAND_SIGN":
                    break;
                    default:
                        break;

            }

            // Every parsed push is posted, including DEMAND_SIGN and unknown types, and this
            // happens after the preference writes above.
            EventBus.getDefault().post(mPushParam);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

}
