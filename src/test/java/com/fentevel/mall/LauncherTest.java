/*
 * Starts the launcher with no one logged in, prints the text its screen shows, and checks that the
 * main host is hidden and the login screen is up.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher against the stub server, printing what its screen shows. */
public class LauncherTest extends AppTest {
    @Test
    public void launcherShowsTheLoginScreenFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        String shown = shown(activity.getWindow().getDecorView());
        // The printed text is in the test output when the assertion below fails.
        System.out.println("The launcher screen shows:\n" + shown);
        assertEquals(View.GONE, activity.findViewById(R.id.main_host).getVisibility());
        assertTrue(shown.contains("登录"));
    }
}
