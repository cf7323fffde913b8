package me.melrania.app.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import me.melrania.app.JobTest;

/** Steps the wallet jobs share: paying through the Ping++ stand-in, money got elsewhere. */
abstract class WalletJobTest extends JobTest {

    /**
     * The payment screen the asking screen started, run on the charge it was given; Ping++ tells the server
     * (chargePaid, its webhook) when it was paid, and its answer goes back to the asking screen. Returns the charge id.
     */
    static String pay(Activity asking) {
        String key = "com.pingplusplus.android.PaymentActivity.CHARGE";
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // Each started screen without a charge extra is taken off the queue and dropped. The loop
        // stops at the first one that has a charge.
        waitFor(() -> { // screens started earlier are passed over
            for (ShadowActivity.IntentForResult n; found[0] == null && (n = shadowOf(asking).getNextStartedActivityForResult()) != null; ) {
                found[0] = n.intent.hasExtra(key) ? n : null;
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult asked = found[0];
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, asked.intent).setup().get();
        String charge = asked.intent.getStringExtra(key);
        String id = new JsonParser().parse(charge).getAsJsonObject().get("id").getAsString();
        Intent answer = shadowOf(payment).getResultIntent();
        // Only a success reaches the server, and before the result goes back, so the asking screen
        // reloads paid data. A cancel leaves the charge unpaid.
        if ("success".equals(answer.getStringExtra("pay_result"))) {
            server.chargePaid(id);
        }
        shadowOf(asking).receiveResult(asked.intent, shadowOf(payment).getResultCode(), answer);
        return id;
    }

    /** The person recharged the Y-account on another phone and paid (fen). */
    static void recharged(int userId, int fen) {
        // The charge in the reply is marked paid straight away, so the balance grows at once, e.g.
        // 1234 fen shows as 12.34.
        String reply = call("yc.capital.account.charge.get", "userId", String.valueOf(userId), "amount", String.valueOf(fen), "channel", "ALIPAY");
        String charge = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("CapitalAccountChargeGetResponse").get("charge").getAsString();
        server.chargePaid(new JsonParser().parse(charge).getAsJsonObject().get("id").getAsString());
    }

    /**
     * In fen.
     */
    static int balance(int userId) {
        String reply = call("yc.capital.account.get", "userId", String.valueOf(userId));
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("CapitalAccountGetResponse")
                .getAsJsonObject("capitalAccount").get("balance").getAsInt();
    }
}
