/*
 * Drives the single-dynamic page, the messages page, topic pages and the my-dynamics page, seeding
 * the shared server through signUp, publish and raw call requests before the viewer logs in. Each
 * test first creates other users' data, then signs up and logs in the viewer, opens the screen
 * from a feed, a menu or a popup, and checks rows from FeedTest's row helper against server
 * records read back with by and only. Praise taps are expected to go out in batches of ten, so
 * tests either tap ten times or destroy the page and wait for the remainder to arrive.
 */
package me.melrania.app.dynamic;

import static me.melrania.app.dynamic.FeedTest.by;
import static me.melrania.app.dynamic.FeedTest.idleFor;
import static me.melrania.app.dynamic.FeedTest.page;
import static me.melrania.app.dynamic.FeedTest.publish;
import static me.melrania.app.dynamic.FeedTest.pullToRefresh;
import static me.melrania.app.dynamic.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.DynamicMessageActivity;
import me.melrania.app.ui.DynamicSingleActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.MyDynamicActivity;
import me.melrania.app.ui.TopicDynamicActivity;

/** One dynamic's page, my own dynamics, the messages about them, and topics. */
public class DynamicPagesTest extends JobTest {

    /**
     * Every page checked here keeps its list under the same view id, so this one lookup serves all
     * four activities.
     */
    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycle_view);
    }

    @Test
    public void opensADynamicAndCommentsAndPraisesThere() {
        int b = signUp("13800001102", "secret1", "小B", 2);
        int c = signUp("13800001103", "secret1", "小C", 1);
        // The dynamic gets its comment and c's praise before the viewer exists, so the page opened
        // from the feed already has both to show.
        int x = publish(b, "看我");
        call("yc.dynamic.comment.add", "userId", "" + c, "dynamicId", "" + x, "content", "早");
        call("yc.praise.dynamic.add", "praiseUserId", "" + c, "dynamicId", "" + x, "praiseNumber", "3", "beenPraiseUserId", "" + b);
        int a = signUp("13800001101", "secret1", "小A", 1);
        RecyclerView feed = page(logIn("13800001101", "secret1"), 0);
        row(feed, 0).performClick();
        ActivityController<DynamicSingleActivity> opened;
        // Holding the server's lock while the activity is created and idled for one 50 ms step
        // lets it draw before any reply is handled, as openDrawn does; the controller is kept so
        // the page can be destroyed later.
        synchronized (server) {
            opened = nextController(DynamicSingleActivity.class);
            FeedTest.idleFor(50);
        }
        DynamicSingleActivity single = opened.get();
        RecyclerView list = list(single);
        // Row 0 is the dynamic itself and the comments follow from row 1.
        assertEquals("看我", text(row(list, 0), R.id.tv_dynamic_content));
        assertEquals("早", text(row(list, 1), R.id.tv_comment));
        // who praised it, in the head
        assertEquals(1, ((RecyclerView) row(list, 0).findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        // The delete item stays hidden because the viewer did not publish this dynamic.
        assertFalse(shadowOf(single).getOptionsMenu().findItem(R.id.menu_delete_dynamic).isVisible());

        ((TextView) single.findViewById(R.id.et_comment_content)).setText("不错");
        tap(single.findViewById(R.id.tv_send));
        // The count goes from 2 (head plus c's comment) to 3, and the new comment lands at row 1,
        // ahead of c's older one.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("不错", text(row(list, 1), R.id.tv_comment));
        assertEquals(x, FeedTest.only("comments", "userId", a).get("dynamicId").getAsInt());

        // Ten taps fill exactly one batch, so a single praise record worth 10 is expected.
        for (int i = 0; i < 10; i++) {
            row(list, 0).findViewById(R.id.iv_praise).performClick();
        }
        waitFor(() -> by("praises", "praiseUserId", a).size() == 1);
        assertEquals(10, FeedTest.only("praises", "praiseUserId", a).get("praiseNumber").getAsInt());

        // taps short of ten go out when the page is left
        for (int i = 0; i < 4; i++) {
            row(list, 0).findViewById(R.id.iv_praise).performClick();
        }
        // settle lets the four taps be handled first; destroying the page then sends them as a
        // second record worth 4.
        settle();
        opened.pause().stop().destroy();
        waitFor(() -> by("praises", "praiseUserId", a).size() == 2);
        assertEquals(4, by("praises", "praiseUserId", a).get(0).getAsJsonObject().get("praiseNumber").getAsInt());
    }

    @Test
    public void messagesAndPraisesAboutMyDynamics() {
        int a = signUp("13800001301", "secret1", "小A", 1);
        // The picture material gives the message rows an image to show at iv_picture.
        int x = publish(a, "我的动态", "materialJson", "[{\"url\":\"a.png\",\"materialType\":\"PICTURE\"}]");
        int b = signUp("13800001302", "secret1", "小B", 2);
        call("yc.dynamic.comment.add", "userId", "" + b, "dynamicId", "" + x, "content", "真好看");
        // b buys beans by requesting a charge and marking it paid, so that the 100 reward below
        // can go through.
        String charge = new com.google.gson.JsonParser().parse(call("yc.ping.plus.charge.get", "userId", "" + b, "amount", "600", "channel", "ALIPAY"))
                .getAsJsonObject().getAsJsonObject("PingPlusChargeGetResponse").get("charge").getAsString();
        server.chargePaid(new com.google.gson.JsonParser().parse(charge).getAsJsonObject().get("id").getAsString());
        call("yc.reward.record.add", "userId", "" + b, "beenRewardUserId", "" + a, "amount", "100", "dynamicId", "" + x);
        call("yc.praise.dynamic.add", "praiseUserId", "" + b, "dynamicId", "" + x, "praiseNumber", "10", "beenPraiseUserId", "" + a);

        HomeActivity home = logIn("13800001301", "secret1");
        // Path to the messages page: the 探索 tab, its dynamic menu item, then the ll_msg entry of
        // the popup that item shows.
        tap(home.findViewById(R.id.rl_tansuo));
        shadowOf(home).clickMenuItem(R.id.menu_tansuo_dynamic);
        tap(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_msg));
        DynamicMessageActivity messages = FeedTest.openDrawn(DynamicMessageActivity.class);
        RecyclerView list = list(messages);
        // newest first: the reward, then the comment, each with the dynamic's picture
        assertEquals("小B", text(row(list, 0), R.id.tv_nick_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_reward).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_content).getVisibility());
        assertEquals("真好看", text(row(list, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_picture).getVisibility());
        tap(row(list, 1));
        // Tapping the comment row starts another screen whose int extra "data" carries the
        // dynamic's id.
        assertEquals(x, shadowOf(messages).getNextStartedActivity().getIntExtra("data", 0));

        shadowOf(messages).clickMenuItem(R.id.menu_dynamic_praise);
        assertEquals("收到的赞", text(messages, R.id.toolbar_title));
        // Switching to praises replaces the list view, so the wait is for a different RecyclerView
        // instance.
        waitFor(() -> list(messages) != list);
        RecyclerView praises = list(messages);
        assertEquals("小B", text(row(praises, 0), R.id.tv_nick_name));
        // b's one praise request of 10 shows as one row.
        assertEquals(1, praises.getAdapter().getItemCount());
    }

    @Test
    public void topicsAndATopicsDynamicsInEachOrder() {
        int b = signUp("13800001402", "secret1", "小B", 2);
        int c = signUp("13800001403", "secret1", "小C", 1);
        // Only 火锅 has a location; 火锅 and 烧烤 share topic 2 while 散步 goes under topic 1, which is
        // what the later filters tell apart.
        int hotpot = publish(b, "火锅", "topicId", "2", "latitude", "31.2304", "longitude", "121.4737");
        publish(b, "烧烤", "topicId", "2");
        publish(b, "散步", "topicId", "1");
        call("yc.praise.dynamic.add", "praiseUserId", "" + c, "dynamicId", "" + hotpot, "praiseNumber", "5", "beenPraiseUserId", "" + b);
        int a = signUp("13800001401", "secret1", "小A", 1);
        RecyclerView topics = page(logIn("13800001401", "secret1"), 3);
        assertEquals("美食", text(row(topics, 1), R.id.tv_topic_name));
        // The hot number 2 here equals the two dynamics published with topicId 2.
        assertEquals("2", text(row(topics, 1), R.id.tv_hot_num));

        tap(row(topics, 1));
        ActivityController<TopicDynamicActivity> opened = nextController(TopicDynamicActivity.class);
        TopicDynamicActivity topic = opened.get();
        assertEquals("美食", text(topic, R.id.toolbar_title));
        // The latest view lists only topic 2's dynamics, newest first, so 烧烤 leads and 散步 is
        // absent.
        assertEquals("烧烤", text(row(list(topic), 0), R.id.tv_dynamic_content));
        assertEquals(2, list(topic).getAdapter().getItemCount());

        RecyclerView latest = list(topic);
        shadowOf(topic).clickMenuItem(Menu.FIRST + 1); // 热门: the last day's, most praised first
        waitFor(() -> list(topic) != latest);
        // 火锅 moves ahead of the newer 烧烤 because c praised it 5 times.
        assertEquals("火锅", text(row(list(topic), 0), R.id.tv_dynamic_content));
        assertEquals("烧烤", text(row(list(topic), 1), R.id.tv_dynamic_content));

        RecyclerView hot = list(topic);
        shadowOf(topic).clickMenuItem(Menu.FIRST + 2); // 附近: only placed ones
        waitFor(() -> list(topic) != hot);
        // Only 火锅 carries coordinates, so it is the sole row.
        assertEquals("火锅", text(row(list(topic), 0), R.id.tv_dynamic_content));
        assertEquals(1, list(topic).getAdapter().getItemCount());

        // praises short of ten go out when the topic is left
        for (int i = 0; i < 2; i++) {
            row(list(topic), 0).findViewById(R.id.ll_praise).performClick();
        }
        settle();
        opened.pause().stop().destroy();
        waitFor(() -> by("praises", "praiseUserId", a).size() == 1);
        assertEquals(2, FeedTest.only("praises", "praiseUserId", a).get("praiseNumber").getAsInt());
    }

    @Test
    public void myDynamicsAndDeletingOne() {
        int a = signUp("13800001201", "secret1", "小A", 1);
        publish(a, "旧的");
        int mine = publish(a, "要删的");
        HomeActivity home = logIn("13800001201", "secret1");
        tap(home.findViewById(R.id.rl_mine));
        tap(home.findViewById(R.id.rl_my_dynamic));
        MyDynamicActivity my = next(MyDynamicActivity.class);
        RecyclerView list = list(my);
        assertEquals("要删的", text(row(list, 0), R.id.tv_dynamic_content));
        assertEquals("旧的", text(row(list, 1), R.id.tv_dynamic_content));

        row(list, 0).performClick();
        DynamicSingleActivity single = FeedTest.openDrawn(DynamicSingleActivity.class);
        // The delete item is waited for since it is shown only once the page knows the dynamic is
        // the viewer's own.
        waitFor(() -> shadowOf(single).getOptionsMenu().findItem(R.id.menu_delete_dynamic).isVisible());
        shadowOf(single).clickMenuItem(R.id.menu_delete_dynamic);
        // Deleting sets the record's status to DELETED rather than removing it, so only still
        // finds exactly one row.
        waitFor(() -> "DELETED".equals(FeedTest.only("dynamics", "id", mine).get("status").getAsString()));
        // 2100 ms of host clock passes before the page is expected to be finishing.
        idleFor(2100);
        assertTrue(single.isFinishing());

        RecyclerView feed = page(home, 0);
        // A refresh is needed for the feed to drop the deleted dynamic, after which 旧的 is first.
        pullToRefresh(feed);
        waitFor(() -> text(row(feed, 0), R.id.tv_dynamic_content).equals("旧的"));
    }
}
