/*
 * Opens another user's homepage, either from the featured list or directly by intent. It then
 * checks the page's fields, tabs, menu, follow state, share popup, report, block and praise
 * sending against what the test server holds. A one-time seed creates three users through smallY,
 * plus the viewer; one of them gets profile fields, a price and a dynamic with two pictures.
 * Static ids carry these users across tests. A page counts as loaded once its options menu has a
 * 分享 item. Helpers read menu titles, select tabs from the TabLayout next to the fragment
 * container, and find fragments by class.
 */
package me.melrania.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.melrania.app.R;
import me.melrania.app.fragment.HomePageDynamicFragment;
import me.melrania.app.fragment.HomePageTrystInfoFragment;
import me.melrania.app.ui.DynamicSingleActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.NewFriendActivity;
import me.melrania.app.ui.PicturesActivity;
import me.melrania.app.ui.ReportAddActivity;

/** Another user's homepage: what it shows, follow, share, report, block, and a dynamic's photos. */
public class HomePageTest extends PeopleSteps {
    /**
     * Server ids, kept static so the seed runs once and later tests reuse the same users.
     */
    private static int mei;
    private static int qiang;
    private static int wei;
    private static int me;

    @Before
    public void seed() {
        // me is assigned last, so it is nonzero only after every seed call before it has returned.
        if (me != 0) {
            return;
        }
        mei = smallY("13900000001", "小美", 2);
        call("yc.user.modify.info", "userId", String.valueOf(mei), "profession", "设计师", "hobby", "爬山", "signature", "你好");
        call("yc.small.y.modify", "userId", String.valueOf(mei), "price", "20000", "autoPlaceOrder", "0");
        // The two PICTURE entries in materialJson give the full-screen viewer the two pages it
        // later counts.
        call("yc.dynamic.publish", "userId", String.valueOf(mei), "content", "周末去爬山",
                "materialJson", "[{\"url\":\"m1.jpg\",\"materialType\":\"PICTURE\"},{\"url\":\"m2.jpg\",\"materialType\":\"PICTURE\"}]");
        qiang = smallY("13900000002", "阿强", 1);
        wei = smallY("13900000003", "阿伟", 1);
        me = person("13811111111", "我", 1);
    }

    private static HomePageActivity openPage(int id, String name) {
        return pageController(id, name).get();
    }

    /** The page, with the host's hold on its life (to leave or recreate it). */
    private static ActivityController<HomePageActivity> pageController(int id, String name) {
        // Built with the id and name extras the homepage reads; setup drives the activity through
        // create, start and resume. Waiting for the 分享 item shows the page's data has arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("id", id).putExtra("name", name);
        ActivityController<HomePageActivity> page = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        waitFor(() -> menu(page.get()).contains("分享"));
        return page;
    }

