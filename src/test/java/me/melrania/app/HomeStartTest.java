/*
 * Starts the home screen with no one logged in and checks the four tab captions, that the pager
 * opens on page 0 with its first fragment, and that three of the tab buttons move the pager to
 * pages 1, 2 and 0. The fourth tab, logged out, leaves the pager where it is and asks for the
 * login screen instead.
 */
package me.melrania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.melrania.app.fragment.MasterFragment;
import me.melrania.app.fragment.MessageFragment;
import me.melrania.app.fragment.TansuoFragment;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.LoginActivity;
import me.melrania.app.view.CustomViewPager;

public class HomeStartTest extends JobTest {

    @Test
    public void startsLoggedOutOnTheFirstTabAndSwitchesTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs work posted during setup so the tabs and fragments exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.view_pager);
        assertEquals("达人", text(home, R.id.tv_daren));
        assertEquals("探索", text(home, R.id.tv_tansuo));
        assertEquals("消息", text(home, R.id.tv_message));
        assertEquals("我的", text(home, R.id.tv_mine));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MasterFragment);

        tap(home, R.id.rl_tansuo);
        assertEquals(1, pager.getCurrentItem());
        tap(home, R.id.rl_msg);
        assertEquals(2, pager.getCurrentItem());
        tap(home, R.id.rl_daren);
        assertEquals(0, pager.getCurrentItem());

        tap(home, R.id.rl_mine);
        assertEquals(0, pager.getCurrentItem());
        // Robolectric records the start request instead of starting the activity, so the test
        // reads the recorded intent.
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
