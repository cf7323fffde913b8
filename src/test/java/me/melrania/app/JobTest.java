package me.melrania.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import me.melrania.app.fragment.PersonCenterFragment;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.LoginActivity;
import standin.ApiServer;

/**
 * Base of the job tests: a fresh stand-in server for each test class, reached as the JVM's proxy,
 * and the steps a person takes before the job itself (an account, logging in) and in it (a tap, reading a screen, 我的).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start().useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ButterKnife's click listeners wait for a runnable that Robolectric drops at the end of the previous test. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void resetStandIns() {
        ReflectionHelpers.setStaticField(org.simple.eventbus.EventBus.class, "sDefault", null);
        EMChatManager.getInstance().logout();
        PaymentActivity.answerPaidForTest(false);
    }

    /** Runs the main looper until the condition holds, letting the app's calls to the server come back (30 s at most). */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(20);
        }
    }

    /** Runs the main looper for a while, for calls whose effect is that nothing changes. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Someone else registers on their own phone: the server's register methods, called as another client would. Returns the user id. */
    protected static int signUp(String phone, String password, String nickName, int gender) {
        call("yc.user.register.get.sms.code", "phone", phone);
        call("yc.user.register", "phone", phone, "password", password, "smsCode", server.lastSmsCode(phone));
        int id = server.userId(phone);
        call("yc.user.register.modify.info", "userId", String.valueOf(id), "nickName", nickName, "gender", String.valueOf(gender));
        return id;
    }

    /** One call to the API stand-in as another client would make it; returns the reply's JSON. */
    protected static String call(String method, String... keyValues) {
        try {
            StringBuilder url = new StringBuilder(BuildConfig.API_HOST + "/rest?method=" + method);
            for (int i = 0; i < keyValues.length; i += 2) {
                url.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            try (InputStream in = c.getInputStream(); java.util.Scanner all = new java.util.Scanner(in, "UTF-8")) {
                return all.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen, as a person would, and returns the home screen it opens. */
    protected static HomeActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners ignore a second tap until it has). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps 我的 on the home screen and returns the tab's view once it has loaded. */
    protected static View openMine(HomeActivity home) {
        home.findViewById(R.id.rl_mine).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment) {
                View v = f.getView();
                waitFor(() -> text(v, R.id.tv_nick_name).length() > 0);
                return v;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Opens the activity the app last started, as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** The same, with the host's hold on the activity's life (to pause, leave or recreate it). */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }
}
