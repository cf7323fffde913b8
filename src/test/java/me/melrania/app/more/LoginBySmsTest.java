/*
 * One test of SMS login on the login screen. An unregistered phone gets a toast; a registered one
 * gets a password texted by the test server. Entering that password logs in and stores the user's
 * id under "token".
 */
package me.melrania.app.more;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.LoginActivity;
import me.melrania.app.util.SharedPreferencesUtils;

/** Logging in with the password the server sends by SMS (ValidCodeController, yc.get.login.password). */
public class LoginBySmsTest extends JobTest {

    @Test
    public void logsInWithTheTextedPassword() {
        int id = signUp("13900000031", "secret_1", "小青", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.rl_mine);
        LoginActivity login = next(LoginActivity.class);

        // This phone was never signed up.
        type(login, R.id.et_phone, "13900000039");
        tap(login, R.id.tv_get_valid_code);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_phone, "13900000031");
        tap(login, R.id.tv_get_valid_code);
        waitFor(() -> "登录密码已通过短信发送".equals(ShadowToast.getTextOfLatestToast()));
        // The password is whatever the server last texted to this phone.
        type(login, R.id.et_password, server.lastSmsCode("13900000031"));
        tap(login, R.id.tv_login);
        // A successful login closes the login screen.
        waitFor(login::isFinishing);
        assertEquals(id, SharedPreferencesUtils.getInstance().getInt("token"));
    }
}
