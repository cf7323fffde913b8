/*
 * Tests the four feeds of the 探索 tab and the actions on a row, and holds the static helpers
 * DynamicPagesTest imports. Tests seed the server by signing users up and publishing through call,
 * log a viewer in, reach a feed with page and a row with row, then click views and check both the
 * rows and the records read back with by and only. As the host's clock moves only when told, row,
 * idleFor and openDrawn advance it explicitly, and openDrawn also holds the server's lock so the
 * first frame comes before any reply. All tests share one server, so a count that includes other
 * tests' data is worked out from a dump instead of being fixed.
 */
package me.melrania.app.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.util.AudioUtils;

/** The feeds of the 探索 tab and what a person does on a row: praise, comment, reward, follow, play. */
public class FeedTest extends JobTest {

    /** A page of the 探索 tab (0 最新, 1 附近, 2 关注, 3 话题), opened from the bottom bar. */
    static RecyclerView page(HomeActivity home, int index) {
        // Clicking the tab first makes sure the 探索 fragment and its pages exist before they are
        // looked up.
        home.findViewById(R.id.rl_tansuo).performClick();
        // Index 1 of the activity's fragments is taken as the 探索 fragment, and its child fragments
        // are in page order.
        Fragment tansuo = home.getSupportFragmentManager().getFragments().get(1);
        Fragment page = tansuo.getChildFragmentManager().getFragments().get(index);
        return (RecyclerView) page.getView().findViewById(R.id.recycle_view);
    }

