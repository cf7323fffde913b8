/*
 * Push handling is tested by broadcasting JPush's ACTION_MESSAGE_RECEIVED with a JSON message of
 * type, refid, title and content. The tests check the message tab's counters and texts, the
 * publisher's sign-up list and the notifications posted. The push helper sends each broadcast,
 * lets the app settle and asserts that a notification with the push title exists.
 */
package me.melrania.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.melrania.app.R;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.SelectSignUserActivity;

/** Push: the start registers the device's push alias; each pushed type updates what MessageBroadcast stores and is notified. */
public class PushTest extends MessageSteps {

    @Test
    public void startRegistersThePushAliasAndEachPushTypeUpdatesItsRow() {
        int a = signUp("13600000001", "secret1", "Amy", 1);
        HomeActivity home = logInOnline("13600000001", "secret1");
        // Logging in online registers this device's push id, which must match what the server
        // stores for Amy.
        waitFor(() -> JPushInterface.getRegistrationID(home).equals(server.pushId(a)));
        home.findViewById(R.id.rl_msg).performClick();
        View tab = messageTab(home).getView();

        // DEMAND counts as a system message only.
        push(home, "DEMAND", "需求单", "有人报名了您的需求");
        assertEquals("1", text(tab, R.id.tv_system_msg_count));
        assertEquals("有人报名了您的需求", text(tab, R.id.tv_system_msg_content));
        // The new-demand counter stays hidden until a DEMAND_NEW arrives.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_new_demand_count).getVisibility());

        push(home, "DEMAND_NEW", "新需求", "附近有新的需求");
        assertEquals("1", text(tab, R.id.tv_new_demand_count));
        assertEquals("附近有新的需求", text(tab, R.id.tv_new_demand_content));

        // DEMAND_SIGN changes neither counter; both stay at 1.
        push(home, "DEMAND_SIGN", "报名", "小红报名了您的需求");
        assertEquals("1", text(tab, R.id.tv_system_msg_count));
        assertEquals("1", text(tab, R.id.tv_new_demand_count));
    }

    @Test
    public void signUpPushShowsTheNewSignUpToThePublisher() {
        int a = signUp("13600000011", "secret1", "Amy", 1);
        int b = signUp("13600000012", "secret2", "小红", 2);
        becomeSmallY(b);
        int demand = publishDemand(a);
        HomeActivity home = logIn("13600000011", "secret1");
        // Opens the sign-up list for Amy's published demand.
        home.findViewById(R.id.iv_public).performClick();
        RecyclerView signUps = (RecyclerView) next(SelectSignUserActivity.class).findViewById(R.id.recycle_view);
        settle();
        // No one has signed yet.
        assertEquals(0, signUps.getAdapter().getItemCount());

        call("yc.demand.sign", "userId", String.valueOf(b), "demandId", String.valueOf(demand));
        // The push comes after the server sign-up, so the list it triggers finds 小红.
        push(home, "DEMAND_SIGN", "报名", "小红报名了您的需求");
        waitFor(() -> signUps.getAdapter().getItemCount() == 1);
        assertTrue(shown(signUps).contains("小红|"));

        // each later push adds only the newer sign-ups
        for (int i = 2; i <= 3; i++) {
            // Phones 13600000013 and 13600000014, named 小2 and 小3.
            int more = signUp("1360000001" + (i + 1), "secret3", "小" + i, 2);
            becomeSmallY(more);
            call("yc.demand.sign", "userId", String.valueOf(more), "demandId", String.valueOf(demand));
            push(home, "DEMAND_SIGN", "报名", "又有人报名了您的需求");
            // A final copy of i for the lambda.
            int rows = i;
            // The check is ">=" so the wait cannot hang. The exact check after settle then shows
            // no sign-up is listed twice.
            waitFor(() -> signUps.getAdapter().getItemCount() >= rows);
        }
        settle();
        assertEquals(3, signUps.getAdapter().getItemCount());
    }

    @Test
    public void aPushWithoutATypeIsStillNotified() {
        signUp("13600000021", "secret1", "Amy", 1);
        HomeActivity home = logIn("13600000021", "secret1");
        // An empty message string goes first. The untyped push after it shows the app still
        // notifies.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, ""));
        push(home, null, "公告", "欢迎使用");
    }

    /** A push arrives from JPush, as the broadcast MessageBroadcast listens for; the home screen notifies it. */
    private static void push(HomeActivity home, String type, String title, String content) {
        // The category is the app's package, as JPush addresses its broadcasts. With no type the
        // JSON starts straight at refid: {"refid":1,"title":"公告","content":"欢迎使用"}.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, (type == null ? "{" : "{\"type\":\"" + type + "\",")
                        + "\"refid\":1,\"title\":\"" + title + "\",\"content\":\"" + content + "\"}"));
        settle();
        boolean notified = false;
        for (Notification n : shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // A notification counts when its ticker text equals the title. String.valueOf turns a
            // null ticker into "null", which never matches.
            notified |= title.equals(String.valueOf(n.tickerText));
        }
        assertTrue(type + " not notified", notified);
    }
}
