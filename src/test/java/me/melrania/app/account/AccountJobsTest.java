/*
 * Drives each account task through the app's real screens under Robolectric against the API
 * server: logging in, registering with an avatar and profile, resetting a forgotten password,
 * logging out, changing the password and the bound phone, starting again while logged in, and
 * refusing bad input. Accounts that already exist are made with signUp by direct server calls, so
 * only the steps under test go through the UI. Results are read from toasts, the shared
 * preferences, the server's own records and the intents the app records as started; next() opens
 * the activity of the last such intent. Replies from the server come back on later looper runs, so
 * waitFor polls until the awaited toast or state appears. The server and its accounts last for the
 * whole class, and each test uses its own phone numbers.
 */
package me.melrania.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;

import eu.janmuller.android.simplecropimage.CropImage;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.LoginActivity;
import me.melrania.app.ui.ModifyPasswordActivity;
import me.melrania.app.ui.PhoneBindActivity;
import me.melrania.app.ui.ProtocolActivity;
import me.melrania.app.ui.RegisterUserInfoActivity;
import me.melrania.app.ui.SetPasswordActivity;
import me.melrania.app.ui.SettingsActivity;
import me.melrania.app.util.SharedPreferencesUtils;

/** The account jobs, from the app's start, as a person does them. */
public class AccountJobsTest extends JobTest {

