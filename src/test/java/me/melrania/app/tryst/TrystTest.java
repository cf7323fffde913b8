/*
 * Runs three end-to-end scenarios against the in-process server that JobTest provides: a booker
 * books and pays a small Y from the Y's homepage, a small Y accepts one paid booking and refuses
 * another, and a booker reviews a finished demand-based tryst. Each test sets up accounts, money
 * and orders through direct server calls, then drives the screens with tap and waitFor. It checks
 * both the screen text and the server tables. The private helpers at the end find menu items,
 * fragments and tabs, and read order rows; index 0 of the orders table is read as the newest
 * order.
 */
package me.melrania.app.tryst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.melrania.app.R;
import me.melrania.app.fragment.HomePageTrystInfoFragment;
import me.melrania.app.fragment.TrystOrderHistoryFragment;
import me.melrania.app.ui.ChooseAddressActivity;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.OrderCenterActivity;
import me.melrania.app.ui.TrystCommentAddActivity;

/** Trysts: book and pay a small Y, the order center (accept, refuse, again, history) and reviews. */
public class TrystTest extends TrystSteps {

    @Test
    public void booksASmallYFromTheHomepageAndPays() {
        int me = signUp("13800000041", "pass123", "小明", 1);
        int y = smallY("13800000042", "小红");
        // 5000 fen is 50 yuan, less than the 100 yuan this booking will cost, so paying from the
        // balance is refused below.
        recharged(me, 5000);
        HomeActivity home = logIn("13800000041", "pass123");
        View mine = openMine(home); // 我的 keeps the balance the pay window reads
        HomePageActivity page = homepage(y, "小红");
        choose(page, "约TA");
        tap(page.findViewById(R.id.rl_choose_time));
        // Wheel items are picked by index: day 1 is tomorrow, hour 20 and minute 30, and the
        // duration wheel gets hours - 1. At the 5000 fen an hour that smallY sets, 2 hours give
        // 10000 fen, shown as 100.00元.
        pickTomorrow(20, 30, 2);
        assertEquals("100.00元", text(page, R.id.tv_total_price));
        tap(page.findViewById(R.id.rl_choose_address));
        ListView scenes = scenesNear(next(ChooseAddressActivity.class), 31.2350, 121.4800);
        settle();
        assertEquals(4, scenes.getCount()); // the map, then each of the three places once
        tap(scenes.getChildAt(1).findViewById(R.id.iv_scene_shoucang)); // 悦动KTV, the nearest, kept as a favourite
        // Row 0 is the map, so row 2 is the second place listed; the unpaid order below records it
        // as sceneId 1.
        shadowOf(scenes).performItemClick(2);
        assertEquals("星光咖啡", text(page, R.id.tv_address));

        tap(page.findViewById(R.id.tv_tryst));
        tap(popup().getContentView().findViewById(R.id.rl_melrania_balance)); // 50 yuan do not cover 100
        assertEquals("抱歉，余额不足，请充值后再试", ShadowToast.getTextOfLatestToast());
        tap(popup().getContentView().findViewById(R.id.tv_pay_price));
        // The payment screen answers unpaid, so the page gets the cancelled result and shows
        // cancel_pay; the charge still carries the full 10000 fen.
        String charge = pay(page, false);
        assertEquals(10000, amount(charge));
        assertEquals(page.getString(R.string.cancel_pay), ShadowToast.getTextOfLatestToast());
        // The unpaid order is already stored, with the start time picked on the wheels.
        JsonObject unpaid = order(0);
        assertEquals("UNPAID", unpaid.get("payStatus").getAsString());
        assertEquals(tomorrowAt("20:30"), unpaid.get("trystStart").getAsString());
        assertEquals(1, unpaid.get("sceneId").getAsInt());

        // again, at the favourite place, with a 10 yuan coupon, and this time paid
        tap(page.findViewById(R.id.iv_shoucang));
        // Waits until the favourites popup lists exactly the one place favourited earlier, then
        // taps that row.
        tap(row((RecyclerView) popup().getContentView().findViewById(R.id.recycle_view), 1, 0));
        assertEquals("悦动KTV", text(page, R.id.tv_address));
        recharged(me, 4500); // now 95 yuan cover the 90 left after the coupon; 我的 shows it on coming back to the tab
        tap(home, R.id.rl_daren);
        tap(home, R.id.rl_mine);
        // Polls because 我的 reloads asynchronously: 5000 + 4500 fen make 95.00.
        waitFor(() -> "95.00".equals(text(mine, R.id.tv_balance)));
        // The friend's registration earns the coupon before the coupon list opens, so that list
        // holds one row.
        invited(me, "13800000043");
        tap(page.findViewById(R.id.rl_coupon_key));
        CouponListActivity coupons = next(CouponListActivity.class);
        tap(row((RecyclerView) coupons.findViewById(R.id.recycle_view), 1, 0));
        // Picking the coupon takes 10 yuan off: 100.00 becomes 90.00.
        assertEquals("90.00元", text(page, R.id.tv_total_price));
        tap(page.findViewById(R.id.tv_tryst));
        View window = popup().getContentView();
        assertEquals("支付90.00元", text(window, R.id.tv_pay_price));
        tap(window.findViewById(R.id.rl_melrania_balance));
        // The balance row can now be selected, since 95 yuan cover 90, and its icon switches to
        // ic_selected.
        assertEquals(R.mipmap.ic_selected, shadowOf(((ImageView) window.findViewById(R.id.iv_melrania_balance)).getDrawable()).getCreatedFromResId());
        tap(window.findViewById(R.id.rl_weixin));
        tap(window.findViewById(R.id.tv_pay_price));
        // After the WeChat row is picked, the pay button starts the payment screen, which this
        // time answers paid with 9000 fen.
        charge = pay(page, true);
        assertEquals(9000, amount(charge));
        assertEquals("支付成功", text(page, R.id.tv_tryst));
        assertTrue(server.chargePaid(chargeId(charge))); // Ping++ tells the server
        JsonObject paid = order(0);
        assertEquals("PAID", paid.get("payStatus").getAsString());
        assertEquals(2, paid.get("sceneId").getAsInt());
        assertEquals("您有新的预约", newest("messages", "title"));
    }