    /** A row, scrolled to; the host draws frames only as its clock moves (some lists get their adapter with the first reply). */
    static View row(RecyclerView list, int position) {
        // Each pass gives up until an adapter exists, scrolls only when the item exists but has no
        // bound holder, then idles 20 ms so layout and replies run; it ends once the position has
        // a holder.
        waitFor(() -> {
            if (list.getAdapter() == null) {
                return false;
            }
            if (list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the screen the app started and lets it draw its first frame before any reply from the
     * server is handled, as on a device (the host's clock moves only when told; the fragment's
     * options menu, e.g. DynamicSingleFragment's, is made at that frame).
     */
    static <T extends android.app.Activity> T openDrawn(Class<T> type) {
        // Holding the server's monitor across next and one 50 ms step is what keeps replies back
        // until that first frame.
        synchronized (server) {
            T activity = next(type);
            idleFor(50);
            return activity;
        }
    }

    /**
     * Runs whole 50 ms steps only: 2100 gives 42 steps, 75 gives one step (50 ms), and anything
     * under 50 moves nothing.
     */
    static void idleFor(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The pull-down gesture ends in the refresh listener; the host does not run the spinner's view animation that calls it. */
    static void pullToRefresh(RecyclerView list) {
        // Assumes the list's direct parent is the SwipeRefreshLayout and reads its private
        // mListener field to call the listener straight away.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.getParent(), "mListener").onRefresh();
    }

    /** Someone publishes a dynamic through the server, as their own client would. */
    static int publish(int userId, String content, String... more) {
        // The extra arguments are appended as key/value pairs after userId and content, e.g.
        // publish(b, "火锅", "topicId", "2") sends userId, b, content, 火锅, topicId, 2.
        String[] kv = new String[4 + more.length];
        kv[0] = "userId";
        kv[1] = String.valueOf(userId);
        kv[2] = "content";
        kv[3] = content;
        System.arraycopy(more, 0, kv, 4, more.length);
        // The new dynamic's id is read from DynamicPublishResponse.dynamic.id in the reply.
        return new JsonParser().parse(call("yc.dynamic.publish", kv)).getAsJsonObject()
                .getAsJsonObject("DynamicPublishResponse").getAsJsonObject("dynamic").get("id").getAsInt();
    }

    /** The rows the server holds whose field has this value (the class's tests share one server). */
    static JsonArray by(String table, String field, int value) {
        JsonArray out = new JsonArray();
        // Filters a full dump of the table in dump order; every row must carry the field as a
        // number, since getAsInt is called on each.
        for (com.google.gson.JsonElement e : server.dump(table).getAsJsonArray()) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) out.add(e);
        }
        return out;
    }

    static JsonObject only(String table, String field, int value) {
        JsonArray rows = by(table, field, value);
        // Fails the test on zero or on duplicate matches, so callers use it only where exactly one
        // record is expected.
        assertEquals(1, rows.size());
        return rows.get(0).getAsJsonObject();
    }

    @Test
    public void browsesLoadsMoreAndRefreshes() {
        int b = signUp("13800000102", "secret1", "小B", 2);
        for (int i = 1; i <= 12; i++) {
            publish(b, "第" + i + "条");
        }
        signUp("13800000101", "secret1", "小A", 1);
        RecyclerView list = page(logIn("13800000101", "secret1"), 0);
        // The first page holds 10 rows, newest first.
        assertEquals("第12条", text(row(list, 0), R.id.tv_dynamic_content));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("小B", text(row(list, 0), R.id.tv_nick_name));

        // Scrolling to the last row of the first page is what asks for the next page.
        list.smoothScrollToPosition(9);
        idleFor(2000);
        int shown = 0; // the feed shows everyone's: this class's other tests publish too
        for (com.google.gson.JsonElement e : server.dump("dynamics").getAsJsonArray()) {
            shown += "DELETED".equals(e.getAsJsonObject().get("status").getAsString()) ? 0 : 1;
        }
        // Two pages of 10 cap the count: with 12 dynamics shown the list should hold 12, with 25
        // it should hold 20.
        int pageTwo = Math.min(20, shown);
        waitFor(() -> list.getAdapter().getItemCount() == pageTwo);
        assertEquals("第1条", text(row(list, 11), R.id.tv_dynamic_content));

        publish(b, "刚发的");
        list.scrollToPosition(0);
        // A refresh reloads only the first page, so the count drops back to 10 with the new
        // dynamic on top.
        pullToRefresh(list);
        waitFor(() -> text(row(list, 0), R.id.tv_dynamic_content).equals("刚发的"));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void nearbyFeedShowsPlacedDynamicsNearestFirst() {
        int b = signUp("13800000602", "secret1", "小B", 2);
        publish(b, "近的", "latitude", "31.2305", "longitude", "121.4738");
        publish(b, "远的", "latitude", "31.3000", "longitude", "121.5000");
        publish(b, "没位置的");
        signUp("13800000601", "secret1", "小A", 1);
        HomeActivity home = logIn("13800000601", "secret1");
        RecyclerView nearby = page(home, 1);
        // with no fix yet, the first load lists the placed ones newest first; a pull before it lands would add a second page
        waitFor(() -> text(row(nearby, 0), R.id.tv_dynamic_content).equals("远的"));
        // the device's location fix, as the location client gives it
        AMapLocation fix = new AMapLocation("gps");
        // A fix next to 近的 is handed to the activity's own listener, as the location client would,
        // then a pull reloads by distance.
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        home.mLocationListener.onLocationChanged(fix);
        pullToRefresh(nearby);
        waitFor(() -> text(row(nearby, 0), R.id.tv_dynamic_content).equals("近的"));
        assertEquals("远的", text(row(nearby, 1), R.id.tv_dynamic_content));
        // 没位置的 has no coordinates and stays out, leaving two rows.
        assertEquals(2, nearby.getAdapter().getItemCount());
    }

    @Test
    public void praisesCommentsRewardsAndFollowsFromTheFeed() {
        int b = signUp("13800000202", "secret1", "小B", 2);
        int first = publish(b, "第一条");
        int second = publish(b, "第二条");
        int a = signUp("13800000201", "secret1", "小A", 1);
        HomeActivity home = logIn("13800000201", "secret1");
        RecyclerView list = page(home, 0);

        // ten taps make one request
        for (int i = 0; i < 9; i++) {
            row(list, 0).findViewById(R.id.ll_praise).performClick();
        }
        settle();
        // Nine taps stay local; nothing reaches the server until the tenth.
        assertEquals(0, by("praises", "praiseUserId", a).size());
        row(list, 0).findViewById(R.id.ll_praise).performClick();
        waitFor(() -> by("praises", "praiseUserId", a).size() == 1);
        // Row 0 is the newer dynamic, so the praise refers to second.
        assertEquals(second, only("praises", "praiseUserId", a).get("refId").getAsInt());
        assertEquals(10, only("praises", "praiseUserId", a).get("praiseNumber").getAsInt());
        assertEquals("10", text(row(list, 0), R.id.tv_praise_num));

        // Row 1 is the older dynamic, which is why the comment is checked against first.
        comment(list, 1, "说得好");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(first, only("comments", "userId", a).get("dynamicId").getAsInt());
        assertEquals("1", text(row(list, 1), R.id.tv_comment_num));
        assertEquals("说得好", text(row(list, 1), R.id.tv_comment_1_content));

        // a reward needs happy beans: none yet, then bought through the wallet's charge
        row(list, 1).findViewById(R.id.ll_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.tv_confirm_reward).performClick();
        waitFor(() -> "乐豆不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        String charge = new JsonParser().parse(call("yc.ping.plus.charge.get", "userId", "" + a, "amount", "600", "channel", "ALIPAY"))
                .getAsJsonObject().getAsJsonObject("PingPlusChargeGetResponse").get("charge").getAsString();
        assertTrue(server.chargePaid(new JsonParser().parse(charge).getAsJsonObject().get("id").getAsString()));
        // Choosing tv_price2 before confirming gives the reward of 500 checked below.
        reward.findViewById(R.id.tv_price2).performClick();
        reward.findViewById(R.id.tv_confirm_reward).performClick();
        waitFor(() -> "打赏成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, only("rewards", "userId", a).get("amount").getAsInt());
        assertEquals(first, only("rewards", "userId", a).get("dynamicId").getAsInt());

        // following the author hides the follow button on every row of theirs, and the 关注 page then shows them
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_add_friend).getVisibility());
        // The follow is tapped on row 0, yet both rows are by b, so row 1's button is the one
        // checked.
        row(list, 0).findViewById(R.id.iv_add_friend).performClick();
        waitFor(() -> row(list, 1).findViewById(R.id.iv_add_friend).getVisibility() == View.GONE);
        assertTrue(call("yc.user.follow.list", "userId", "" + a).contains("小B"));
        RecyclerView followed = page(home, 2);
        // The 关注 page loaded before the follow, so it stays empty until pulled.
        assertEquals(0, followed.getAdapter().getItemCount());
        pullToRefresh(followed);
        waitFor(() -> followed.getAdapter().getItemCount() == 2);
        assertEquals("第二条", text(row(followed, 0), R.id.tv_dynamic_content));
        // 第一条, second on that page, shows the one reward given above.
        assertEquals("1", text(row(followed, 1), R.id.tv_reward_num));
    }

    @Test
    public void praiseRules() {
        int b = signUp("13800000302", "secret1", "小B", 2);
        int x = publish(b, "甲");
        int y = publish(b, "乙");
        int a = signUp("13800000301", "secret1", "小A", 1);
        int z = publish(a, "我自己的");
        RecyclerView list = page(logIn("13800000301", "secret1"), 0);
        // The viewer's own dynamic is the newest and shows no follow button.
        assertEquals("我自己的", text(row(list, 0), R.id.tv_dynamic_content));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_add_friend).getVisibility());

        // my own dynamic takes no praise, and its taps do not count toward the batch
        for (int i = 0; i < 10; i++) {
            row(list, 0).findViewById(R.id.ll_praise).performClick();
        }
        // taps on two dynamics go out together once they reach ten
        for (int i = 0; i < 7; i++) {
            row(list, 1).findViewById(R.id.ll_praise).performClick();
        }
        for (int i = 0; i < 3; i++) {
            row(list, 2).findViewById(R.id.ll_praise).performClick();
        }
        // 7 taps on 乙 plus 3 on 甲 make ten, sent as one record per dynamic; the ten taps on the
        // viewer's own one add nothing.
        waitFor(() -> by("praises", "praiseUserId", a).size() == 2);
        int onY = 0, onX = 0;
        for (int i = 0; i < 2; i++) {
            JsonObject p = by("praises", "praiseUserId", a).get(i).getAsJsonObject();
            int n = p.get("praiseNumber").getAsInt();
            if (p.get("refId").getAsInt() == y) onY = n;
            if (p.get("refId").getAsInt() == x) onX = n;
            assertFalse(p.get("refId").getAsInt() == z);
        }
        assertEquals(7, onY);
        assertEquals(3, onX);
        // The viewer's own dynamic still shows 0 after its ten taps.
        assertEquals("0", text(row(list, 0), R.id.tv_praise_num));
    }

    @Test
    public void praisesShortOfTenAreSentWhenTheFeedIsLeft() {
        int b = signUp("13800000702", "secret1", "小B", 2);
        int x = publish(b, "甲");
        int y = publish(b, "乙");
        int a = signUp("13800000701", "secret1", "小A", 1);
        // The follow is made through the server so the 关注 page can list b's dynamics after a pull.
        call("yc.follow", "userId", "" + a, "followUserId", "" + b);
        logIn("13800000701", "secret1");
        // The activity is built through a controller after logIn so the test can later pause, stop
        // and destroy it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView latest = page(home.get(), 0);
        for (int i = 0; i < 2; i++) {
            // Row 0 of the latest feed is 乙 (y), the newer one.
            row(latest, 0).findViewById(R.id.ll_praise).performClick();
        }
        RecyclerView followed = page(home.get(), 2);
        pullToRefresh(followed);
        waitFor(() -> followed.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 3; i++) {
            // Row 1 of the 关注 page is 甲 (x).
            row(followed, 1).findViewById(R.id.ll_praise).performClick();
        }
        settle();
        // Taps from both pages add up to 5, short of ten, so nothing has been sent yet.
        assertEquals(0, by("praises", "praiseUserId", a).size());
        // Destroying the home screen sends the pending taps from both pages: 3 on x and 2 on y.
        home.pause().stop().destroy();
        waitFor(() -> by("praises", "praiseUserId", a).size() == 2);
        int onX = 0, onY = 0;
        for (int i = 0; i < 2; i++) {
            JsonObject p = by("praises", "praiseUserId", a).get(i).getAsJsonObject();
            if (p.get("refId").getAsInt() == x) onX = p.get("praiseNumber").getAsInt();
            if (p.get("refId").getAsInt() == y) onY = p.get("praiseNumber").getAsInt();
        }
        assertEquals(3, onX);
        assertEquals(2, onY);
    }

    @Test
    public void eachCommentGoesToTheDynamicItWasWrittenOn() {
        int b = signUp("13800000402", "secret1", "小B", 2);
        int x = publish(b, "甲");
        int y = publish(b, "乙");
        int a = signUp("13800000401", "secret1", "小A", 1);
        RecyclerView list = page(logIn("13800000401", "secret1"), 0);
        // Row 0 is 乙 and row 1 is 甲, so each comment should carry the id of the dynamic its row
        // shows.
        comment(list, 0, "评乙");
        comment(list, 1, "评甲");
        waitFor(() -> by("comments", "userId", a).size() == 2);
        for (int i = 0; i < 2; i++) {
            JsonObject c = by("comments", "userId", a).get(i).getAsJsonObject();
            assertEquals(c.get("content").getAsString().equals("评乙") ? y : x, c.get("dynamicId").getAsInt());
        }
        assertEquals("评甲", text(row(list, 1), R.id.tv_comment_1_content));

        // the author deletes one meanwhile: the server's refusal is shown and the text kept for another try
        call("yc.dynamic.delete", "userId", "" + b, "dynamicId", "" + x);
        tap(row(list, 1).findViewById(R.id.et_comment));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) window.getContentView().findViewById(R.id.et_comment_content)).setText("还在吗");
        tap(window.getContentView().findViewById(R.id.tv_send));
        waitFor(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(window.isShowing());
        assertEquals("还在吗", text(window.getContentView(), R.id.et_comment_content));
        // The refused comment adds no record, so the viewer still has only the two earlier
        // comments.
        assertEquals(2, by("comments", "userId", a).size());
    }

    private static void comment(RecyclerView list, int position, String content) {
        // Waits for the popup to close after sending, which happens on success but not on a
        // refusal, where the popup stays open; this helper is meant for comments expected to
        // succeed.
        row(list, position).findViewById(R.id.et_comment).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) window.getContentView().findViewById(R.id.et_comment_content)).setText(content);
        window.getContentView().findViewById(R.id.tv_send).performClick();
        waitFor(() -> !window.isShowing());
    }