    /**
     * Returns the menu titles in menu order, or an empty list while the shadow has no options menu
     * yet, so a waitFor keeps polling instead of throwing.
     */
    static List<String> menu(HomePageActivity page) {
        List<String> out = new ArrayList<>();
        Menu menu = shadowOf(page).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            out.add(menu.getItem(i).getTitle().toString());
        }
        return out;
    }

    /**
     * Reaches the page the way a user does. 小美's row is scrolled into view first so that a view
     * holder exists to click.
     */
    @Test
    public void aFeaturedUsersPageShowsTheirInfoDynamicsAndPrice() {
        HomeActivity home = logIn("13811111111", "pass_123");
        RecyclerView featured = list(masterPage(home, 0));
        waitFor(() -> names(featured).contains("小美"));
        int row = names(featured).indexOf("小美");
        featured.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        featured.findViewHolderForAdapterPosition(row).itemView.performClick();
        HomePageActivity page = next(HomePageActivity.class);
        waitFor(() -> menu(page).contains("分享"));

        assertEquals("小美", page.getTitle().toString());
        assertEquals(Arrays.asList("约TA", "关注", "分享"), menu(page));
        assertEquals("小美", text(page, R.id.et_nick_name));
        assertFalse(page.findViewById(R.id.et_nick_name).isEnabled());
        assertEquals("设计师", text(page, R.id.tv_job));
        assertEquals("爬山", text(page, R.id.tv_hobby));
        assertEquals("你好", text(page, R.id.tv_signature));
        assertEquals(View.GONE, page.findViewById(R.id.rl_birthday).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_right_arrow4).getVisibility());

        tab(page, 1);
        Fragment dynamics = fragment(page, HomePageDynamicFragment.class);
        assertTrue(dynamics.isVisible());
        assertEquals("周末去爬山", text(list(dynamics).getChildAt(0), R.id.tv_dynamic_content));

        tab(page, 2);
        // The seeded price of 20000 shows here as 200元, that is 20000 / 100.
        assertEquals("200元", text(list(fragment(page, HomePageTrystInfoFragment.class)).getChildAt(0), R.id.tv_price));
    }

    /**
     * After recreate, the fragments restored into layout_base_container must number exactly three,
     * one per tab; a fourth would mean a page was added again on top of a restored one.
     */
    @Test
    public void aRecreatedHomepageKeepsOneOfEachPage() {
        logIn("13811111111", "pass_123");
        ActivityController<HomePageActivity> opened = pageController(mei, "小美");
        opened.recreate();
        HomePageActivity page = opened.get();
        waitFor(() -> menu(page).contains("分享"));
        assertEquals(3, page.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.getId() == R.id.layout_base_container).count());
        tab(page, 1);
        assertTrue(fragment(page, HomePageDynamicFragment.class).isVisible());
    }

    /**
     * Three taps on the first dynamic's praise button stay below ten; leaving the page sends them
     * as one praise record with praiseNumber 3.
     */
    @Test
    public void praisesShortOfTenAreSentWhenAHomepageIsLeft() {
        logIn("13811111111", "pass_123");
        ActivityController<HomePageActivity> opened = pageController(mei, "小美");
        tab(opened.get(), 1);
        RecyclerView dynamics = list(fragment(opened.get(), HomePageDynamicFragment.class));
        for (int i = 0; i < 3; i++) {
            tap(dynamics.getChildAt(0).findViewById(R.id.ll_praise));
        }
        // Walks the lifecycle down in the order a user leaving the page would cause.
        opened.pause().stop().destroy();
        // Exactly one row in praises; three rows would mean each tap was sent on its own.
        waitFor(() -> server.dump("praises").getAsJsonArray().size() == 1);
        JsonObject praise = server.dump("praises").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(me, praise.get("praiseUserId").getAsInt());
        assertEquals(3, praise.get("praiseNumber").getAsInt());
    }

    @Test
    public void aDynamicsPhotosOpenFullScreen() {
        logIn("13811111111", "pass_123");
        HomePageActivity page = openPage(mei, "小美");
        tab(page, 1);
        RecyclerView dynamics = list(fragment(page, HomePageDynamicFragment.class));
        dynamics.getChildAt(0).performClick();
        DynamicSingleActivity single;
        // the host makes the options menu after the screen is up; on a device the reply never comes back sooner
        synchronized (server) {
            single = next(DynamicSingleActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The image view may not exist until the dynamic's data arrives, so the check covers both
        // null and isShown.
        waitFor(() -> single.findViewById(R.id.iv_dynamic_image) != null && single.findViewById(R.id.iv_dynamic_image).isShown());
        single.findViewById(R.id.iv_dynamic_image).performClick();
        PicturesActivity pictures = next(PicturesActivity.class);
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.vp_pictures);
        // Two pages, one for each seeded picture material.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Follow and unfollow both use menu item id 2, whose title switches between 关注 and 取消关注. Each
     * wait is on that title, and the server's follow and fans lists confirm each state.
     */
    @Test
    public void followAndUnfollowFromTheHomepage() {
        logIn("13811111111", "pass_123");
        HomePageActivity page = openPage(mei, "小美");
        shadowOf(page).clickMenuItem(2);
        waitFor(() -> menu(page).contains("取消关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("小美"), names(followList()));
        // call returns the raw JSON reply, so a substring match on the nickName field finds the
        // viewer among her fans.
        assertTrue(call("yc.user.fans.list", "userId", String.valueOf(mei)).contains("\"nickName\":\"我\""));

        shadowOf(page).clickMenuItem(2);
        waitFor(() -> menu(page).contains("关注"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), names(followList()));
    }

    /** 我的关注, as the contacts screen opens it. */
    private static RecyclerView followList() {
        // Opened with the type extra the contacts screen passes; settle lets its list request
        // finish before the list is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class).putExtra("type", "我的关注");
        NewFriendActivity follows = Robolectric.buildActivity(NewFriendActivity.class, intent).setup().get();
        settle();
        return (RecyclerView) follows.findViewById(R.id.recycle_view);
    }

    /**
     * Shares to WeChat, files a report and blocks the user, reopening the same share popup for
     * each step.
     */
    @Test
    public void shareReportAndBlockAUser() {
        HomeActivity home = logIn("13811111111", "pass_123");
        RecyclerView featured = list(masterPage(home, 0));
        waitFor(() -> names(featured).contains("阿伟"));
        HomePageActivity page = openPage(wei, "阿伟");

        tap(share(page).findViewById(R.id.ll_share_wx));
        assertEquals("WEIXIN分享成功", ShadowToast.getTextOfLatestToast());
        // The shared link must end with the shareId from the server's record for this user.
        assertTrue(ShareAction.lastSharedUrl().endsWith("/user/handle/" + server.user(wei).get("shareId").getAsString()));

        share(page).findViewById(R.id.ll_share_jubao).performClick();
        ReportAddActivity report = next(ReportAddActivity.class);
        ((RadioButton) ((ViewGroup) report.findViewById(R.id.rg_reason)).getChildAt(1)).setChecked(true);
        ((EditText) report.findViewById(R.id.et_content)).setText("发广告");
        report.findViewById(R.id.tv_submit).performClick();
        waitFor(report::isFinishing);
        // The second radio button in rg_reason is stored as 广告骚扰; reportId holds the reported user
        // and userId the reporter.
        JsonObject filed = server.dump("reports").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(wei, filed.get("reportId").getAsInt());
        assertEquals(me, filed.get("userId").getAsInt());
        assertEquals("广告骚扰", filed.get("reason").getAsString());
        assertEquals("发广告", filed.get("content").getAsString());

        share(page).findViewById(R.id.ll_pingbi).performClick();
        waitFor(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        // he can no longer be followed, and he leaves my lists
        shadowOf(page).clickMenuItem(2);
        waitFor(() -> "对方已被拉黑，无法关注".equals(ShadowToast.getTextOfLatestToast()));
        // The refreshed featured list then holds only the two other seeded featured users, in this
        // order.
        pullToRefresh((SwipeRefreshLayout) masterPage(home, 0).getView().findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> names(featured).equals(Arrays.asList("阿强", "小美")));
    }

    /** Opens the share menu of the homepage and gives its window's content. */
    private static View share(HomePageActivity page) {
        // Item id 3 opens the share popup; the latest popup is read at once, so nothing else may
        // open a popup between the click and this read.
        shadowOf(page).clickMenuItem(3);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Selects a tab of the homepage: 资料, 动态, 约会. */
    static void tab(HomePageActivity page, int position) {
        ((TabLayout) ((ViewGroup) page.findViewById(R.id.layout_base_container).getParent()).getChildAt(3)).getTabAt(position).select();
        // The TabLayout is the fourth child of the container's parent. Idling runs posted work so
        // the new tab's fragment shows before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment of that class, subclasses included, and fails the test
     * with an AssertionError when none is attached.
     */
    static Fragment fragment(HomePageActivity page, Class<? extends Fragment> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
