package me.melrania.app.message;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

import java.time.Duration;
import java.util.Date;

import me.melrania.app.JobTest;
import me.melrania.app.fragment.MessageFragment;
import me.melrania.app.ui.HomeActivity;

/** Steps the message tests share. */
abstract class MessageSteps extends JobTest {

    /**
     * Logs in with the network up, as on a phone: the system's sticky CONNECTIVITY_CHANGE (which the host does not
     * send by itself) reaches HomeActivity's receiver, then the chat login (1.5 s) and push registration (5 s) run.
     */
    static HomeActivity logInOnline(String phone, String password) {
        // A sticky broadcast is kept and handed to receivers registered later. That is why it is
        // sent before logIn builds HomeActivity.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        HomeActivity home = logIn(phone, password);
        // Six seconds covers both the 1.5 s chat login and the 5 s push registration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        return home;
    }

    /** The 消息 tab of the home screen. */
    static MessageFragment messageTab(HomeActivity home) {
        // Finds the tab among the added fragments, and fails if it was never added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no 消息 tab");
    }

    /** The chat user name the server gave the user. */
    static String hx(int userId) {
        return server.user(userId).get("hxUsername").getAsString();
    }

    /** The user becomes an audited small Y with a price, through the server as their own phone would. */
    static void becomeSmallY(int userId) {
        String id = String.valueOf(userId);
        // Fixed identity data. Only the server's audit below decides approval.
        call("yc.small.y.apply", "userId", id, "name", "张三", "identityNumber", "110101199001011234", "identityCardPic", "card.jpg");
        server.auditSmallY(userId, true);
        // Sets a price of 100, with autoPlaceOrder 0.
        call("yc.small.y.modify", "userId", id, "price", "100", "autoPlaceOrder", "0");
    }

    /** The user publishes a demand for tomorrow at the first place; returns its id. */
    static int publishDemand(int userId) {
        // 24 × 3600 × 1000 = 86,400,000 ms, one day ahead in local time. The long literal keeps
        // the product long.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        String reply = call("yc.demand.add", "userId", String.valueOf(userId), "sceneId", "1", "startTime", start,
                "duration", "2", "demandGender", "0");
        // The id is read from DemandAddResponse.demand.id.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("DemandAddResponse")
                .getAsJsonObject("demand").get("id").getAsInt();
    }

    /** Mutual follow: the two become contacts. */
    static void befriend(int a, int b) {
        // A follow in one direction only makes a fan or a follow. Both directions are needed for a
        // contact.
        call("yc.follow", "userId", String.valueOf(a), "followUserId", String.valueOf(b));
        call("yc.follow", "userId", String.valueOf(b), "followUserId", String.valueOf(a));
    }

    /** The texts a person sees in the view, joined by "|" (lists laid out first). */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            // A RecyclerView has no row children until it is measured and laid out. The 480×4000
            // size bounds how many rows appear.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 4000);
        }
        // Empty texts are skipped. Each text ends with '|', giving for example "小红|你好|1|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
