/*
 * Drives demands through the UI against the test server: publishing one from the home screen,
 * picking and paying a sign-up with or without a coupon, cancelling an unpaid pick, and a small Y
 * grabbing a demand from the message tab. Server state is prepared through helpers of TrystSteps
 * and call(), and each step's effect is checked on both sides: what the screens show, and the
 * records read back through server.dump and newest. Amounts are in fen, so 100元 is 10000.
 */
package me.melrania.app.tryst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.melrania.app.R;
import me.melrania.app.ui.ChooseAddressActivity;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.ui.DemandAddActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.SelectSignUserActivity;
import me.melrania.app.util.SharedPreferencesUtils;

/** Demands: publish one, pick and pay a sign-up, cancel or confirm, and a small Y grabbing one. */
public class DemandTest extends TrystSteps {

    @Test
    public void publishesADemandFromThePublishButton() {
        signUp("13800000001", "pass123", "小明", 1);
        HomeActivity home = logIn("13800000001", "pass123");
        // The home screen records in preferences that this user has no demand out; only then does
        // the publish button open the add form rather than the sign-ups.
        waitFor(() -> SharedPreferencesUtils.getInstance().getBoolean("no_demand"));
        tap(home.findViewById(R.id.iv_public));
        DemandAddActivity add = next(DemandAddActivity.class);
        // This gender choice is saved as demandGender 2, checked below.
        tap(add.findViewById(R.id.tv_gender_2));
        tap(add.findViewById(R.id.rl_choose_time));
        // Tomorrow at 20:30 for 2 hours, matching the startTime and duration checked below.
        pickTomorrow(20, 30, 2);
        tap(add.findViewById(R.id.rl_choose_address));
        // the places nearest to where the person stands come first
        ListView scenes = scenesNear(next(ChooseAddressActivity.class), 31.2200, 121.4600);
        shadowOf(scenes).performItemClick(0); // the map above the places
        shadowOf(scenes).performItemClick(1);
        assertEquals("城市书房", text(add, R.id.tv_address));
        shadowOf(add).clickMenuItem(R.id.menu_confirm_public);
        waitFor(add::isFinishing);

        // The first demand held is this one, as the test publishes no other.
        JsonObject demand = server.dump("demands").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(tomorrowAt("20:30"), demand.get("startTime").getAsString());
        assertEquals(2, demand.get("duration").getAsInt());
        assertEquals(2, demand.get("demandGender").getAsInt());
        // sceneId 3 is the place at list position 1 for that point, the places being ordered by
        // distance.
        assertEquals(3, demand.get("sceneId").getAsInt());
        // with a demand out, the publish button opens its sign-ups
        settle();
        tap(home.findViewById(R.id.iv_public));
        next(SelectSignUserActivity.class);
    }

