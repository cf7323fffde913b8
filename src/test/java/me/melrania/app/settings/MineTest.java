/*
 * Tests the 我的 tab and the screens under it against the test server: the header figures, the
 * screen each row opens, the settings screen and its cache clearing, the block list, and inviting
 * a friend. Each test signs up its own phone number. Server state is prepared with call() on the
 * API names the app uses, or with server helpers such as chargePaid, and read back through call or
 * server.dump after the UI has acted.
 */
package me.melrania.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.melrania.app.R;
import me.melrania.app.ui.BlockListActivity;
import me.melrania.app.ui.CouponListActivity;
import me.melrania.app.ui.HappyBeanActivity;
import me.melrania.app.ui.HelperActivity;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.MelraniaAccountActivity;
import me.melrania.app.ui.ModifyPasswordActivity;
import me.melrania.app.ui.MyAccountActivity;
import me.melrania.app.ui.MyDynamicActivity;
import me.melrania.app.ui.OrderCenterActivity;
import me.melrania.app.ui.PhoneBindActivity;
import me.melrania.app.ui.SettingsActivity;
import me.melrania.app.ui.SmallyProtocolActivity;
import me.melrania.app.ui.TellFriendsActivity;

public class MineTest extends MineJobTest {

    @Test
    public void mineShowsMeAndOpensEachRow() {
        int me = signUp("13900000011", "secret1", "小周", 2);
        // A charge of 1250 is requested through the API; the response holds the charge as a JSON
        // string inside CapitalAccountChargeGetResponse, so it is parsed a second time to get its
        // id.
        String charge = new JsonParser().parse(call("yc.capital.account.charge.get", "userId", String.valueOf(me), "amount", "1250", "channel", "ALIPAY"))
                .getAsJsonObject().getAsJsonObject("CapitalAccountChargeGetResponse").get("charge").getAsString();
        // Marking the charge paid credits the balance: 1250 in fen shows as 12.50 below.
        server.chargePaid(new JsonParser().parse(charge).getAsJsonObject().get("id").getAsString());
        View mine = openMine(logIn("13900000011", "secret1"));
        assertEquals("小周", text(mine, R.id.tv_nick_name));
        // The number shown is the user id itself.
        assertEquals(String.valueOf(me), text(mine, R.id.tv_melrania_num));
        assertEquals("12.50", text(mine, R.id.tv_balance));
        assertEquals("0", text(mine, R.id.tv_beans_num));
        assertEquals("0", text(mine, R.id.tv_coupon_num));
        // Not yet a small Y, so the row offers to apply.
        assertEquals("申请小Y", text(mine, R.id.tv_small_y));

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // keep the same length and order.
        int[] rows = {R.id.rl_my_info, R.id.rl_my_account, R.id.tv_income, R.id.tv_beans, R.id.tv_coupon, R.id.rl_my_dynamic,
                R.id.rl_my_order, R.id.rl_apply_smally, R.id.rl_tell_friend, R.id.rl_seetings, R.id.rl_help};
        Class<?>[] screens = {HomePageActivity.class, MyAccountActivity.class, MelraniaAccountActivity.class, HappyBeanActivity.class,
                CouponListActivity.class, MyDynamicActivity.class, OrderCenterActivity.class, SmallyProtocolActivity.class,
                TellFriendsActivity.class, SettingsActivity.class, HelperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            mine.findViewById(rows[i]).performClick();
            // Started intents are popped one per call, so each click's intent is read exactly
            // once; Robolectric does not create the started activity.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The profile screen gets the user id as extra id; the account screen gets the balance
            // as data in fen, 1250 for 12.50.
            if (i == 0) assertEquals(me, opened.getIntExtra("id", 0));
            if (i == 1) assertEquals(1250, opened.getIntExtra("data", 0));
        }
    }

