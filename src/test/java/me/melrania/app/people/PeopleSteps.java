package me.melrania.app.people;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.base.BaseRecyclerViewAdapter;
import me.melrania.app.fragment.MasterFragment;
import me.melrania.app.ui.HomeActivity;

/** What the people tests share: other people on the server, and a person's gestures on the lists. */
abstract class PeopleSteps extends JobTest {

    /** Someone registers and fills in a birthday. */
    static int person(String phone, String nickName, int gender) {
        int id = signUp(phone, "pass_123", nickName, gender);
        // Everyone gets the same birthday, 1995-05-05, which the profile test reads back.
        call("yc.user.modify.info", "userId", String.valueOf(id), "birthday", "1995-05-05");
        return id;
    }

    /** Someone registers and becomes a small Y: applies, and the operator passes the audit. */
    static int smallY(String phone, String nickName, int gender) {
        int id = person(phone, nickName, gender);
        // Every small Y applies with the same identity number and card picture.
        call("yc.small.y.apply", "userId", String.valueOf(id), "name", nickName, "identityNumber", "110101199505050000",
                "identityCardPic", "id.jpg");
        // The server passes the audit directly, with no operator screen.
        server.auditSmallY(id, true);
        return id;
    }

    /** The page of the 达人 tab at this position (精选, 新人, 附近, 悦女郎). */
    static Fragment masterPage(HomeActivity home, int position) {
        // Fragment 0 of the home screen is taken to be the 达人 tab; its children are in tab order.
        MasterFragment master = (MasterFragment) home.getSupportFragmentManager().getFragments().get(0);
        return master.getChildFragmentManager().getFragments().get(position);
    }

    static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recycle_view);
    }

    /** The nick names a list holds, in order. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object user : ((BaseRecyclerViewAdapter<?>) list.getAdapter()).mDataList) {
            // Each item is read by reflection, so every item type in these lists must have a
            // nickName field.
            out.add(ReflectionHelpers.<String>getField(user, "nickName"));
        }
        return out;
    }

    /** Flings the list to its end and lets it come to rest, as a person scrolls to load more. */
    static void scrollToEnd(RecyclerView list) {
        // 40 × 50 ms gives the scroll and the load-more two seconds of main-looper time.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Drags the list's top down. Robolectric runs no view animations, so the spinner's settle
     * animation, after which the widget tells its listener, is completed here by telling it.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) {
        long t = SystemClock.uptimeMillis();
        int x = swipe.getWidth() / 2;
        // The drag starts at y 10 and moves in 20 steps of 50 px down to 1000, far past the
        // distance that triggers a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 50; y <= 1000; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // A pull fails to start a refresh when the list is not at its top.
        if (!swipe.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }
}
