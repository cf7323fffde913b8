/*
 * Drives the help screen reached from 我的 against the test server: one test follows the help page
 * and the assistant chat, the other submits feedback with a photo and checks what the server
 * holds. Each test signs up its own phone number, logs in through openFromMine, then follows each
 * tap with next(), which returns the activity that tap started. The assistant's answer is pushed
 * in through EMChatManager.deliver, and server.dump and server.upload read back what the app sent.
 */
package me.melrania.app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import easemob.chatuidemo.activity.ChatActivity;
import me.melrania.app.R;
import me.melrania.app.ui.FeedbackAddActivity;
import me.melrania.app.ui.HelperActivity;
import me.melrania.app.ui.ProtocolActivity;

public class HelpTest extends MineJobTest {

    @Test
    public void helpShowsTheVersionTheHelpPageAndChatsWithTheAssistant() {
        // The id is kept because the assistant's reply below is addressed to "yc" followed by it.
        int me = signUp("13900000051", "secret1", "小陈", 1);
        HelperActivity help = openFromMine("13900000051", "secret1", R.id.rl_help, HelperActivity.class);
        // The same version name that VersionTest publishes as the current version, for which no
        // update is offered.
        assertEquals("版本:1.4.0", text(help, R.id.tv_version_code));

        help.findViewById(R.id.rl_helper).performClick();
        ProtocolActivity page = next(ProtocolActivity.class);
        assertEquals("用户帮助", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The help row opens the protocol screen on a fixed help URL; the WebView shadow records
        // the last URL requested without fetching it.
        assertEquals("http://www.site.example/user_agreement/user_help.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the chat login after logging in
        help.findViewById(R.id.rl_kefu).performClick();
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("官方助手", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        // The question is sent first and the answer delivered after, from the assistant's account
        // to this user, so the list must end with exactly these two rows in that order.
        type(chat, R.id.et_content, "怎么申请小Y？");
        chat.findViewById(R.id.tv_send).performClick();
        EMChatManager.deliver("service_20160513162733_687", "yc" + me, "请在我的页面点申请小Y");
        ListView messages = (ListView) chat.findViewById(R.id.lv_message);
        waitFor(() -> messages.getAdapter().getCount() == 2);
        // Each row is a plain string: 我 prefixes the user's own message, the assistant's title
        // prefixes the reply.
        assertEquals("我：怎么申请小Y？", messages.getAdapter().getItem(0));
        assertEquals("官方助手：请在我的页面点申请小Y", messages.getAdapter().getItem(1));
    }

    @Test
    public void feedbackWithAPhotoIsUploadedAndHeld() throws Exception {
        // The id is checked against the userId the held feedback carries.
        int me = signUp("13900000061", "secret1", "小林", 2);
        HelperActivity help = openFromMine("13900000061", "secret1", R.id.rl_help, HelperActivity.class);
        help.findViewById(R.id.rl_feedback).performClick();
        FeedbackAddActivity feedback = next(FeedbackAddActivity.class);
        assertEquals("意见反馈", feedback.getTitle().toString());

        // Empty content is turned away on the device: a toast shows and the server's feedbacks
        // stay empty.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入你要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.dump("feedbacks").getAsJsonArray().size());

        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.recycle_view);
        // The picture list starts with one cell, the add tile; a picked photo makes it two.
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        // The add tile opens a popup window whose select-photo item starts the system document
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_photo).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        // A real 60 by 40 PNG is written so the uploaded bytes can be compared with this file at
        // the end.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker's intent as if this file had been chosen, handing its file URI back
        // to the feedback screen.
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> pictures.getChildCount() == 2);

        type(feedback, R.id.et_content, "希望增加夜间模式");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.dump("feedbacks").getAsJsonArray().size() == 1);
        JsonObject held = server.dump("feedbacks").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(me, held.get("userId").getAsInt());
        assertEquals("希望增加夜间模式", held.get("content").getAsString());
        // The held pic names an upload on the server; its bytes must equal the file's, so any
        // re-encoding before upload fails here.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.upload(held.get("pic").getAsString()));
        waitFor(() -> { // the thanks stay up 2 s, then the page closes
            // Each poll moves the main looper on 200 ms, so the 2 s delay passes after about ten
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return feedback.isFinishing();
        });
    }
}