    @Test
    public void settingsRowsOpenTheirScreensAndTheCacheIsCleared() throws Exception {
        signUp("13900000021", "secret1", "小郑", 1);
        // A 3 MiB file of zeros: 3 * 1024 * 1024 bytes shows as 3.00MB, so the size is counted in
        // units of 1024 * 1024.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingsActivity settings = openFromMine("13900000021", "secret1", R.id.rl_seetings, SettingsActivity.class);
        assertEquals("设置", settings.getTitle().toString());
        // These rows only start their screens; next() checks the type of each started activity.
        settings.findViewById(R.id.rl_modify_phone).performClick();
        next(PhoneBindActivity.class);
        settings.findViewById(R.id.rl_modify_password).performClick();
        next(ModifyPasswordActivity.class);
        settings.findViewById(R.id.rl_black_list).performClick();
        next(BlockListActivity.class);
        assertEquals("3.00MB", text(settings, R.id.tv_cache));

        // The negative button of the confirm dialog must leave the file in place; only the
        // positive one deletes it and resets the figure to 0.00MB.
        settings.findViewById(R.id.rl_clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(cached.exists());
        settings.findViewById(R.id.rl_clear_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(cached.exists());
        assertEquals("0.00MB", text(settings, R.id.tv_cache));
    }

    @Test
    public void blockedUsersAreListedAndOneIsUnblocked() {
        // Three blocks are added in the order first, second, third.
        int me = signUp("13900000031", "secret1", "小钱", 1);
        int first = signUp("13900000032", "secret1", "小孙", 2);
        int second = signUp("13900000033", "secret1", "小李", 2);
        int third = signUp("13900000034", "secret1", "小周", 2);
        call("yc.block.add", "userId", String.valueOf(me), "targetUserId", String.valueOf(first));
        call("yc.block.add", "userId", String.valueOf(me), "targetUserId", String.valueOf(second));
        call("yc.block.add", "userId", String.valueOf(me), "targetUserId", String.valueOf(third));

        SettingsActivity settings = openFromMine("13900000031", "secret1", R.id.rl_seetings, SettingsActivity.class);
        settings.findViewById(R.id.rl_black_list).performClick();
        BlockListActivity blocks = next(BlockListActivity.class);
        assertEquals("黑名单", blocks.getTitle().toString());
        ListView list = (ListView) blocks.findViewById(R.id.recycle_view);
        // The newest block heads the list, so second (小李) sits at row 1 and first (小孙) at row 2.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("小李", text(list.getChildAt(1), R.id.tv_nick_name));
        assertEquals("小孙", text(list.getChildAt(2), R.id.tv_nick_name));

        // Deleting the bottom row, 小孙, must remove it from the list and on the server, which then
        // still holds second but not first.
        list.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("移出黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小李", text(list.getChildAt(1), R.id.tv_nick_name));
        String held = call("yc.block.get.list", "userId", String.valueOf(me));
        assertTrue(held.contains("\"id\":" + second));
        assertFalse(held.contains("\"id\":" + first));

        // two deletes before either reply each remove their own row
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Both clicks go out before any reply, so the rows are still at positions 0 and 1 when
        // tapped; the list must end empty and second must be gone on the server.
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertFalse(call("yc.block.get.list", "userId", String.valueOf(me)).contains("\"id\":" + second));
    }

    @Test
    public void invitesAFriendWithTheSharedLink() {
        int me = signUp("13900000041", "secret1", "小冯", 2);
        TellFriendsActivity tell = openFromMine("13900000041", "secret1", R.id.rl_tell_friend, TellFriendsActivity.class);
        // The invite count arrives asynchronously; waiting for non-empty text keeps the assertion
        // off the blank view.
        waitFor(() -> text(tell, R.id.tv_num).length() > 0);
        assertEquals("0", text(tell, R.id.tv_num));

        shadowOf(tell).clickMenuItem(R.id.menu_share);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The share sheet hides its report item here; INVISIBLE keeps its space in the layout,
        // unlike GONE.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.ll_share_jubao).getVisibility());
        sheet.findViewById(R.id.ll_share_wx).performClick();
        waitFor(() -> "WEIXIN分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The invite code is the last path segment of the shared link.
        String link = ShareAction.lastSharedUrl();
        assertTrue(link, link.startsWith("http://share.app.example/invite/"));

        // the friend opens the link and registers with the code in it
        String code = link.substring(link.lastIndexOf('/') + 1);
        call("yc.user.register.get.sms.code", "phone", "13900000042");
        // Registering with referee set to that code counts the friend as invited by this user.
        call("yc.user.register", "phone", "13900000042", "password", "secret1", "referee", code,
                "smsCode", server.lastSmsCode("13900000042"));
        // A freshly built screen loads the figures again: one invite and the 10元 coupon reward.
        TellFriendsActivity again = Robolectric.buildActivity(TellFriendsActivity.class).setup().get();
        waitFor(() -> "1".equals(text(again, R.id.tv_num)));
        assertEquals("10元优惠券", text(again, R.id.tv_reward));
    }
}
