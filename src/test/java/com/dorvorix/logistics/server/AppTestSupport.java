package com.dorvorix.logistics.server;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorvorix.logistics.server.util.RequestManager;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server for each test, points the app's host setting at it, and gives the
 * steps the tests share: start the app, log in, wait for the network, read the screen.
 */
public abstract class AppTestSupport {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Butter Knife's click debounce re-enables clicks through the main looper it first saw,
        // which an earlier test's looper may have been: clicks start enabled in every test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("host", server.getBaseUrl())
                .putString("host_name", "stub")
                .commit();
        UserUtil.getInstance().logout();
    }

    @After
    public void stopServer() throws Exception {
        // Requests still on their way (a list's next page, say) are cancelled, so that no answer
        // from this test reaches the next one.
        Field queue = RequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        }
        server.stop();
    }

    /**
     * A camera app that answers ACTION_IMAGE_CAPTURE and the permission to use it, for screens that
     * take photos. FileProvider keeps each authority's roots in a static cache, and every test has
     * its own external storage directory, so the cache is emptied first.
     */
    protected void installCamera() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Launches the manifest's launcher activity, as the device's launcher does. */
    protected Activity startApp() throws ClassNotFoundException {
        // Intents an earlier screen started (a request to turn Bluetooth on, say) are not this
        // start's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        return controller.get();
    }

    /** Starts the activity that the given one asked to start last, and returns it. */
    protected Activity followStartedActivity(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the login screen and returns the main screen it opens. */
    protected Activity logIn(String name, String password) throws Exception {
        Activity login = startApp();
        type(login, R.id.editName, name);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return followStartedActivity(login);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request the app sent to the stub server is answered. */
    protected void waitForNetworkIdle() {
        waitFor(() -> {
            try {
                Field queue = RequestManager.class.getDeclaredField("requestQueue");
                queue.setAccessible(true);
                Object requestQueue = queue.get(null);
                if (requestQueue == null) {
                    return true;
                }
                Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
                current.setAccessible(true);
                Set<?> requests = (Set<?>) current.get(requestQueue);
                synchronized (requests) {
                    return requests.stream().noneMatch(request -> ((Request<?>) request).getUrl().startsWith(server.getBaseUrl()));
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text the view tree shows, one visible TextView a line. */
    protected static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() > 0) {
                text.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
