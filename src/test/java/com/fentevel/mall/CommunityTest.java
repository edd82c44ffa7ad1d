/*
 * Drives the community tab and the article, course and knowledge-QA screens under Robolectric,
 * asserting on shown text, started intents and the server's records. community() logs in, selects
 * the second tab and waits for a course title inside the refresh layout, so each test that uses it
 * starts from a loaded page. list() then finds the tab's own RecyclerView. pullToRefresh calls the
 * listener that SwipeRefreshLayout keeps in a private field, which lets the refresh and re-login
 * tests reload after they change server data. Row lookups go through OrderListTest's helpers.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.fentevel.mall.module.account.ReLoginActivity;
import com.fentevel.mall.module.community.ArticleDetailActivity;
import com.fentevel.mall.module.community.ArticleListActivity;
import com.fentevel.mall.module.community.KnowledgeQAActivity;
import com.fentevel.mall.module.community.TrainingCourseActivity;
import com.fentevel.mall.module.community.VideoDetailActivity;
import com.fentevel.mall.module.product.ProductDetailActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The community tab, articles, courses and knowledge QA. */
public class CommunityTest extends AppTest {

    /** The main host on its community tab, once the page has loaded. */
    static MainActivity community() {
        // Tab index 1 is the community tab; MineTest selects index 2 for the mine tab.
        MainActivity main = loginAs("13800000001", "123456");
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // A course title showing inside the refresh layout means the course section has been
        // fetched and bound before any caller looks at rows.
        waitForText(main.findViewById(R.id.refresh_layout), "新人入门");
        return main;
    }

    /** The community tab's list (the mall tab has a list too). */
    static RecyclerView list(MainActivity main) {
        // The search starts under refresh_layout because the mall tab also has a view with id
        // recycler_view, and findViewById on the activity could return that one.
        return main.findViewById(R.id.refresh_layout).findViewById(R.id.recycler_view);
    }

