package me.melrania.app.settings;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.fragment.PersonCenterFragment;
import me.melrania.app.ui.HomeActivity;

/** Steps the 我的 jobs share: the 我的 tab once it has loaded, and reading a screen. */
abstract class MineJobTest extends JobTest {

    /**
     * ButterKnife's click listeners ignore clicks until a runnable they post has run; Robolectric drops a runnable
     * still queued when a test ends, which would leave every bound click dead in the next test.
     */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    static View openMine(HomeActivity home) {
        home.findViewById(R.id.rl_mine).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment) {
                View v = f.getView();
                waitFor(() -> text(v, R.id.tv_nick_name).length() > 0);
                return v;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Logs in and taps a row of 我的, returning the screen it opens. */
    static <T extends Activity> T openFromMine(String phone, String password, int row, Class<T> screen) {
        openMine(logIn(phone, password)).findViewById(row).performClick();
        return next(screen);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
