package me.melrania.app.tryst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.ChooseAddressActivity;
import me.melrania.app.view.datepick.WheelView;

/** Steps the tryst tests share: someone becoming a small Y, picking a time and a place, paying. */
abstract class TrystSteps extends JobTest {
    /**
     * The intent extra that carries the charge JSON; pay reads the charge back from it.
     */
    static final String CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** Someone registers, applies to be a small Y, passes the operator's audit and asks 50 yuan an hour. */
    static int smallY(String phone, String nickName) {
        int id = applySmallY(phone, nickName);
        server.auditSmallY(id, true);
        // Price is in fen: 5000 is 50 yuan an hour.
        call("yc.small.y.modify", "userId", "" + id, "price", "5000", "autoPlaceOrder", "0");
        return id;
    }

    /**
     * Applies with no audit, so this person is not yet a small Y.
     */
    static int applySmallY(String phone, String nickName) {
        int id = signUp(phone, "pass123", nickName, 2);
        call("yc.small.y.apply", "userId", "" + id, "name", "张三", "identityNumber", "110101199001011234", "identityCardPic", "id.jpg");
        return id;
    }

    /** Someone publishes a demand from another phone, for tomorrow at 20:00 at 星光咖啡; returns its id. */
    static int publishDemand(int userId, int hours, int gender) {
        String reply = call("yc.demand.add", "userId", "" + userId, "sceneId", "1", "startTime", tomorrowAt("20:00"),
                "duration", "" + hours, "demandGender", "" + gender);
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("DemandAddResponse")
                .getAsJsonObject("demand").get("id").getAsInt();
    }

    static String tomorrowAt(String hhmm) {
        // Now plus 86,400,000 ms (24 h) in the default time zone; the pattern's trailing space
        // turns "20:00" into "yyyy-MM-dd 20:00:00".
        return new SimpleDateFormat("yyyy-MM-dd ").format(new Date(System.currentTimeMillis() + 86400000L)) + hhmm + ":00";
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A laid-out row of a list once it holds that many items. */
    static View row(RecyclerView list, int count, int position) {
        // Waits for exactly count items, not at least count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (list.getChildCount() <= position) { // a list in a popup window is not laid out by the host
            // Lays the list out at 1080 × 1920 so its rows exist as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.getChildAt(position);
    }

    /** In the date_time_picker: tomorrow, at hour:minute, for that many hours; then OK. */
    static void pickTomorrow(int hour, int minute, int hours) {
        // Day item 1 is tomorrow; hour and minute items equal their values; the duration wheel
        // starts at one hour, so 2 hours is item 1.
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.minute)).setCurrentItem(minute);
        ((WheelView) picker.findViewById(R.id.duration)).setCurrentItem(hours - 1);
        tap(picker.findViewById(R.id.tv_ok));
    }

    /**
     * ChooseAddressActivity lists the places near the first location fix. The device's fix is the host's part:
     * given here as the location client would give it. Returns the list (row 0 is the map).
     */
    static ListView scenesNear(ChooseAddressActivity choose, double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The location is handed straight to the listener; the list must hold more than the map
        // row before it is returned.
        choose.mLocationListener.onLocationChanged(fix);
        ListView list = (ListView) choose.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() > 1);
        // Creates the row views so performItemClick can reach them.
        shadowOf(list).populateItems();
        return list;
    }

    /** The Ping++ payment the screen started, as the system would run it; returns the charge it was given. */
    static String pay(Activity from, boolean paid) {
        // Any component but WXPayEntryActivity fails the test here instead of being skipped.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!"me.melrania.app.wxapi.WXPayEntryActivity".equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected the payment screen, got " + intent);
        }
        // Set before the screen is built, so the result it sets is paid or cancelled as asked.
        PaymentActivity.answerPaidForTest(paid);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The result goes back to the starting screen with the same intent, then the main looper
        // runs its handling.
        shadowOf(from).receiveResult(intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return intent.getStringExtra(CHARGE);
    }

    /** The person recharged the Y-account on another phone and paid (fen). */
    static void recharged(int userId, int fen) {
        String reply = call("yc.capital.account.charge.get", "userId", "" + userId, "amount", "" + fen, "channel", "ALIPAY");
        // In fen: 1250 is 12.50 yuan.
        server.chargePaid(chargeId(new JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("CapitalAccountChargeGetResponse").get("charge").getAsString()));
    }

    /** A friend registers with the person's invite code: the person gets a 10 yuan coupon. */
    static void invited(int userId, String friendPhone) {
        call("yc.user.register.get.sms.code", "phone", friendPhone);
        // The person's shareId is the referee, which earns them the 10 yuan coupon.
        call("yc.user.register", "phone", friendPhone, "password", "pass123", "smsCode", server.lastSmsCode(friendPhone),
                "referee", server.user(userId).get("shareId").getAsString());
    }

    static String chargeId(String charge) {
        return new JsonParser().parse(charge).getAsJsonObject().get("id").getAsString();
    }

    static int amount(String charge) {
        // In fen: a 90元 payment is 9000.
        return new JsonParser().parse(charge).getAsJsonObject().get("amount").getAsInt();
    }

    /** A field of the newest row of a server table. */
    static String newest(String table, String field) {
        // Row 0 of the dump is the newest; an empty table fails here.
        return server.dump(table).getAsJsonArray().get(0).getAsJsonObject().get(field).getAsString();
    }
}
