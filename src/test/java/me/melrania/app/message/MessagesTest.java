/*
 * Tests of the message tab's conversation list, the chat screen and system messages, against the
 * test server and EMChatManager.deliver, which hands a message from one chat user name to another.
 * The tested user logs in with logInOnline so the chat connection is up. Other users act through
 * server calls, as from their own phones. The tests then read the conversation rows, the chat's
 * message list and the system message page.
 */
package me.melrania.app.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonParser;

import easemob.chatuidemo.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.melrania.app.R;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.OrderCenterActivity;

/** The 消息 tab's conversations, chatting with a contact, and system messages (the assistant chat: settings.HelpTest). */
public class MessagesTest extends MessageSteps {

    @Test
    public void conversationShowsWhoWroteWithUnreadCountUntilRead() {
        // 小红 signs up first; Amy is the one logged in.
        int b = signUp("13900000002", "secret2", "小红", 2);
        int a = signUp("13900000001", "secret1", "Amy", 1);
        HomeActivity home = logInOnline("13900000001", "secret1");
        home.findViewById(R.id.rl_msg).performClick();
        // 小红 opens a chat with Amy on her own phone and writes
        call("yc.hx.conversation.add", "userId", String.valueOf(b), "targetUserId", String.valueOf(a));
        EMChatManager.deliver(hx(b), hx(a), "你好");
        ListView list = (ListView) home.findViewById(R.id.lv_conversation);
        // The row's texts in order are nickname, last text and unread count 1.
        waitFor(() -> list.getCount() == 1 && shown(row(list)).equals("小红|你好|1|"));

        list.performItemClick(row(list), 0, 0);
        ChatActivity chat = next(ChatActivity.class);
        // The chat screen gets both 小红's chat name and her server id.
        assertEquals(hx(b), chat.getIntent().getStringExtra("userId"));
        assertEquals(b, chat.getIntent().getIntExtra("id", 0));
        // Messages are held as strings of the form "sender：text".
        assertEquals("小红：你好", ((ListView) chat.findViewById(R.id.lv_message)).getItemAtPosition(0));
        // After the chat is opened the unread count is gone, leaving only name and text.
        waitFor(() -> shown(row(list)).equals("小红|你好|"));

        // the app started again by the launcher before the network is up: the chat logs in after the 消息 tab is built
        EMChatManager.getInstance().logout();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the mobile NetworkInfo so it can be restored. Clearing it makes the new
        // HomeActivity start as if offline.
        NetworkInfo mobile = network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.rl_msg).performClick();
        ListView shownAgain = (ListView) again.findViewById(R.id.lv_conversation);
        // With the chat logged out and no network, the rebuilt tab lists no conversations.
        assertEquals(0, shownAgain.getCount());
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // The broadcast is what makes the app log in to the chat again; the network info alone
        // changes nothing.
        again.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the login and reload the receiver posted, after which the conversation is back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownAgain.getCount());
    }

    @Test
    public void chatSendsToTheContactAndShowsTheAnswer() {
        int b = signUp("13900000012", "secret2", "小红", 2);
        int a = signUp("13900000011", "secret1", "Amy", 1);
        // 小明 is a second contact, so the search has something to drop.
        befriend(a, signUp("13900000013", "secret2", "小明", 1));
        befriend(a, b);
        HomeActivity home = logInOnline("13900000011", "secret1");
        home.findViewById(R.id.rl_msg).performClick();
        home.findViewById(R.id.tv_contact).performClick();
        ListView contacts = (ListView) next(ContainerActivity.class).findViewById(R.id.lv_contact_list);
        // Three fixed rows plus 小明 and 小红.
        waitFor(() -> contacts.getCount() == 5);
        EditText search = (EditText) contacts.findViewById(R.id.et_search);
        search.setText("小红");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search leaves 小红 alone at position 3.
        assertEquals(4, contacts.getCount());
        contacts.performItemClick(contacts.getAdapter().getView(3, null, contacts), 3, 3);
        ChatActivity chat = next(ChatActivity.class);
        // The toolbar title is the contact's nickname.
        assertEquals("小红", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle());

        type(chat, R.id.et_content, "你好呀");
        chat.findViewById(R.id.tv_send).performClick();
        // 小红 answers after Amy's text is sent.
        EMChatManager.deliver(hx(b), hx(a), "在吗");
        ListView messages = (ListView) chat.findViewById(R.id.lv_message);
        waitFor(() -> messages.getCount() == 2);
        // Amy's own text comes first, marked "我".
        assertEquals("我：你好呀", messages.getItemAtPosition(0));
        assertEquals("小红：在吗", messages.getItemAtPosition(1));
        // the server now lists Amy among 小红's chat partners, and 小红's chat account holds the text
        waitFor(() -> call("yc.hx.conversations.get", "userId", String.valueOf(b)).contains("\"nickName\":\"Amy\""));
        // Logs in through the server API only to read 小红's chat password.
        String password = new JsonParser().parse(call("yc.user.login", "phone", "13900000012", "password", "secret2"))
                .getAsJsonObject().getAsJsonObject("UserLoginResponse").getAsJsonObject("user").get("hxPassword").getAsString();
        // Signs the chat client in as 小红; a failed login throws and fails the test.
        EMChatManager.getInstance().login(hx(b), password, new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { throw new AssertionError(message); }
            public void onProgress(int progress, String status) { }
        });
        // Lets the login complete on the main looper before her conversation is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first message of 小红's conversation with Amy's chat name is Amy's text.
        assertEquals("你好呀", ((TextMessageBody) EMChatManager.getInstance().getConversation(hx(a)).getAllMessages().get(0).getBody()).getMessage());
    }

    @Test
    public void systemMessageOpensTheOrderCenter() {
        int a = signUp("13900000031", "secret1", "Amy", 1);
        int b = signUp("13900000032", "secret2", "小红", 2);
        // 小红 becomes an audited small Y before she signs Amy's demand.
        becomeSmallY(b);
        int demand = publishDemand(a);
        call("yc.demand.sign", "userId", String.valueOf(b), "demandId", String.valueOf(demand));
        // Plain logIn: system messages come from the server, not the chat connection.
        HomeActivity home = logIn("13900000031", "secret1");
        home.findViewById(R.id.rl_msg).performClick();
        home.findViewById(R.id.rl_system_msg).performClick();
        ContainerActivity page = next(ContainerActivity.class);
        assertEquals("系统消息", page.getTitle());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_view);
        // The sign-up creates the system message the page must list.
        waitFor(() -> shown(list).contains("有人报名了您的需求"));
        // Tapping the notice opens the order center; next fails if it did not start.
        list.getChildAt(0).performClick();
        next(OrderCenterActivity.class);
    }

    /**
     * Builds row 0 fresh from the adapter on each call, so its texts match the current data
     * without a layout pass.
     */
    private static android.view.View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }
}
