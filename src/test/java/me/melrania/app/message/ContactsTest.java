/*
 * Robolectric tests of the contacts page reached from the message tab: each test signs users up on
 * the test server, links them by follows, logs in, opens the page through openContacts and checks
 * the list, its counters, its searches and where taps lead. The counts assume three fixed rows
 * ahead of the contacts, with new friends at position 1, follows at 2 and the first contact at 3.
 * Server replies arrive asynchronously, so each check first waits with waitFor.
 */
package me.melrania.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.melrania.app.R;
import me.melrania.app.bean.Contact;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.NewFriendActivity;
import me.melrania.app.view.SideBar;

/** 通讯录: contacts with the A–Z side bar, new friends and follows, searching users, opening a chat. */
public class ContactsTest extends MessageSteps {

    @Test
    public void sideBarLetterScrollsToItsContacts() {
        // Amy is the logged-in user; every other user is linked to her through id a.
        int a = signUp("13700000001", "secret1", "Amy", 1);
        String[] names = {"Ann", "Ben", "Cat", "Dan", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "Leo", "Max", "Ned", "Oz"};
        for (int i = 0; i < names.length; i++) {
            // The phones run 13700000110 to 13700000124, one per name, so none collide. befriend
            // is a mutual follow, so each of the 15 is both Amy's fan and someone she follows.
            befriend(a, signUp("137000001" + (10 + i), "secret2", names[i], 2));
        }
        ContainerActivity page = openContacts(logIn("13700000001", "secret1"));
        ListView list = (ListView) page.findViewById(R.id.lv_contact_list);
        // The list is 3 fixed rows plus 15 contacts, which is 18.
        waitFor(() -> list.getCount() == 3 + names.length);
        // Both counters read 15 because each mutual follow adds one fan and one follow.
        assertEquals("15", text(list, R.id.tv_new_friend_num));
        assertEquals("15", text(list, R.id.tv_my_attention_num));

        SideBar bar = (SideBar) page.findViewById(R.id.sidebar);
        // The touch lands mid-cell of the fifth letter: cell height is bar height over
        // LETTERS.length. With a 520 px bar and 26 letters, a cell is 20 px and y is 4.5 × 20 =
        // 90.
        float y = (4 + 0.5f) * bar.getHeight() / SideBar.LETTERS.length; // "E"
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the bar must act on the press alone.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Runs the selection the bar posts on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Eve is name index 4, so after the 3 fixed rows she sits at 7. The names go one per
        // letter in order, so E can match only her.
        assertEquals(3 + 4, list.getSelectedItemPosition());
        assertEquals("Eve", ((Contact) list.getSelectedItem()).nickName);
    }

    @Test
    public void newFriendsAndFollowsOpenTheirLists() {
        int a = signUp("13700000201", "secret1", "Amy", 1);
        // In yc.follow, userId follows followUserId, so 小红 and 小明 become Amy's fans while she
        // follows neither.
        call("yc.follow", "userId", String.valueOf(signUp("13700000202", "secret2", "小红", 2)), "followUserId", String.valueOf(a));
        call("yc.follow", "userId", String.valueOf(signUp("13700000203", "secret2", "小明", 1)), "followUserId", String.valueOf(a));
        // Amy follows Bob one way, so he appears only under follows.
        call("yc.follow", "userId", String.valueOf(a), "followUserId", String.valueOf(signUp("13700000204", "secret2", "Bob", 1)));
        ContainerActivity page = openContacts(logIn("13700000201", "secret1"));
        ListView list = (ListView) page.findViewById(R.id.lv_contact_list);
        // The new-friend counter reaching 2 shows the fans have loaded.
        waitFor(() -> "2".equals(text(list, R.id.tv_new_friend_num)));

        list.performItemClick(list.getChildAt(1), 1, 1);
        NewFriendActivity fans = next(NewFriendActivity.class);
        assertEquals("新朋友", fans.getTitle());
        RecyclerView rows = (RecyclerView) fans.findViewById(R.id.recycle_view);
        // shown ends every text with "|", so "小红|" matches a whole text, not a prefix.
        waitFor(() -> shown(rows).contains("小红|") && shown(rows).contains("小明|"));
        EditText search = (EditText) fans.findViewById(R.id.et_search);
        search.setText("小红");
        // The search runs on the keyboard's search action, not on typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shown(rows).contains("小明|"));
        assertTrue(shown(rows).contains("小红|"));

        // The contacts list from before is clicked again after the fans screen opened; position 2
        // leads to follows.
        list.performItemClick(list.getChildAt(2), 2, 2);
        NewFriendActivity follows = next(NewFriendActivity.class);
        assertEquals("我的关注", follows.getTitle());
        RecyclerView followRows = (RecyclerView) follows.findViewById(R.id.recycle_view);
        waitFor(() -> shown(followRows).contains("Bob|"));
    }

