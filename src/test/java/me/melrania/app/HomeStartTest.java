package me.melrania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
        shadowOf(Looper.getMainLooper()).idle();
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.view_pager);
        assertEquals("达人", ((TextView) home.findViewById(R.id.tv_daren)).getText().toString());
        assertEquals("探索", ((TextView) home.findViewById(R.id.tv_tansuo)).getText().toString());
        assertEquals("消息", ((TextView) home.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("我的", ((TextView) home.findViewById(R.id.tv_mine)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MasterFragment);

        home.findViewById(R.id.rl_tansuo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.rl_daren).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        home.findViewById(R.id.rl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
