/*
 * Checks that a coupon earned by inviting a friend shows from two places, the 我的 tab and the
 * wallet screen. In the list opened from either place, tapping the coupon only views it: the list
 * screen stays open. From the list, the help menu item opens the coupon help page in a web view,
 * with its own title.
 */
package me.melrania.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import me.melrania.app.R;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.ui.MyAccountActivity;
import me.melrania.app.ui.ProtocolActivity;

public class CouponTest extends WalletJobTest {

    /** Signs up someone, and a friend registers with their invite code, which earns them a 10 yuan coupon. */
    private static int invitedAFriend(String phone, String friend) {
        int me = signUp(phone, "secret1", "小吴", 1);
        // The friend must ask for an SMS code first; lastSmsCode reads the code the server sent to
        // that phone.
        call("yc.user.register.get.sms.code", "phone", friend);
        call("yc.user.register", "phone", friend, "password", "secret2", "smsCode", server.lastSmsCode(friend), "referee", String.valueOf(me));
        return me;
    }

    private static RecyclerView shown(CouponListActivity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view);
        // Waits until exactly one coupon row is laid out, so callers can take child 0.
        waitFor(() -> rows.getChildCount() == 1);
        return rows;
    }

    @Test
    public void couponsAreViewOnlyFromMineAndTheWallet() {
        invitedAFriend("13900000021", "13900000022");
        View mine = openMine(logIn("13900000021", "secret1"));
        assertEquals("1", text(mine, R.id.tv_coupon_num));
        tap(mine.findViewById(R.id.tv_coupon));
        CouponListActivity list = next(CouponListActivity.class);
        assertEquals("我的优惠券", list.getTitle());
        tap(shown(list).getChildAt(0));
        // Unlike the list opened from a booking page, where tapping a coupon applies it, this list
        // is not finishing.
        assertFalse(list.isFinishing());

        shadowOf(list).clickMenuItem(R.id.menu_coupon_help);
        ProtocolActivity help = next(ProtocolActivity.class);
        assertEquals("优惠券帮助", ((Toolbar) help.findViewById(R.id.toolbar)).getTitle());
        assertEquals("http://www.app.example/user_agreement/coupon_help.html",
                shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(mine.findViewById(R.id.rl_my_account));
        MyAccountActivity account = next(MyAccountActivity.class);
        // The wallet screen shows the same single coupon, worded as 1张优惠券.
        assertEquals("1张优惠券", text(account, R.id.tv_coupon_num));
        tap(account, R.id.rl_coupon_key);
        CouponListActivity fromWallet = next(CouponListActivity.class);
        tap(shown(fromWallet).getChildAt(0));
        assertFalse(fromWallet.isFinishing());
    }
}