    @Test
    public void aSmallYAcceptsOneOrderAndRefusesAnother() {
        int booker = signUp("13800000051", "pass123", "小明", 1);
        int y = smallY("13800000052", "小红");
        // Both bookings are made and paid at once through direct server calls, so the Y's order
        // center opens with two orders.
        book(booker, y, "10:00");
        book(booker, y, "20:00");

        HomeActivity home = logIn("13800000052", "pass123");
        tap(home.findViewById(R.id.rl_mine));
        tap(home.findViewById(R.id.rl_my_order));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        RecyclerView orders = (RecyclerView) center.findViewById(R.id.recycle_view);
        // The evening booking, added second, is the first row.
        View evening = row(orders, 2, 0);
        assertEquals("等待中", status(evening));
        tap(evening.findViewById(R.id.tv_access));
        // Each poll fetches the row again rather than reusing the view tapped above.
        waitFor(() -> "进行中".equals(status(row(orders, 2, 0))));
        // Row 1 is the morning booking.
        tap(row(orders, 2, 1).findViewById(R.id.tv_refuse));
        waitFor(() -> "已取消".equals(status(row(orders, 2, 1))));

        // order(0) is the evening order (added last) and order(1) the morning one.
        assertEquals("DO", order(0).get("status").getAsString());
        assertEquals("CANCEL", order(1).get("status").getAsString());
        // the refused booking's 50 yuan goes back to the booker's Y-account
        JsonObject wallet = new JsonParser().parse(call("yc.capital.account.get", "userId", "" + booker)).getAsJsonObject()
                .getAsJsonObject("CapitalAccountGetResponse").getAsJsonObject("capitalAccount");
        // The booker never recharged and both bookings were paid by WXPAY charges, so the whole
        // balance is the one refunded hour: 5000 fen.
        assertEquals(5000, wallet.get("balance").getAsInt());
    }

