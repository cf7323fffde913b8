/*
 * Tests the wallet screens reached from 我的: the balance overview, recharging the Y account, the
 * filtered account details and buying happy beans. The server keeps amounts in hundredths of a
 * yuan, and screens show them in yuan with two decimals; for example, recharged(me, 1234) shows
 * 12.34. A payment the test has not marked as paid ends with 已取消支付, and
 * PaymentActivity.answerPaidForTest(true) makes the later ones succeed. So each payment test first
 * checks that a cancelled payment changes nothing, then pays. Screens opened earlier stay alive
 * and must update after a payment.
 */
package me.melrania.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.melrania.app.R;
import me.melrania.app.adapter.AccountDetailListAdapter;
import me.melrania.app.ui.AccountDetailActivity;
import me.melrania.app.ui.AccountRechargeActivity;
import me.melrania.app.ui.HappyBeanActivity;
import me.melrania.app.ui.MelraniaAccountActivity;
import me.melrania.app.ui.MyAccountActivity;

public class WalletTest extends WalletJobTest {

    @Test
    public void overviewShowsTheWalletInYuan() {
        int me = signUp("13900000001", "secret1", "小王", 1);
        recharged(me, 1234);
        View mine = openMine(logIn("13900000001", "secret1"));
        // 1234 hundredths show as 12.34 on 我的 and as 12.34元 in the account overview.
        assertEquals("12.34", text(mine, R.id.tv_balance));

        tap(mine.findViewById(R.id.rl_my_account));
        MyAccountActivity account = next(MyAccountActivity.class);
        assertEquals("我的账户", account.getTitle());
        assertEquals("12.34元", text(account, R.id.tv_balance));
        assertEquals("0豆", text(account, R.id.tv_happy_bean));
        assertEquals("0张优惠券", text(account, R.id.tv_coupon_num));
    }

    @Test
    public void rechargeTheYAccountUnpaidThenPaid() {
        int me = signUp("13900000002", "secret1", "小李", 1);
        View mine = openMine(logIn("13900000002", "secret1"));
        tap(mine.findViewById(R.id.rl_my_account));
        MyAccountActivity account = next(MyAccountActivity.class);
        // The Y account is opened from 我的 while the account overview stays open, so both can be
        // checked after paying.
        tap(mine.findViewById(R.id.tv_income));
        MelraniaAccountActivity y = next(MelraniaAccountActivity.class);
        // With a zero balance the withdraw button is disabled, and that state is waited for as the
        // sign that the screen has loaded.
        waitFor(() -> !y.findViewById(R.id.tv_withdrawals).isEnabled());
        assertEquals("0.00", text(y, R.id.tv_balance));
        tap(y, R.id.tv_recharge);
        AccountRechargeActivity recharge = next(AccountRechargeActivity.class);
        assertEquals("当前余额：0.00元", text(recharge, R.id.tv_balance));
        type(recharge, R.id.et_amount, "12.5");

        tap(recharge, R.id.tv_recharge);
        pay(recharge);
        // A cancelled payment shows the toast, keeps the recharge screen open and leaves the
        // balance at 0.
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        assertEquals(0, balance(me));

        PaymentActivity.answerPaidForTest(true);
        tap(recharge, R.id.tv_recharge);
        pay(recharge);
        assertTrue(recharge.isFinishing());
        // 12.5 yuan is stored as 1250 and shown as 12.50, on the Y account at once and on 我的 once
        // it refreshes.
        assertEquals(1250, balance(me));
        assertEquals("12.50", text(y, R.id.tv_balance));
        waitFor(() -> "12.50".equals(text(mine, R.id.tv_balance)));

        // a second recharge adds to the first
        tap(y, R.id.tv_recharge);
        AccountRechargeActivity again = next(AccountRechargeActivity.class);
        type(again, R.id.et_amount, "1");
        tap(again, R.id.tv_recharge);
        pay(again);
        // One more yuan makes 1350, shown as 13.50 on both the Y account and the account overview.
        assertEquals("13.50", text(y, R.id.tv_balance));
        assertEquals("13.50元", text(account, R.id.tv_balance));
    }

