package com.dorvorix.logistics.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.ui.LoginActivity;
import com.dorvorix.logistics.server.ui.MainActivity;
import com.dorvorix.logistics.server.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, logging in and choosing the server, from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /** The start: prints what the login screen shows (the README's start command runs this). */
    @Test
    public void startShowsLoginScreenInDebugMode() throws Exception {
        Activity login = startApp();
        System.out.println("---- " + login.getClass().getSimpleName() + " (stub server " + server.getBaseUrl() + ") ----");
        System.out.print(screenText(login.getWindow().getDecorView()));

        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_change_host).getVisibility());
        assertEquals("1.0.0 (stub)", ((android.widget.TextView) login.findViewById(R.id.bottom_tv)).getText().toString());
        assertEquals(server.getBaseUrl(), Api.HOST);
    }

    @Test
    public void logInOpensMainScreenAndRemembersTheUser() throws Exception {
        Activity main = logIn("server01", "pass01");

        assertTrue(main instanceof MainActivity);
        assertEquals("欢迎使用，张服务", latestToast());
        assertTrue(UserUtil.getInstance().getCookie().startsWith("JSESSIONID="));
        assertEquals("server01", UserUtil.getInstance().getInfo().getData().loginName);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("server01", sp.getString("NAME", null));
        assertEquals("pass01", sp.getString("PWD", null));
        assertEquals("[\"server01\"]", sp.getString("AUTOCOMPLETENAME", null));
        assertEquals("{\"server01\":\"pass01\"}", sp.getString("AUTOCOMPLETEPWD", null));

        // A second start offers the remembered name.
        Activity again = startApp();
        AutoCompleteTextView name = again.findViewById(R.id.editName);
        assertEquals("server01", name.getAdapter().getItem(0));

        // After a password change the new one is remembered for the name.
        server.getStore().find("users", "loginName", "server01").addProperty("password", "pass02");
        logIn("server01", "pass02");
        assertEquals("{\"server01\":\"pass02\"}", sp.getString("AUTOCOMPLETEPWD", null));
    }

    @Test
    public void refusedLoginsStayOnTheLoginScreen() throws Exception {
        Activity login = startApp();
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("账号不能为空", latestToast());
        type(login, R.id.editName, "server01");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("密码不能为空", latestToast());
        assertTrue(server.getRequestLog().isEmpty());

        type(login, R.id.editPassword, "wrong");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> "用户名或密码错误".equals(latestToast()));

        type(login, R.id.editName, "shop01");
        type(login, R.id.editPassword, "pass03");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> "请使用服务商APP账号登录".equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserUtil.getInstance().getInfo());
    }

    @Test
    public void chooseServerFromListOrByHand() throws Exception {
        Activity login = startApp();
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);

        login.findViewById(R.id.change_host_btn).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(list).clickOnItem(1);
        assertEquals("http://pre-logistics.example", Api.HOST);
        assertEquals("http://pre-logistics.example", config.getString("host", null));
        assertEquals("docker41", config.getString("host_name", null));
        assertEquals(1, config.getInt("host_index", -9));

        login.findViewById(R.id.custom_host_btn).performClick();
        android.app.Dialog custom = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) custom.findViewById(R.id.edittext)).setText(server.getBaseUrl().substring(7));
        custom.findViewById(R.id.btn_two).performClick();
        assertEquals(server.getBaseUrl(), Api.HOST);
        assertEquals(server.getBaseUrl(), config.getString("host", null));
        assertEquals(-1, config.getInt("host_index", -9));

        type(login, R.id.editName, "server01");
        type(login, R.id.editPassword, "pass01");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("/user/login.do", server.getRequestLog().get(0));
    }
}
