package me.melrania.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

import me.melrania.app.JobTest;
import me.melrania.app.bean.User;
import me.melrania.app.bean.UserLogin;
import me.melrania.app.bean.UserRegister;
import me.melrania.app.bean.UserRegisterCheckCode;
import me.melrania.app.bean.UserRegisterGetSmsCode;
import me.melrania.app.controller.LoginController;
import me.melrania.app.controller.RegisterValidCodeController;
import me.melrania.app.controller.UserRegisterCheckCodeController;
import me.melrania.app.controller.UserRegisterController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.sdk.BaseApiUtil;

/** The core the screens stand on: the account controllers against the stand-in, the parsed beans, the sign rule. */
public class ApiCoreTest extends JobTest {

    /** Collects what a controller hands its callback. */
    static class Reply<T> implements ApiCallBack<T> {
        T body;
        String fail;

        @Override
        public void onSuccess(T t) {
            body = t;
        }

        @Override
        public void onFail(String error) {
            fail = error;
        }

        T await() {
            waitFor(() -> body != null || fail != null);
            assertNull(fail);
            return body;
        }
    }

    @Test
    public void registersAndLogsInThroughTheControllers() {
        String phone = "13800000001";
        Reply<UserRegisterGetSmsCode> sms = new Reply<>();
        RegisterValidCodeController smsController = new RegisterValidCodeController();
        smsController.setApiCallBack(sms);
        smsController.setParams(phone);
        assertTrue(sms.await().userRegisterGetSmsCodeResponse.isSuccess);
        String code = server.lastSmsCode(phone);

        Reply<UserRegisterCheckCode> check = new Reply<>();
        UserRegisterCheckCodeController checkController = new UserRegisterCheckCodeController();
        checkController.setApiCallBack(check);
        checkController.setParams(phone, code, "");
        assertTrue(check.await().userRegisterCheckCodeResponse.isSuccess);

        Reply<UserRegister> register = new Reply<>();
        UserRegisterController registerController = new UserRegisterController();
        registerController.setApiCallBack(register);
        registerController.setParams(phone, code, "", "pass_123");
        User registered = register.await().userRegisterResponse.user;
        assertEquals(server.userId(phone), registered.id);
        assertNotNull(registered.hxUsername);

        Reply<UserLogin> login = new Reply<>();
        LoginController loginController = new LoginController();
        loginController.setApiCallBack(login);
        loginController.setParam(phone, "pass_123");
        User user = login.await().userLoginResponse.user;
        assertEquals(registered.id, user.id);
        assertEquals(phone, user.phone);
        assertEquals(registered.hxUsername, user.hxUsername);
        assertNotNull(user.hxPassword);

        Reply<UserLogin> wrong = new Reply<>();
        LoginController wrongController = new LoginController();
        wrongController.setApiCallBack(wrong);
        wrongController.setParam(phone, "pass_124");
        UserLogin refused = wrong.await();
        assertNull(refused.userLoginResponse);
        assertEquals("手机号或密码错误", refused.errorResponse.subMsg);
    }

    @Test
    public void signIsUpperMd5OfSecretSortedNonEmptyPairsSecret() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "yc.user.login");
        params.put("phone", "13800000001");
        params.put("appKey", "k1");
        params.put("v", 0.3);
        params.put("empty", "");
        params.put("none", null);
        String expected = md5("secret" + "appKeyk1" + "methodyc.user.login" + "phone13800000001" + "v0.3" + "secret");
        assertEquals(expected, BaseApiUtil.signTopRequestNew(params, "secret", false));
        // no secret: nothing around the pairs
        assertEquals(md5("appKeyk1methodyc.user.loginphone13800000001v0.3"), BaseApiUtil.signTopRequestNew(params, null, false));
        // the order of the keys is by name, not by insertion
        HashMap<String, Object> ab = new java.util.LinkedHashMap<>();
        ab.put("b", "2");
        ab.put("a", "1");
        assertEquals(md5("sa1b2s"), BaseApiUtil.signTopRequestNew(ab, "s", false));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }
}
