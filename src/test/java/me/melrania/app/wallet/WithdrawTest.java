/*
 * Tests setting the account that withdrawals go to, and withdrawing from the Y account. The
 * setting screen opens either from the Y account's settings menu or, when no account is set yet,
 * from the withdraw button, which leads there first and then on to the apply screen. fillIn types
 * the same details with two safety codes and submits, and aliPayAccount asks the server whether
 * they were stored. Withdrawing asks for the safety code in a dialog, and a wrong code leaves the
 * balance untouched.
 */
package me.melrania.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.melrania.app.R;
import me.melrania.app.ui.MelraniaAccountActivity;
import me.melrania.app.ui.WithDrawSettingActivity;
import me.melrania.app.ui.WithdrawApplyActivity;
import me.melrania.app.ui.WithdrawApplySuccessActivity;

public class WithdrawTest extends WalletJobTest {

    private static MelraniaAccountActivity openYAccount(View mine) {
        tap(mine.findViewById(R.id.tv_income));
        return next(MelraniaAccountActivity.class);
    }

    private static void fillIn(WithDrawSettingActivity setting, String code, String again) {
        type(setting, R.id.et_account, "chen@example.com");
        type(setting, R.id.et_name, "陈晨");
        type(setting, R.id.et_phone_num, "13900000011");
        type(setting, R.id.et_safety_code, code);
        type(setting, R.id.et_safety_code_confirm, again);
        shadowOf(setting).clickMenuItem(R.id.menu_submit);
    }

    private static String aliPayAccount(int userId) {
        // The server reply is only searched for the address fillIn types, so this returns that
        // address or null.
        return call("yc.capital.account.get", "userId", String.valueOf(userId)).contains("chen@example.com") ? "chen@example.com" : null;
    }

    private static void enterSafetyCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_safety_code)).setText(code);
    }

    @Test
    public void setsTheAccountFromTheMenuThenShowsItReadOnly() {
        int me = signUp("13900000011", "secret1", "小陈", 1);
        MelraniaAccountActivity y = openYAccount(openMine(logIn("13900000011", "secret1")));
        waitFor(() -> !y.findViewById(R.id.tv_withdrawals).isEnabled()); // loaded: nothing to withdraw
        shadowOf(y).clickMenuItem(R.id.menu_settings);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_recharge_setting));
        WithDrawSettingActivity setting = next(WithDrawSettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_safety_code).getVisibility());

        // The two codes differ in their last digit, so nothing may be stored.
        fillIn(setting, "135790", "135791");
        settle();
        assertNull(aliPayAccount(me));

        fillIn(setting, "135790", "135790");
        // The account is stored at once, but the screen stays open until 1.5 s of main-looper time
        // has passed.
        waitFor(() -> "提现设置成功,1.5秒后自动退出界面".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("chen@example.com", aliPayAccount(me));
        assertFalse(setting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(setting.isFinishing());

        // Once set, the account is shown read-only: the account field is disabled, the safety-code
        // fields are gone and there is no submit item.
        settle(); // the Y-account reloads
        shadowOf(y).clickMenuItem(R.id.menu_settings);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_recharge_setting));
        WithDrawSettingActivity shown = next(WithDrawSettingActivity.class);
        assertEquals("chen@example.com", ((EditText) shown.findViewById(R.id.et_account)).getText().toString());
        assertEquals("陈晨", ((EditText) shown.findViewById(R.id.et_name)).getText().toString());
        assertFalse(shown.findViewById(R.id.et_account).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_safety_code).getVisibility());
        assertNull(((Toolbar) shown.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_submit));
    }

    @Test
    public void withdrawSetsTheAccountFirstAndRefusesAWrongSafetyCode() {
        int me = signUp("13900000012", "secret1", "小周", 2);
        recharged(me, 1000);
        View mine = openMine(logIn("13900000012", "secret1"));
        MelraniaAccountActivity y = openYAccount(mine);
        // 1000 hundredths have loaded and the withdraw button is enabled.
        waitFor(() -> text(y, R.id.tv_balance).length() > 0 && y.findViewById(R.id.tv_withdrawals).isEnabled()); // loaded
        // No account is set yet, so withdraw opens the setting screen first; finishing it leads to
        // the apply screen.
        tap(y, R.id.tv_withdrawals);
        WithDrawSettingActivity setting = next(WithDrawSettingActivity.class);
        fillIn(setting, "246802", "246802");
        waitFor(setting::isFinishing);
        WithdrawApplyActivity apply = next(WithdrawApplyActivity.class);
        // A lone "." counts as no amount.
        type(apply, R.id.et_price, ".");
        tap(apply, R.id.tv_with_draw);
        assertEquals("请输入您要提现的金额", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_price, "3.5");

        tap(apply, R.id.tv_with_draw);
        enterSafetyCode("111111");
        // A wrong code shows 安全码错误, keeps the screen open and leaves the balance at 1000.
        waitFor(() -> "安全码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        assertEquals(1000, balance(me));

        tap(apply, R.id.tv_with_draw);
        enterSafetyCode("246802");
        waitFor(apply::isFinishing);
        assertNotNull(next(WithdrawApplySuccessActivity.class));
        // 3.5 yuan is 350 hundredths, so 1000 becomes 650, shown as 6.50 on the Y account and on
        // 我的.
        assertEquals(650, balance(me));
        waitFor(() -> "6.50".equals(text(y, R.id.tv_balance)));
        waitFor(() -> "6.50".equals(text(mine, R.id.tv_balance)));
    }
}
