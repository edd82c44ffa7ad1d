package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import com.fentevel.mall.modle.entry.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against one stub server for the whole run; each test starts logged out, on the seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static MallServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = MallServer.start(0);
            System.setProperty("mall.api", "http://127.0.0.1:" + server.port() + "/");
        }
        // the server's rows go back to the seed, so no test sees what another changed
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(MallServer.class.getResourceAsStream("mall-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (server) {
            for (String name : seed.keySet()) {
                if (!seed.get(name).isJsonArray()) continue;
                JsonArray rows = server.array(name);
                while (rows.size() > 0) rows.remove(0);
                rows.addAll(seed.getAsJsonArray(name));
            }
        }
        logOut();
    }

    /** Drops the stored account, so the launcher asks for a login again. */
    static void logOut() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Account.class);
        realm.commitTransaction();
    }

    /** Screens of earlier tests stay registered on the one EventBus: only this test's may answer. */
    @After
    public void unregisterSubscribers() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for a second, longer than a request here takes, before checking that something did not happen. */
    static void waitAWhile() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The server refuses the logged-in user's requests (an expired login) until the returned action gives the token back. */
    static Runnable failRequests() {
        String token = Account.token();
        server.expireTokens();
        return () -> server.find("users", "userId", Account.user().getUserId()).addProperty("token", token);
    }

    static String waitForToast(String prefix) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of the fragment on top, as a user sees it (hidden fragments keep their views). */
    static View top(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) return fragments.get(i).getView();
        }
        return activity.getWindow().getDecorView();
    }

    /** The texts a user sees under the view (hints in brackets), one a line. */
    static String shown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        shown(view, out);
        return out.toString();
    }

    private static void shown(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a row a RecyclerView is still animating out is no longer in its list
                if (view instanceof RecyclerView && ((RecyclerView) view).getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue;
                shown(child, out);
            }
        }
    }

    /** Waits until the view shows the text. */
    static void waitForText(View view, String text) {
        waitFor(() -> shown(view).contains(text));
    }

    /** Waits until the list, scrolled to its end (where the next page loads), shows the text. */
    static void waitForTextAtEnd(RecyclerView list, String text) {
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shown(list).contains(text);
        });
    }

    /** Logs in through the launcher's login screen and waits for the main host. */
    static MainActivity loginAs(String phone, String pass) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, phone);
        type(root, R.id.edit_pass, pass);
        click(root, R.id.login);
        waitFor(() -> activity.findViewById(R.id.main_host).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The activity a screen started last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