    @Test
    public void userSearchFromTheMessageTabFindsByNickname() {
        // 小丽 is the target and Bob the non-match; Amy signs up last and logs in.
        int b = signUp("13700000302", "secret2", "小丽", 2);
        signUp("13700000303", "secret2", "Bob", 1);
        signUp("13700000301", "secret1", "Amy", 1);
        HomeActivity home = logIn("13700000301", "secret1");
        home.findViewById(R.id.rl_msg).performClick();
        EditText search = (EditText) messageTab(home).getView().findViewById(R.id.et_search);
        search.setText("小丽");
        // From the message tab, a search opens a separate user-search page instead of filtering in
        // place.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContainerActivity page = next(ContainerActivity.class);
        assertEquals("搜索用户", page.getTitle());
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycle_view);
        waitFor(() -> shown(rows).contains("小丽|"));
        // Only 小丽 matches; Bob does not appear.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // The profile page gets the user id in the "id" extra; the default 0 would fail the check.
        assertEquals(b, next(HomePageActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void contactDoesNotOpenChatWhileChatIsNotConnected() {
        int a = signUp("13700000401", "secret1", "Amy", 1);
        befriend(a, signUp("13700000402", "secret2", "小红", 2));
        // no network broadcast came: the chat connection was never reported (pref hxConnectionStatus)
        ContainerActivity page = openContacts(logIn("13700000401", "secret1"));
        ListView list = (ListView) page.findViewById(R.id.lv_contact_list);
        waitFor(() -> list.getCount() == 4);
        // The row is built straight from the adapter, so position 3 works even if it was never
        // laid out.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The refusal is shown only by this toast; no screen opens.
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchingContactsPassesOneWithoutANickname() {
        int a = signUp("13700000501", "secret1", "Amy", 1);
        befriend(a, signUp("13700000502", "secret2", "小红", 2));
        // The third user registers through the raw server calls with the texted code, skipping
        // signUp, so they never get a nickname.
        call("yc.user.register.get.sms.code", "phone", "13700000503");
        call("yc.user.register", "phone", "13700000503", "password", "secret3", "smsCode", server.lastSmsCode("13700000503"));
        // server.userId finds the new user's id by phone.
        befriend(a, server.userId("13700000503"));
        ContainerActivity page = openContacts(logIn("13700000501", "secret1"));
        ListView list = (ListView) page.findViewById(R.id.lv_contact_list);
        // Three fixed rows plus two contacts.
        waitFor(() -> list.getCount() == 3 + 2);
        EditText search = (EditText) page.findViewById(R.id.et_search);
        search.setText("小红");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only 小红 remains; the search goes through the contact with no nickname without stopping.
        assertEquals(3 + 1, list.getCount());
    }

    /**
     * Needs the HomeActivity that logIn returned. It shows the message tab so its fragment view
     * exists, taps the contacts entry, and returns the page after checking its title.
     */
    private static ContainerActivity openContacts(HomeActivity home) {
        home.findViewById(R.id.rl_msg).performClick();
        messageTab(home).getView().findViewById(R.id.tv_contact).performClick();
        ContainerActivity page = next(ContainerActivity.class);
        assertEquals("通讯录", page.getTitle());
        return page;
    }
}
