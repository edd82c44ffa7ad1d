/*
 * Drives the account screens under Robolectric against the stub server: registering, logging in by
 * password or through WeChat phone binding, switching user, renewing an expired login and
 * resetting or changing a password. Each test acts as a user would, typing into fields and
 * clicking, then waits for toasts, the account stored in Realm or the server's rows. Helpers from
 * AppTest supply typing, clicking and waiting; smsCode fetches a code the same way in every flow
 * that needs one.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.ReLoginEvent;
import com.fentevel.mall.modle.entry.SendType;
import com.fentevel.mall.modle.entry.User;
import com.fentevel.mall.module.account.ReLoginActivity;
import com.fentevel.mall.module.setting.BindPhoneActivity;
import com.fentevel.mall.module.setting.SetNewPassActivity;

import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {
    /**
     * Set by onReLogin while this test is registered on EventBus; only
     * expiredLoginIsRenewedByReLogin reads it.
     */
    private ReLoginEvent reLoginEvent;

    /** Logs in through the launcher's login screen. */
    static MainActivity login(String phone, String pass) {
        // Returns without waiting, so callers wait for a token or a toast themselves, unlike
        // loginAs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, phone);
        type(root, R.id.edit_pass, pass);
        click(root, R.id.login);
        return activity;
    }

    static String smsCode(View root) {
        click(root, R.id.send_code);
        // Strips every non-digit, so the code is whatever digits that toast holds.
        return waitForToast("验证码已发送").replaceAll("\\D", "");
    }

    @Test
    public void registerThenLoginReachesTheMainHost() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(top(activity), R.id.register);
        View root = top(activity);
        type(root, R.id.edit_phone, "13900000001");
        type(root, R.id.edit_code, smsCode(root));
        type(root, R.id.edit_pass, "abc123");
        // Checks that the filled form enables the register button before it is clicked.
        assertTrue(root.findViewById(R.id.register).isClickable());
        click(root, R.id.register);
        waitForToast("注册成功");
        // Registering leads back to a screen with the login button, checked here before reading
        // its fields.
        waitFor(() -> top(activity).findViewById(R.id.login) != null);
        assertEquals("13900000001", ((TextView) top(activity).findViewById(R.id.edit_phone)).getText().toString());
        // the phone is remembered, the password is not stored
        assertEquals("", ((TextView) top(activity).findViewById(R.id.edit_pass)).getText().toString());

        login("13900000001", "abc123");
        waitFor(() -> Account.token() != null);
        // The password must not be kept in the "login" preferences.
        assertFalse(activity.getSharedPreferences("login", Context.MODE_PRIVATE).contains("pass"));
        // A fresh launcher, now logged in, shows the main host.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_host).getVisibility());
        // A new registration has user type 1, unlike the seeded account checked in the next test,
        // type 2.
        assertEquals(1, Account.userType());
    }

    @Test
    public void loginSwitchesTheLauncherToTheMainHost() {
        loginAs("13800000001", "123456");
        assertEquals(2, Account.userType());
        assertNotNull(Account.token());
    }

    @Test
    public void theMainHostStoresTheSendTypesOfTheUsersLevel() {
        // level 10 has no row of its own and takes level 5's: self-shipping, not upper-level shipping
        server.find("users", "userId", 3).addProperty("level", 10);
        loginAs("13800000003", "oldpass1");
        // SendType rows are stored after login, so this polls Realm until one matches level 5's
        // flags.
        waitFor(() -> {
            SendType sendType = Realm.getDefaultInstance().where(SendType.class).findFirst();
            return sendType != null && sendType.getOrderShipSelf() == 1 && sendType.getOrderShipSuperior() == 0;
        });
    }

    @Test
    public void bindingAPhoneAfterWechatLoginShowsTheMainHost() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as LoginFragment does when the server asks a WeChat user to bind a phone
        Fragment login = main.getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        // Starts the bind screen from the login fragment with request code 100, so its result goes
        // to that fragment.
        login.startActivityForResult(new Intent(main, BindPhoneActivity.class).putExtra("thirdId", "wx-1").putExtra("thirdType", "wechat"), 100);
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000001");
        type(root, R.id.edit_code, smsCode(root));
        // On success confirm sets the result and finishes, which waitFor watches for.
        click(root, R.id.confirm);
        waitFor(bind::isFinishing);
        ScanTest.returnResult(main, bind);
        waitFor(() -> main.findViewById(R.id.main_host).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggingInAsAnotherUserReplacesTheStoredOne() {
        loginAs("13800000001", "123456");
        // ReLoginActivity logs in over the stored account without logging out first.
        ReLoginActivity reLogin = Robolectric.buildActivity(ReLoginActivity.class).setup().get();
        View root = reLogin.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000003");
        type(root, R.id.edit_pass, "oldpass1");
        click(root, R.id.login);
        waitFor(() -> Account.user().getUserId() == 3);
        // Checks that Realm's first User row is now user 3, not the earlier one.
        assertEquals(3, Realm.getDefaultInstance().where(User.class).findFirst().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        login("13800000001", "wrong-pass");
        waitForToast("账号或密码错误");
        // A failed login stores no token.
        assertNull(Account.token());
    }

    @Test
    public void shortPasswordKeepsLoginDisabled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000001");
        // Five characters leave login unclickable; six enable it.
        type(root, R.id.edit_pass, "12345");
        assertFalse(root.findViewById(R.id.login).isClickable());
        type(root, R.id.edit_pass, "123456");
        assertTrue(root.findViewById(R.id.login).isClickable());
    }

    @Test
    public void wechatLoginSaysWechatIsNotInstalled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), R.id.wechat_login);
        // Under Robolectric no WeChat app is installed, so the login stops with this toast.
        waitForToast("请安装微信客户端");
    }

    @Test
    public void expiredLoginIsRenewedByReLogin() {
        login("13800000001", "123456");
        waitFor(() -> Account.token() != null);
        Throwable[] error = new Throwable[1];
        // Any request with the current token now fails, as with an expired login.
        server.expireTokens();
        AccountAPI.changePassword("123456", "1234567").subscribe(json -> { }, throwable -> error[0] = throwable);
        waitFor(() -> error[0] != null);
        // The failure's cause carries the server's code as its message.
        assertEquals("1001", error[0].getCause().getMessage());

        // Registering here lets onReLogin capture the event the relogin screen posts.
        EventBus.getDefault().register(this);
        // The "refresh" extra must come back as the event's refresh flag.
        ReLoginActivity reLogin = Robolectric.buildActivity(ReLoginActivity.class, new Intent().putExtra("refresh", true)).setup().get();
        View root = reLogin.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000001");
        type(root, R.id.edit_pass, "123456");
        click(root, R.id.login);
        waitFor(() -> reLoginEvent != null);
        EventBus.getDefault().unregister(this);
        assertTrue(reLoginEvent.refresh);
        // The relogin screen closes itself once the event is posted.
        assertTrue(reLogin.isFinishing());
    }

    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        reLoginEvent = event;
    }

    @Test
    public void forgetPasswordSetsTheOneTheServerChecks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(top(activity), R.id.forget);
        View root = top(activity);
        type(root, R.id.edit_phone, "13800000004");
        type(root, R.id.edit_code, smsCode(root));
        type(root, R.id.edit_pass, "newpass1");
        click(root, R.id.confirm);
        waitForToast("密码已重置");

        // loginAs reaching the main host proves the server accepts the new password.
        loginAs("13800000004", "newpass1");
    }

    @Test
    public void setNewPasswordChangesTheOneTheServerChecks() {
        login("13800000005", "oldpass1");
        waitFor(() -> Account.token() != null);
        SetNewPassActivity activity = Robolectric.buildActivity(SetNewPassActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // A wrong old password is refused by the server with its own message, and the screen stays
        // open for a retry.
        type(root, R.id.edit_pass, "wrongold");
        type(root, R.id.edit_new_pass, "newpass2");
        click(root, R.id.confirm);
        waitForToast("旧密码错误");
        type(root, R.id.edit_pass, "oldpass1");
        click(root, R.id.confirm);
        waitForToast("修改成功");

        // logOut clears only the local account, so both logins below go to the server.
        logOut();
        login("13800000005", "oldpass1");
        waitForToast("账号或密码错误");
        login("13800000005", "newpass2");
        waitFor(() -> Account.token() != null);
    }
}