    @Test
    public void accountDetailsFilteredByType() {
        int me = signUp("13900000003", "secret1", "小张", 2);
        recharged(me, 1250);
        call("yc.capital.account.info.add", "userId", String.valueOf(me), "name", "张三", "aliPayAccount", "zs@example.com",
                "safetyCode", "123456", "reSafetyCode", "123456", "phone", "13900000003");
        // Withdrawing 200 hundredths gives a second ledger entry of -2.00元 next to the recharge of
        // +12.50元.
        call("yc.withdraw.apply", "userId", String.valueOf(me), "amount", "200", "safetyCode", "123456");
        View mine = openMine(logIn("13900000003", "secret1"));
        tap(mine.findViewById(R.id.tv_income));
        MelraniaAccountActivity y = next(MelraniaAccountActivity.class);
        waitFor(() -> text(y, R.id.tv_balance).length() > 0 && y.findViewById(R.id.tv_withdrawals).isEnabled()); // loaded
        shadowOf(y).clickMenuItem(R.id.menu_settings);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_details));
        AccountDetailActivity details = next(AccountDetailActivity.class);
        RecyclerView list = (RecyclerView) details.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Per filter: income has one row of +12.50; withdrawal has one row of -2.00; all has two
        // rows, with the later withdrawal on top.
        int[] filters = {R.id.tv_type1, R.id.tv_type3, R.id.tv_type0}; // 收入, 提现, 全部
        int[] rows = {1, 1, 2};
        String[] newest = {"+12.50元", "-2.00元", "-2.00元"};
        for (int i = 0; i < filters.length; i++) {
            shadowOf(details).clickMenuItem(R.id.menu_detail_shaixuan);
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(filters[i]));
            int count = rows[i];
            String amount = newest[i];
            // The adapter count, the laid-out children and the first row's amount must all agree,
            // so the list has been redrawn with the filtered data.
            waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count
                    && amount.equals(text(list.getChildAt(0), R.id.tv_amount)));
        }
        // an afternoon entry shows its 24-hour time
        ((AccountDetailListAdapter) list.getAdapter()).mDataList.get(0).createTime = "2026-01-05 13:05:00";
        list.getAdapter().notifyItemChanged(0);
        waitFor(() -> "2026年01月05日13:05".equals(text(list.getChildAt(0), R.id.tv_create_time)));
    }

    @Test
    public void buysHappyBeansUnpaidThenPaid() {
        int me = signUp("13900000004", "secret1", "小赵", 2);
        View mine = openMine(logIn("13900000004", "secret1"));
        tap(mine.findViewById(R.id.rl_my_account));
        MyAccountActivity account = next(MyAccountActivity.class);
        tap(account, R.id.rl_happy_bean);
        HappyBeanActivity beans = next(HappyBeanActivity.class);
        RecyclerView tiers = (RecyclerView) beans.findViewById(R.id.recycle_view);
        // The three tiers load with the first selected at 支付6.00元; tapping the second changes the
        // price to 30.00元.
        waitFor(() -> tiers.getChildCount() == 3);
        assertEquals("支付6.00元", text(beans, R.id.tv_pay_price));
        tap(tiers.getChildAt(1));
        assertEquals("支付30.00元", text(beans, R.id.tv_pay_price));
        tap(beans, R.id.rl_zhifubao);

        tap(beans, R.id.tv_pay_price);
        pay(beans);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        // A cancelled payment leaves the bean count at 0豆.
        assertEquals("0豆", text(beans, R.id.tv_happy_bean));

        PaymentActivity.answerPaidForTest(true);
        tap(beans, R.id.tv_pay_price);
        pay(beans);
        assertEquals("3300豆", text(beans, R.id.tv_happy_bean));
        assertEquals("3300豆", text(account, R.id.tv_happy_bean));
        // After the paid purchase, 3300豆 shows on the beans screen and in the account overview,
        // and 3300 shows on 我的.
        waitFor(() -> "3300".equals(text(mine, R.id.tv_beans_num)));
    }
}