    @Test
    public void playsAnAudioDynamic() {
        int b = signUp("13800000502", "secret1", "小B", 2);
        // One audio material with duration 3 makes the row show the record layout instead of an
        // image.
        publish(b, "听听", "materialJson", "[{\"url\":\"b.m4a\",\"materialType\":\"AUDIO\",\"duration\":3}]");
        signUp("13800000501", "secret1", "小A", 1);
        RecyclerView list = page(logIn("13800000501", "secret1"), 0);
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_record).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_dynamic_image).getVisibility());
        assertEquals("3''", text(row, R.id.tv_record_time));
        // the host plays nothing unless told what the address holds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/b.m4a"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row.findViewById(R.id.layout_record).performClick();
        idleFor(100);
        // The player is read from the private mMediaPlayer field of AudioUtils' shared instance.
        MediaPlayer player = ReflectionHelpers.getField(AudioUtils.getInstance(), "mMediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(((AnimationDrawable) ((ImageView) row.findViewById(R.id.iv_record_icon)).getBackground()).isRunning());
        assertEquals("3''", text(row, R.id.tv_record_time));
        idleFor(1000);
        // After one more second of host clock the countdown shows 2''.
        assertEquals("2''", text(row, R.id.tv_record_time));
        // A second click on the record layout stops playback and puts the time back to the full
        // 3''.
        row.findViewById(R.id.layout_record).performClick();
        assertFalse(player.isPlaying());
        assertEquals("3''", text(row, R.id.tv_record_time));
    }
}