    /**
     * The singleton where the app keeps the login state read by the checks below.
     */
    private static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance();
    }

    @Test
    public void logsInFromMineTab() {
        // The account exists before the app starts; its id is what the app must later store under
        // "token".
        int id = signUp("13900000001", "secret_1", "小红", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.rl_mine);
        // Logged out, the 我的 tab asks for the login screen instead of showing its page.
        LoginActivity login = next(LoginActivity.class);

        type(login, R.id.et_phone, "13900000001");
        tap(login, R.id.tv_login);
        // An empty password is refused on the device: the toast is there right after the tap, with
        // no wait.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "secret_2");
        tap(login, R.id.tv_login);
        // A wrong password needs the server's reply, hence the wait; the screen stays open.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "secret_1");
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id, prefs().getInt("token"));
        assertEquals("13900000001", prefs().getString("phone"));
        assertEquals("小红", prefs().getString("userName"));
        assertEquals(2, prefs().getInt("userGender"));
        // The chat account name is "yc" followed by the user id.
        assertEquals("yc" + id, prefs().getString("hxUserName"));

        HomeActivity loggedIn = next(HomeActivity.class);
        // Advances the main looper two seconds so the chat login started by the home screen has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("yc" + id, EMChatManager.getInstance().getCurrentUser());
        tap(loggedIn, R.id.rl_mine);
        // Logged in, the same tab now moves the pager to its fourth page.
        assertEquals(3, ((ViewPager) loggedIn.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void registersWithAvatarAndEndsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        ContainerActivity register = next(ContainerActivity.class);
        assertEquals("注册", register.getTitle().toString());
        type(register, R.id.et_phone_num, "13900000002");
        tap(register, R.id.tv_get_valid_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        tap(register, R.id.tv_protocol);
        ProtocolActivity terms = next(ProtocolActivity.class);
        // The terms screen loads a web page.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("http"));

        // Reads the code the server generated, as the person would from the text message.
        type(register, R.id.et_valid_code, server.lastSmsCode("13900000002"));
        tap(register, R.id.btn_next);
        // started() only peeks, so the next() below still finds the recorded intent.
        waitFor(AccountJobsTest::started);
        SetPasswordActivity setPassword = next(SetPasswordActivity.class);
        assertEquals("设置密码", setPassword.getTitle().toString());
        type(setPassword, R.id.et_password, "pass-123");
        tap(setPassword, R.id.btn_next);
        // A hyphen breaks the password rule, which the device checks before any server call.
        assertEquals("亲,密码最少6位最多16位,且为数字或字母或下划线组合", ShadowToast.getTextOfLatestToast());
        type(setPassword, R.id.et_password, "pass_123");
        tap(setPassword, R.id.btn_next);
        waitFor(AccountJobsTest::started);
        int id = server.userId("13900000002");
        // Setting the password already logs the new account in.
        assertEquals(id, prefs().getInt("token"));

        RegisterUserInfoActivity info = next(RegisterUserInfoActivity.class);
        tap(info, R.id.into_melrania);
        // An avatar is required before the profile can be sent.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        tap(info, R.id.iv_select_avatar);
        // from the gallery: the camera's file:// output trips the host's media scan under Robolectric
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_picture).performClick();
        // The app asks for a document pick from the gallery.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        // An 80 by 60 PNG in the cache plays the picked picture.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the picked file makes the app start the crop screen, read from the next
        // recorded intent.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        // The crop screen really runs, and its result goes back to the profile screen.
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        type(info, R.id.et_nick_name, "小明");
        tap(info, R.id.layout_birthday);
        // Confirming the birthday popup without moving its wheels takes its default date.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("1990年01月01日", text(info, R.id.tv_birthday));
        tap(info, R.id.layout_gender);
        // The gender popup, also confirmed on its default, gives the gender 1 checked on the
        // server below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        tap(info, R.id.into_melrania);
        waitFor(AccountJobsTest::started);
        HomeActivity home = next(HomeActivity.class);
        tap(home, R.id.rl_mine);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());

        JsonObject user = server.user(id);
        assertEquals("小明", user.get("nickName").getAsString());
        assertEquals(1, user.get("gender").getAsInt());
        assertEquals("1990-01-01", user.get("birthday").getAsString());
        byte[] avatar = server.upload(user.get("headImageUrl").getAsString());
        // The uploaded avatar must equal the cropped file named by the crop intent's "image-path"
        // extra, not the picked picture.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(cropIntent.getStringExtra("image-path")).toPath()), avatar));
        logIn("13900000002", "pass_123");
        // The nickname stored at login comes from the server, so the profile really reached it.
        assertEquals("小明", prefs().getString("userName"));
    }

    @Test
    public void resetsForgottenPassword() {
        signUp("13900000003", "old_pass1", "小芳", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        ContainerActivity forgot = next(ContainerActivity.class);
        assertEquals("忘记密码", forgot.getTitle().toString());
        type(forgot, R.id.et_phone_num, "13900000003");
        tap(forgot, R.id.tv_get_valid_code);
        // Waits for the server to hold a code, not for a toast.
        waitFor(() -> server.lastSmsCode("13900000003") != null);
        type(forgot, R.id.et_valid_code, server.lastSmsCode("13900000003"));
        // 下一步 goes on once the code request has come back; until then a tap does nothing
        waitFor(() -> {
            // Tapped again on each poll until a screen starts, since early taps are ignored.
            tap(forgot, R.id.btn_next);
            return started();
        });
        SetPasswordActivity setPassword = next(SetPasswordActivity.class);
        // The same password screen, titled for the reset.
        assertEquals("忘记密码", setPassword.getTitle().toString());
        type(setPassword, R.id.et_password, "new_pass1");
        tap(setPassword, R.id.btn_next);
        waitFor(AccountJobsTest::started);

        LoginActivity again = next(LoginActivity.class);
        type(again, R.id.et_phone, "13900000003");
        // After the reset, the old password is refused and the new one is taken.
        type(again, R.id.et_password, "old_pass1");
        tap(again, R.id.tv_login);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(again, R.id.et_password, "new_pass1");
        tap(again, R.id.tv_login);
        waitFor(again::isFinishing);
    }

    @Test
    public void logsOutFromSettings() {
        // A second account, so a chat message from it exists before logout.
        int b = signUp("13900000014", "secret_b", "小红", 2);
        signUp("13900000004", "secret_4", "小李", 1);
        HomeActivity home = logIn("13900000004", "secret_4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EMChatManager.deliver("yc" + b, EMChatManager.getInstance().getCurrentUser(), "你好");
        SettingsActivity settings = openSettings(home);
        tap(settings, R.id.rl_exit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirming button is the negative one, labelled 确定.
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Logout clears the stored id and names.
        assertEquals(0, prefs().getInt("token"));
        assertEquals("", prefs().getString("hxUserName"));
        assertEquals("", prefs().getString("userName"));
        next(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
        // The stored chat connection flag is off.
        assertFalse(prefs().getBoolean("hxConnectionStatus"));
        // the app started again, logged out: the 消息 tab lists none of the chats
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(again, R.id.rl_msg);
        // settle, not waitFor, since the expected result is that nothing appears.
        settle();
        assertEquals(0, ((ListView) again.findViewById(R.id.lv_conversation)).getCount());
    }

    @Test
    public void changesPasswordWhileLoggedIn() {
        signUp("13900000005", "secret_5", "小王", 1);
        HomeActivity home = logIn("13900000005", "secret_5");
        SettingsActivity settings = openSettings(home);
        tap(settings, R.id.rl_modify_password);
        ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "secret_x");
        type(modify, R.id.et_new_password, "secret_6");
        type(modify, R.id.et_confirm_password, "secret_7");
        tap(modify, R.id.tv_submit);
        // The mismatch is caught on the device, at once.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_confirm_password, "secret_6");
        tap(modify, R.id.tv_submit);
        // The old password is checked by the server, hence the wait.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.et_old_password, "secret_5");
        tap(modify, R.id.tv_submit);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // logIn waits for the login screen to finish, so this proves the new password works.
        logIn("13900000005", "secret_6");
    }

    @Test
    public void changesBoundPhone() {
        int id = signUp("13900000006", "secret_6", "小张", 2);
        HomeActivity home = logIn("13900000006", "secret_6");
        SettingsActivity settings = openSettings(home);
        tap(settings, R.id.rl_modify_phone);
        PhoneBindActivity bind = next(PhoneBindActivity.class);
        // The old phone is shown masked, with only the first three and last four digits.
        assertEquals("139****0006", text(bind, R.id.tv_old_phone));
        type(bind, R.id.et_password, "secret_6");
        type(bind, R.id.et_new_phone, "13700000006");
        tap(bind, R.id.tv_get_valid_code);
        waitFor(() -> "验证码获取成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_valid_code, wrongCode("13700000006"));
        // Submit on this screen is a menu item, clicked through Robolectric's shadow.
        shadowOf(bind).clickMenuItem(R.id.menu_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_valid_code, server.lastSmsCode("13700000006"));
        shadowOf(bind).clickMenuItem(R.id.menu_submit);
        waitFor(bind::isFinishing);
        assertEquals("13700000006", prefs().getString("phone"));
        // The new phone is both stored on the device and saved on the server.
        assertEquals("13700000006", server.user(id).get("phone").getAsString());
        logIn("13700000006", "secret_6");
    }

    @Test
    public void startsLoggedInWithChatPushAndDemandCheck() {
        int id = signUp("13900000007", "secret_7", "小周", 2);
        logIn("13900000007", "secret_7");
        // Drops the chat login so the restarted app must log in again by itself.
        EMChatManager.getInstance().logout();
        // the app started again later, by the launcher; the system then reports the network
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Advances six seconds of looper time for the work the home screen schedules at start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> server.pushId(id) != null);
        // The push registration id reached the server for this user.
        assertEquals(JPushInterface.getRegistrationID(home), server.pushId(id));
        assertEquals("yc" + id, EMChatManager.getInstance().getCurrentUser());
        assertTrue(prefs().getBoolean("no_demand"));
    }

    @Test
    public void registerRefusesShortOrTakenPhoneAndWrongCode() {
        signUp("13900000008", "secret_8", "小陈", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        ContainerActivity register = next(ContainerActivity.class);
        // Ten digits are refused on the device, at once.
        type(register, R.id.et_phone_num, "1390000000");
        tap(register, R.id.tv_get_valid_code);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone_num, "13900000008");
        tap(register, R.id.tv_get_valid_code);
        // A phone that already has an account is refused by the server.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_phone_num, "13900000009");
        tap(register, R.id.tv_get_valid_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_valid_code, wrongCode("13900000009"));
        tap(register, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen started and no account was made.
        assertFalse(started());
        assertEquals(0, server.userId("13900000009"));
    }

    @Test
    public void resetRefusesWrongCodeAndKeepsOldPassword() {
        signUp("13900000010", "old_pass0", "小赵", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        ContainerActivity forgot = next(ContainerActivity.class);
        type(forgot, R.id.et_phone_num, "13900000010");
        tap(forgot, R.id.tv_get_valid_code);
        waitFor(() -> server.lastSmsCode("13900000010") != null);
        type(forgot, R.id.et_valid_code, wrongCode("13900000010"));
        // A wrong code still passes the first screen; it is judged only when the new password is
        // sent.
        waitFor(() -> {
            tap(forgot, R.id.btn_next);
            return started();
        });
        SetPasswordActivity setPassword = next(SetPasswordActivity.class);
        type(setPassword, R.id.et_password, "new_pass0");
        tap(setPassword, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code is refused, nothing starts, and the old password below still logs in.
        assertFalse(started());
        logIn("13900000010", "old_pass0");
    }

    @Test
    public void theCodeButtonComesBackWhenTheScreenIsLeftDuringItsCountdown() {
        signUp("13900000011", "secret_11", "小钱", 1);
        String[] phones = {"13900000012", "13900000011"};
        int[] links = {R.id.tv_register, R.id.tv_forget_password};
        // The same countdown check on the register screen and on the forgotten-password screen.
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(login, links[i]);
            ActivityController<ContainerActivity> screen = nextController(ContainerActivity.class);
            type(screen.get(), R.id.et_phone_num, phones[i]);
            tap(screen.get(), R.id.tv_get_valid_code);
            // After a code request the button shows a countdown.
            assertTrue(text(screen.get(), R.id.tv_get_valid_code).endsWith("s后重试"));
            // the person reads the message in another app and comes back after the minute
            screen.pause().stop();
            // Sixty-one seconds pass while the screen is stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            screen.restart().resume();
            // Back on screen, the button shows its caption again and can be tapped.
            assertEquals("获取验证码", text(screen.get(), R.id.tv_get_valid_code));
            assertTrue(screen.get().findViewById(R.id.tv_get_valid_code).isClickable());
        }
    }

    /** A six-digit code other than the one the server sent. */
    private static String wrongCode(String phone) {
        // Uses ones if the server's code happens to be all zeros.
        return "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000";
    }

    private static SettingsActivity openSettings(HomeActivity home) {
        tap(home, R.id.rl_mine);
        tap(home, R.id.rl_seetings);
        return next(SettingsActivity.class);
    }

    private static boolean started() {
        // Peeks without taking the intent, so a later next() or nextController still finds it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