    @Test
    public void reviewsAFinishedTrystWhichThenShowsOnTheHomepage() {
        int me = signUp("13800000061", "pass123", "小明", 1);
        int y = smallY("13800000062", "小红");
        // A one-hour demand; the small Y signs it, the booker's charge is marked paid and the
        // booker confirms it, so the order center shows it finished.
        int demand = publishDemand(me, 1, 0);
        call("yc.demand.sign", "userId", "" + y, "demandId", "" + demand);
        String reply = call("yc.demand.get.charge", "userId", "" + me, "demandId", "" + demand, "trystUserId", "" + y, "channel", "WXPAY");
        server.chargePaid(chargeId(new JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("DemandGetChargeResponse").get("charge").getAsString()));
        call("yc.demand.cancel.or.confirm", "userId", "" + me, "demandId", "" + demand, "type", "1");

        HomeActivity home = logIn("13800000061", "pass123");
        tap(home.findViewById(R.id.rl_mine));
        tap(home.findViewById(R.id.rl_my_order));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        RecyclerView orders = (RecyclerView) center.findViewById(R.id.recycle_view);
        View done = row(orders, 1, 0);
        assertEquals("已完成", status(done));
        tap(done.findViewById(R.id.tv_comment));
        TrystCommentAddActivity review = next(TrystCommentAddActivity.class);
        type(review, R.id.et_comment, "很准时，聊得开心");
        tap(review.findViewById(R.id.tv_submit));
        // The review screen closes itself once the server accepts the comment; only then is the
        // comments table read.
        waitFor(review::isFinishing);
        assertEquals("很准时，聊得开心", newest("orderComments", "content"));
        // The comment button hides once the order is reviewed; the row is fetched again on each
        // poll.
        waitFor(() -> !row(orders, 1, 0).findViewById(R.id.tv_comment).isShown());

        choose(center, "历史订单");
        RecyclerView history = (RecyclerView) fragment(center, TrystOrderHistoryFragment.class).getView().findViewById(R.id.recycle_view);
        assertEquals("已完成", status(row(history, 1, 0)));
        center.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Ordering again opens the small Y's homepage.
        tap(row(orders, 1, 0).findViewById(R.id.tv_again_tryst));
        HomePageActivity page = next(HomePageActivity.class);
        waitFor(() -> menu(page) != null);
        // Tab index 2 brings up the fragment holding the reviews list.
        tabs(page.getWindow().getDecorView()).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reviews = (RecyclerView) fragment(page, HomePageTrystInfoFragment.class).getView().findViewById(R.id.recycle_view);
        assertEquals("很准时，聊得开心", text(row(reviews, 2, 1), R.id.tv_content));
    }

    /** The booker's other phone books the small Y for tomorrow at that time, an hour, and Ping++ reports it paid. */
    private static void book(int booker, int y, String hhmm) {
        // A one-hour booking at scene 1; its WXPAY charge is marked paid at once, so the Y sees a
        // paid order.
        String reply = call("yc.tryst.orders.add", "userId", "" + booker, "trystUserId", "" + y, "sceneId", "1",
                "startTime", tomorrowAt(hhmm), "duration", "1", "channel", "WXPAY");
        server.chargePaid(chargeId(new JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("TrystOrdersAddResponse").get("charge").getAsString()));
    }

    /**
     * Opens the Y's page directly with the id and name extras, and waits for the options menu,
     * since choose reads its items.
     */
    private static HomePageActivity homepage(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("id", id).putExtra("name", name);
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        waitFor(() -> menu(page) != null);
        return page;
    }

    private static Menu menu(Activity activity) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // An empty menu counts as not ready, so waiting for non-null waits for the items.
        return menu == null || menu.size() == 0 ? null : menu;
    }

    /** Picks the options-menu item with that title, as a person would. */
    private static void choose(Activity activity, String title) {
        // Callers must make sure the menu already has items; menu returns null while it has none.
        Menu menu = menu(activity);
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares by characters, so titles given as any CharSequence still
            // match.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
                // Runs the work the selection posted to the main thread before the test goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of that type in the manager's list; none is an assertion
        // failure.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A depth-first search in child order: returns the first TabLayout found, or null.
     */
    private static TabLayout tabs(View view) {
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabLayout found = tabs(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String status(View orderRow) {
        return text(orderRow, R.id.tv_status);
    }

    /**
     * The tests treat index 0 as the most recently added order.
     */
    private static JsonObject order(int newestFirst) {
        return server.dump("orders").getAsJsonArray().get(newestFirst).getAsJsonObject();
    }
}
