package me.melrania.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import me.melrania.app.R;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.ShaiXuanActivity;

/** The 达人 tab: its four lists, the filter and the search, over people who registered on the server. */
public class BrowsePeopleTest extends PeopleSteps {
    private static boolean seeded;

    @Before
    public void seed() {
        if (seeded) {
            return;
        }
        seeded = true;
        for (int i = 0; i < 12; i++) {
            smallY(String.format("1390000%04d", i), "达人" + i, i % 2 == 0 ? 2 : 1);
        }
        int[] near = {person("13700000000", "新人0", 1), person("13700000001", "新人1", 2)};
        // a label of text, not sign numbers, as another client may have saved it
        call("yc.user.modify.info", "userId", String.valueOf(person("13700000002", "新人2", 1)), "label", "萌");
        // two of them open the app where their phones have a location fix
        for (int id : near) {
            call("yc.user.nearby.list", "userId", String.valueOf(id), "longitude", "121.4737", "latitude", "31.2304");
        }
        person("13811111111", "我", 1);
    }

    @Test
    public void featuredListsTheSmallYsAndPagesThroughThem() {
        HomeActivity home = logIn("13811111111", "pass_123");
        RecyclerView featured = list(masterPage(home, 0));
        waitFor(() -> featured.getChildCount() > 0);
        assertEquals(Arrays.asList("达人11", "达人10", "达人9", "达人8", "达人7", "达人6", "达人5", "达人4", "达人3", "达人2"), names(featured));
        assertEquals("达人11", text(featured.getChildAt(0), R.id.tv_nick_name));

        scrollToEnd(featured);
        waitFor(() -> names(featured).size() == 12);
        assertEquals(Arrays.asList("达人1", "达人0"), names(featured).subList(10, 12));

        featured.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullToRefresh((SwipeRefreshLayout) masterPage(home, 0).getView().findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> names(featured).size() == 10);
        assertEquals("达人11", names(featured).get(0));
    }

    @Test
    public void newNearbyAndHappyGirlListsShowWhoTheServerHolds() {
        HomeActivity home = logIn("13811111111", "pass_123");
        RecyclerView newcomers = list(masterPage(home, 1));
        RecyclerView nearby = list(masterPage(home, 2));
        RecyclerView girls = list(masterPage(home, 3));
        waitFor(() -> names(newcomers).size() == 10 && names(girls).size() == 6 && names(nearby).size() == 2);
        // everyone but me, newest first, small Y or not
        assertEquals(Arrays.asList("新人2", "新人1", "新人0", "达人11"), names(newcomers).subList(0, 4));
        // my phone has no location fix: the server lists those whose place it knows
        assertEquals(new HashSet<>(Arrays.asList("新人0", "新人1")), new HashSet<>(names(nearby)));
        // 悦女郎: the women among the small Ys
        assertEquals(Arrays.asList("达人10", "达人8", "达人6", "达人4", "达人2", "达人0"), names(girls));
    }

    @Test
    public void loggedOutTheListsShowButNearbyAsksToLogIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView featured = list(masterPage(home, 0));
        waitFor(() -> names(featured).size() == 10 && ShadowToast.showedToast("请先登录"));
        assertEquals(0, names(list(masterPage(home, 2))).size());
    }

    @Test
    public void aFilterReloadsTheListThatAskedForIt() {
        HomeActivity home = logIn("13811111111", "pass_123");
        RecyclerView featured = list(masterPage(home, 0));
        RecyclerView newcomers = list(masterPage(home, 1));
        RecyclerView nearby = list(masterPage(home, 2));
        waitFor(() -> names(featured).size() == 10 && names(newcomers).size() == 10 && names(nearby).size() == 2);

        // the nearby page has a filter menu of its own
        ((TabLayout) home.findViewById(R.id.tl_master)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clickMenuItem(R.id.menu_shaixuan);
        filter(next(ShaiXuanActivity.class), R.id.rb_gender_boy);
        waitFor(() -> names(nearby).equals(Arrays.asList("新人0")));
        assertEquals(10, names(featured).size());

        // the tab's menu filters 精选 (type 1) or 新人 (type 2)
        ((TabLayout) home.findViewById(R.id.tl_master)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clickMenuItem(R.id.menu_master_shaixuan);
        filter(next(ShaiXuanActivity.class), R.id.rb_gender_girl);
        waitFor(() -> names(featured).size() == 6);
        assertEquals(Arrays.asList("达人10", "达人8", "达人6", "达人4", "达人2", "达人0"), names(featured));
        assertEquals("新人2", names(newcomers).get(0));
        settle();
        assertEquals(Arrays.asList("新人0"), names(nearby));
    }

    private static void filter(ShaiXuanActivity filter, int gender) {
        ((RadioButton) filter.findViewById(gender)).setChecked(true);
        filter.findViewById(R.id.tv_confirm).performClick();
        assertTrue(filter.isFinishing());
    }

    @Test
    public void searchFindsFeaturedOrNewPeopleByNickName() {
        HomeActivity home = logIn("13811111111", "pass_123");
        search(home, "达人1", "达人11", "达人10", "达人1");

        ((TabLayout) home.findViewById(R.id.tl_master)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        search(home, "新人", "新人2", "新人1", "新人0");
        // the featured search leaves out who is not a small Y; nobody matches: an empty list
        ((TabLayout) home.findViewById(R.id.tl_master)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        search(home, "新人");
    }

    /** Searches from the tab's search box and waits for the results page to show these names. */
    private static void search(HomeActivity home, String key, String... shown) {
        EditText box = (EditText) home.findViewById(R.id.et_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContainerActivity results = next(ContainerActivity.class);
        assertEquals("搜索", results.getTitle().toString());
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recycle_view);
        settle();
        waitFor(() -> names(list).equals(Arrays.asList(shown)));
    }
}