    /**
     * Calls the refresh listener directly instead of simulating a drag. getDeclaredField throws
     * NoSuchFieldException if the support library names the field differently, and onRefresh fails
     * with a NullPointerException if no listener was set.
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The field is private, so reflection must open it before get can read it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void communityTabShowsCoursesAndArticlesAndRefreshes() throws Exception {
        MainActivity main = community();
        View page = main.findViewById(R.id.refresh_layout);
        RecyclerView list = list(main);
        // A section row's text runs heading, then the more link, then its first item, so each
        // contains check also checks their order within the row.
        assertTrue(shown(OrderListTest.rowOf(list, "培训课程")).contains("培训课程\n更多\n客户沟通"));
        assertTrue(shown(OrderListTest.rowOf(list, "教学资料")).contains("教学资料\n更多\n营养搭配"));
        // The old title is a prefix of the revised one, so only the full revised text shows that
        // the pull refetched the articles.
        server.find("articles", "id", 1).addProperty("title", "经营心得 1（修订）");
        pullToRefresh((SwipeRefreshLayout) page);
        waitFor(() -> OrderListTest.listed(list, "经营心得 1（修订）") != null);
    }

    @Test
    public void anArticleRowOpensTheArticle() {
        MainActivity main = community();
        // listed matches by substring and returns the first row in adapter order whose text
        // contains the string, so the id asserted below shows which row came first.
        OrderListTest.rowOf(list(main), "经营心得 1").performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("id", 0));
        assertEquals("https://www.mall.example/article/1.html", article.getStringExtra("url"));
    }

    @Test
    public void bannersAndEntriesOpenTheScreensTheyName() {
        MainActivity main = community();
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        // The condition is already true, so the call does nothing but pause, which lets the banner
        // click be handled before the intent is read.
        waitFor(() -> true);
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The first banner page points at product 2, and the intent carries both its id and its
        // title.
        assertEquals(2, product.getIntExtra("id", 0));
        assertEquals("绿茶礼盒", product.getStringExtra("title"));

        // Tapping a course by its title opens the video screen, keyed by the course's sub id
        // rather than by its position.
        ScanTest.clickText(list(main), "新人入门");
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(11, video.getIntExtra("subId", 0));

        click(main.getWindow().getDecorView(), R.id.more_video);
        Intent courses = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainingCourseActivity.class.getName(), courses.getComponent().getClassName());
        // The default of -1 matters because the expected 0 could also come from a missing extra.
        assertEquals(0, courses.getIntExtra("type", -1));
        click(main.getWindow().getDecorView(), R.id.article);
        next(main, ArticleListActivity.class);
    }

    @Test
    public void anExpiredLoginReLogsInAndRefreshes() throws Exception {
        MainActivity main = community();
        // With the tokens expired, the refresh request fails authentication, and the app answers
        // with the toast and the re-login screen.
        server.expireTokens();
        server.find("articles", "id", 2).addProperty("title", "经营心得 2（新）");
        pullToRefresh(main.findViewById(R.id.refresh_layout));
        waitForToast("登录已过期");
        ReLoginActivity reLogin = next(main, ReLoginActivity.class);
        // The refresh flag is checked on the re-login intent. The last wait shows the community
        // list picking up the renamed article after login with no second pull.
        assertTrue(reLogin.getIntent().getBooleanExtra("refresh", false));
        View root = reLogin.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000001");
        type(root, R.id.edit_pass, "123456");
        click(root, R.id.login);
        waitFor(reLogin::isFinishing);
        RecyclerView list = list(main);
        waitFor(() -> OrderListTest.listed(list, "经营心得 2（新）") != null);
    }

    @Test
    public void articlesPageAndAnArticleCountsItsLikeOnceAndSharesItsLink() {
        loginAs("13800000001", "123456");
        // The list screen is built directly, so its list starts from its own first load and not
        // from the tab's.
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        RecyclerView list = articles.findViewById(R.id.recycler_view);
        // Waiting for article 12 first means the list has loaded well past its first rows before
        // article 3's row is looked up.
        waitFor(() -> OrderListTest.listed(list, "经营心得 12") != null);
        OrderListTest.rowOf(list, "经营心得 3").performClick();
        ArticleDetailActivity article = next(articles, ArticleDetailActivity.class);
        View root = article.getWindow().getDecorView();
        assertTrue(shown(root).contains("经营心得 3"));
        assertEquals("https://www.mall.example/article/3.html", shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the article raises its server view count from 0 to 1.
        waitFor(() -> server.find("articles", "id", 3).get("views").getAsInt() == 1);

        // The first tap records a like. After two more taps the server count is still 1.
        click(root, R.id.like);
        waitFor(() -> server.find("articles", "id", 3).get("likes").getAsInt() == 1);
        click(root, R.id.like);
        click(root, R.id.like);
        waitFor(() -> true);
        assertEquals(1, server.find("articles", "id", 3).get("likes").getAsInt());

        click(root, R.id.share);
        assertEquals(View.VISIBLE, root.findViewById(R.id.sharePopupView).getVisibility());
        click(root, R.id.share_link);
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link carries the article, the seller and the user type as query
        // parameters.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("article_id=3&seller_id=1&user_type=2"));
        click(root, R.id.share_wechat);
        // With no chat app installed in the test environment, sharing to it ends in a toast
        // instead of leaving the app.
        waitForToast("没有安装应用");
    }

    @Test
    public void courseListsFilterAndSort() {
        loginAs("13800000001", "123456");
        TrainingCourseActivity courses = Robolectric.buildActivity(TrainingCourseActivity.class,
                new Intent().putExtra("type", 0).putExtra("title", "培训课程")).setup().get();
        View root = courses.getWindow().getDecorView();
        // Each course shows its title, then its learner count. The three expected texts are the
        // default order, then after sort the largest count first (300, 120, then 80), then after
        // filter the 300-learner course gone.
        waitForText(root, "客户沟通\n80人学习\n门店陈列\n300人学习\n新人入门");
        click(root, R.id.sort);
        waitForText(root, "门店陈列\n300人学习\n新人入门\n120人学习\n客户沟通");
        click(root, R.id.filter);
        waitFor(() -> !shown(root).contains("门店陈列"));
        assertTrue(shown(root).contains("新人入门\n120人学习\n客户沟通"));
    }

    @Test
    public void knowledgeQAStepsThroughAPapersSubjects() {
        loginAs("13800000001", "123456");
        KnowledgeQAActivity qa = Robolectric.buildActivity(KnowledgeQAActivity.class).setup().get();
        View root = qa.getWindow().getDecorView();
        // The first subject is single choice, 1 of 3, and has no image. The second is multiple
        // choice with an image, and the third is true-or-false.
        waitForText(root, "单选\n第1/3题\n特级红茶一箱几瓶？");
        assertEquals(View.GONE, root.findViewById(R.id.image).getVisibility());
        click(root, R.id.next);
        assertTrue(shown(root).contains("多选\n第2/3题\n哪些是茶叶类商品？"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.image).getVisibility());
        click(root, R.id.next);
        assertTrue(shown(root).contains("判断\n第3/3题"));
    }
}
