/*
 * Robolectric tests that log in through logIn and then drive the main screen. Switching tabs
 * changes the action-bar title, and the back key asks before finishing. The home sections depend
 * on which account logged in. The settings tab shows the user and version, clears the cache and
 * logs out. After each click that posts UI work, the main looper is idled so the screen has
 * settled before asserting.
 */
package com.dorvorix.logistics.server;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.logistics.server.ui.LoginActivity;
import com.dorvorix.logistics.server.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after logging in: its two tabs, the home tab's sections and the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchBetweenHomeAndSettingsAndBackAsksBeforeLeaving() throws Exception {
        Activity main = logIn("server01", "pass01");
        assertEquals("服务商作业", text(main, R.id.action_bar));

        main.findViewById(R.id.main_setting).performClick();
        // Idling runs the tab switch's posted work; without it the title could still read as the
        // home tab's.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("设置", text(main, R.id.action_bar));
        main.findViewById(R.id.server_check).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("服务商作业", text(main, R.id.action_bar));

        // The key goes straight to onKeyDown, so the activity must show a confirmation dialog
        // rather than finish at once; isFinishing stays false until the positive button is
        // pressed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出应用吗？", ((TextView) exit.findViewById(R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.positive_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheSectionsOfTheUsersRoles() throws Exception {
        Activity main = logIn("server01", "pass01");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_order).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_return_goods).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_offline_order).getVisibility());

        // The second login uses another account, which keeps the order section but hides the
        // return-goods and offline-order sections.
        Activity carrier = logIn("carrier01", "pass02");
        assertEquals(View.VISIBLE, carrier.findViewById(R.id.ll_order).getVisibility());
        assertEquals(View.GONE, carrier.findViewById(R.id.ll_return_goods).getVisibility());
        assertEquals(View.GONE, carrier.findViewById(R.id.ll_offline_order).getVisibility());
    }

    @Test
    public void settingsShowUserAndVersionClearCacheAndLogOut() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.main_setting).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("张服务", text(main, R.id.name));
        assertEquals("Version 1.0.0 (stub)", text(main, R.id.version));

        main.findViewById(R.id.clear_cache_btn).performClick();
        // Checked before idling, so clearing the NAME preference must happen inside the click
        // itself.
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("NAME", null));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Logging out has three effects checked below: the user info is cleared, this screen
        // finishes, and the next started activity is LoginActivity.
        main.findViewById(R.id.logout_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(UserUtil.getInstance().getInfo());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