    @Test
    public void picksASignUpWithACouponPaysAndConfirms() {
        int me = signUp("13800000011", "pass123", "小明", 1);
        int y = smallY("13800000012", "小红");
        // The invited friend gives this user the coupon used below.
        invited(me, "13800000013");
        // The second argument scales the price: 2 gives 100元 here, 1 gives 50元 in the next test.
        int demand = publishDemand(me, 2, 0);
        call("yc.demand.sign", "userId", "" + y, "demandId", "" + demand);

        HomeActivity home = logIn("13800000011", "pass123");
        tap(home.findViewById(R.id.iv_public));
        SelectSignUserActivity signUps = next(SelectSignUserActivity.class);
        tap(row((RecyclerView) signUps.findViewById(R.id.recycle_view), 1, 0));
        assertEquals("支付100元", payText());
        // The coupon row leaves the pay window for the coupon list; after a pick it reopens with
        // the coupon taken off, 100 - 10 = 90元.
        tap(popup().getContentView().findViewById(R.id.rl_coupon_key));
        CouponListActivity coupons = next(CouponListActivity.class);
        tap(row((RecyclerView) coupons.findViewById(R.id.recycle_view), 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the pay window opens again
        assertEquals("支付90元", payText());
        tap(popup().getContentView().findViewById(R.id.tv_pay_price));

        // The completed payment is for 90元, 9000 in fen.
        String charge = pay(signUps, true);
        assertEquals(9000, amount(charge));
        assertEquals("确定此单", text(signUps, R.id.tv_conf_or_cancel));
        assertEquals(1, ((RecyclerView) signUps.findViewById(R.id.recycle_view_select)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, signUps.findViewById(R.id.recycle_view_select).getVisibility());
        // The server's state is read only after chargePaid, the payment notice: then the demand is
        // DO and the coupon USED.
        assertTrue(server.chargePaid(chargeId(charge))); // Ping++ tells the server
        assertEquals("DO", newest("demands", "status"));
        assertEquals("USED", newest("coupons", "status"));

        // With the pick paid, the button confirms the order; the screen closes and both the demand
        // and its order become COMPLETED.
        tap(signUps.findViewById(R.id.tv_conf_or_cancel));
        waitFor(signUps::isFinishing);
        assertEquals("COMPLETED", newest("demands", "status"));
        assertEquals("COMPLETED", newest("orders", "status"));
    }

    @Test
    public void anUnpaidPickLeavesTheDemandOpenToCancel() {
        int me = signUp("13800000021", "pass123", "小明", 1);
        int y = smallY("13800000022", "小红");
        int demand = publishDemand(me, 1, 0);
        call("yc.demand.sign", "userId", "" + y, "demandId", "" + demand);

        HomeActivity home = logIn("13800000021", "pass123");
        tap(home.findViewById(R.id.iv_public));
        SelectSignUserActivity signUps = next(SelectSignUserActivity.class);
        tap(row((RecyclerView) signUps.findViewById(R.id.recycle_view), 1, 0));
        tap(popup().getContentView().findViewById(R.id.tv_pay_price));
        // Backing out of payment still created a 50元 charge, 5000 in fen, but the pick is not kept
        // and the demand stays NORMAL.
        String charge = pay(signUps, false);
        assertEquals(5000, amount(charge));
        assertEquals(home.getString(R.string.cancel_pay), ShadowToast.getTextOfLatestToast());
        assertEquals("取消此单", text(signUps, R.id.tv_conf_or_cancel));
        assertEquals(0, ((RecyclerView) signUps.findViewById(R.id.recycle_view_select)).getAdapter().getItemCount());
        assertEquals("NORMAL", newest("demands", "status"));

        // Cancelling marks the demand CANCEL and sets no_demand again, so the publish button goes
        // back to the add form.
        tap(signUps.findViewById(R.id.tv_conf_or_cancel));
        waitFor(signUps::isFinishing);
        assertEquals("CANCEL", newest("demands", "status"));
        assertTrue(SharedPreferencesUtils.getInstance().getBoolean("no_demand"));
    }

    @Test
    public void aSmallYGrabsADemandFromTheMessageTabOnlyOnceAudited() {
        int publisher = signUp("13800000031", "pass123", "小明", 1);
        // Applies without the audit, so the first grab is refused until auditSmallY passes it.
        int y = applySmallY("13800000032", "小红");
        publishDemand(publisher, 2, 2);

        HomeActivity home = logIn("13800000032", "pass123");
        tap(home.findViewById(R.id.rl_msg));
        tap(home.findViewById(R.id.rl_new_demand));
        ContainerActivity newDemands = next(ContainerActivity.class);
        RecyclerView list = (RecyclerView) newDemands.findViewById(R.id.recycle_view);
        View demand = row(list, 1, 0);
        assertEquals("人民路88号", text(demand, R.id.tv_address));
        tap(demand.findViewById(R.id.iv_qiangdan));
        waitFor(() -> "成为小Y后才能报名".equals(ShadowToast.getTextOfLatestToast()));
        // The count before the audit is kept so the second grab must add exactly one sign.
        int signs = server.dump("signs").getAsJsonArray().size();

        server.auditSmallY(y, true);
        tap(demand.findViewById(R.id.iv_qiangdan));
        waitFor(() -> server.dump("signs").getAsJsonArray().size() == signs + 1);
        // The row is looked up again after the reply; its grab icon must have turned into the
        // in-progress drawable.
        waitFor(() -> shadowOf(((ImageView) row(list, 1, 0).findViewById(R.id.iv_qiangdan)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ic_qiangdan_ing);
        // The publisher is told of the sign-up through a new message record.
        assertEquals("有人报名了您的需求", newest("messages", "title"));
    }

    /**
     * The price text of the pay window now showing.
     */
    private static String payText() {
        return text(popup().getContentView(), R.id.tv_pay_price);
    }
}
