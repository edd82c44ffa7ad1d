/*
 * Checks that the achievement screen's last-month tab rolls back across the year boundary. Its
 * fixed month strings hold only when the JVM clock is in the January the class comment names,
 * while MineTest covers the same step with dates derived from today.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fentevel.mall.module.mine.MineAchievementActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Runs in a JVM whose clock is in January 2027 (src/test/faketime/bin/java). */
public class JanuaryTest extends AppTest {
    @Test
    public void lastMonthOfJanuaryIsDecember() {
        loginAs("13800000001", "123456");
        MineAchievementActivity achievement = Robolectric.buildActivity(MineAchievementActivity.class).setup().get();
        View root = achievement.getWindow().getDecorView();
        // The current month shows first. The second tab then shows the previous month, which in
        // January is December of the year before.
        waitForText(root, "2027/01");
        click(root, R.id.text_2);
        // The main looper is advanced by 300 ms so delayed work posted by the tab switch runs
        // before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForText(root, "2026/12");
        waitForText(root, "赵代理\n¥3900");
        assertTrue(shown(root).contains("郑会员"));
    }
}
