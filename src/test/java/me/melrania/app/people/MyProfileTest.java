/*
 * Drives the app's own-profile screens end to end under Robolectric and checks each edit twice: on
 * the screen, and in the user record the test server holds. myPage logs a new person in and opens
 * their homepage, and each test edits from there. Job, hobby and birthday each go through their
 * own editing screen, which must finish before the new value shows. The nick name and the pictures
 * are saved from the homepage's own menu. field reads one property of the stored user, so
 * assertions check what was saved and not just what was drawn.
 */
package me.melrania.app.people;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import me.melrania.app.R;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.ModifyInfoAreaActivity;
import me.melrania.app.ui.ModifyTopActivity;
import me.melrania.app.ui.SelectBirthdayActivity;
import me.melrania.app.util.MaterialUrlUtil;
import me.melrania.app.view.datepick.WheelView;

/** Editing my own profile from my homepage (我的 → 我的信息). */
public class MyProfileTest extends PeopleSteps {

    /** Logs in and opens my homepage from the 我的 tab. */
    private static HomePageActivity myPage(String phone, String nickName) {
        person(phone, nickName, 1);
        View mine = openMine(logIn(phone, "pass_123"));
        // Waits until the 我的 tab shows this nick name, so the tap below opens the page of the
        // person just logged in.
        waitFor(() -> nickName.equals(text(mine, R.id.tv_nick_name)));
        mine.findViewById(R.id.rl_my_info).performClick();
        HomePageActivity page = next(HomePageActivity.class);
        // A menu that already contains 分享 is taken as the sign that the homepage has loaded;
        // callers read its views only after this.
        waitFor(() -> HomePageTest.menu(page).contains("分享"));
        return page;
    }

    private static String field(String phone, String name) {
        JsonObject user = server.user(server.userId(phone));
        // A missing property gives null instead of throwing, which lets the upload test wait until
        // both picture URLs exist.
        return user.has(name) ? user.get(name).getAsString() : null;
    }

    @Test
    public void myPageEditsNickNameJobHobbyAndBirthday() {
        HomePageActivity page = myPage("13811111111", "我");
        View info = page.getWindow().getDecorView();
        assertEquals(Arrays.asList("更换头像/背景", "分享", "保存"), HomePageTest.menu(page));
        // An enabled nick-name field means the name can be typed in place on this page, which the
        // last step of this test relies on.
        assertTrue(info.findViewById(R.id.et_nick_name).isEnabled());
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_birthday).getVisibility());
        assertEquals("1995-05-05", text(info, R.id.tv_birthday));

        info.findViewById(R.id.rl_job).performClick();
        ModifyTopActivity job = next(ModifyTopActivity.class);
        assertEquals("职业", job.getTitle().toString());
        ((EditText) job.findViewById(R.id.et_content)).setText("摄影师");
        // The save click and the cancel of the dialog it opens both happen while the test holds
        // the server's monitor. The test then expects the job to arrive on the homepage and on the
        // server anyway, even though the dialog was dismissed before any reply.
        synchronized (server) {
            shadowOf(job).clickMenuItem(R.id.menu_save);
            ShadowDialog.getLatestDialog().cancel(); // back, while the save is on its way
        }
        waitFor(job::isFinishing);
        assertEquals("摄影师", text(info, R.id.tv_job));
        assertEquals("摄影师", field("13811111111", "profession"));

        // Each editing screen is opened only after settle, so the previous save has nothing left
        // pending when the next edit starts.
        settle();
        info.findViewById(R.id.rl_hobby).performClick();
        ModifyInfoAreaActivity hobby = next(ModifyInfoAreaActivity.class);
        ((EditText) hobby.findViewById(R.id.et_content)).setText("游泳，看书");
        shadowOf(hobby).clickMenuItem(R.id.menu_save);
        // The progress dialog's context must wrap the hobby screen itself, not the homepage or the
        // application.
        assertSame(hobby, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        waitFor(hobby::isFinishing);
        assertEquals("游泳，看书", text(info, R.id.tv_hobby));
        assertEquals("游泳，看书", field("13811111111", "hobby"));

        settle();
        info.findViewById(R.id.rl_birthday).performClick();
        SelectBirthdayActivity birthday = next(SelectBirthdayActivity.class);
        // The wheels are index-based. Year item 95 showed 1995, and items 92, 2 and 14 give
        // 1992-03-15 below, so month and day count from zero.
        assertEquals(95, ((WheelView) birthday.findViewById(R.id.year)).getCurrentItem());
        ((WheelView) birthday.findViewById(R.id.year)).setCurrentItem(92);
        ((WheelView) birthday.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) birthday.findViewById(R.id.day)).setCurrentItem(14);
        birthday.findViewById(R.id.tv_ok).performClick();
        waitFor(birthday::isFinishing);
        assertEquals("1992-03-15", text(info, R.id.tv_birthday));
        assertEquals("1992-03-15", field("13811111111", "birthday"));

        // the nick name is edited in place and saved from the menu
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("新的我");
        // Unlike the other fields, the nick name reaches the server only through the homepage's 保存
        // item, so the test waits on the stored value.
        shadowOf(page).clickMenuItem(R.id.menu_save);
        waitFor(() -> "新的我".equals(field("13811111111", "nickName")));

        // opened again, the page shows what the server now holds
        Intent again = new Intent(page.getIntent());
        // A copy of the first page's intent opens the same homepage afresh; its values must come
        // back from the server, not from the old activity's views.
        View reopened = Robolectric.buildActivity(HomePageActivity.class, again).setup().get().getWindow().getDecorView();
        // Waiting for the job covers the load, and the other three fields are then read at once.
        waitFor(() -> "摄影师".equals(text(reopened, R.id.tv_job)));
        assertEquals("新的我", text(reopened, R.id.et_nick_name));
        assertEquals("游泳，看书", text(reopened, R.id.tv_hobby));
        assertEquals("1992-03-15", text(reopened, R.id.tv_birthday));
    }

    @Test
    public void myPageUploadsANewAvatarAndBackground() throws Exception {
        HomePageActivity page = myPage("13822222222", "小王");
        File avatar = File.createTempFile("avatar", ".jpg");
        // The two files differ in their last three bytes, so each uploaded blob can be matched to
        // the file it came from.
        Files.write(avatar.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        File background = File.createTempFile("background", ".jpg");
        Files.write(background.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6});

        pick(page, R.id.tv_change_head_img, avatar);
        pick(page, R.id.tv_change_bg, background);
        shadowOf(page).clickMenuItem(R.id.menu_save);
        // field returns null until a URL is stored, so this waits for both uploads before
        // comparing bytes.
        waitFor(() -> field("13822222222", "backgroundImageUrl") != null && field("13822222222", "headImageUrl") != null);
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), server.upload(field("13822222222", "headImageUrl")));
        assertArrayEquals(Files.readAllBytes(background.toPath()), server.upload(field("13822222222", "backgroundImageUrl")));
        // the page shows them above its tabs
        waitFor(() -> MaterialUrlUtil.getImageUrl(field("13822222222", "backgroundImageUrl")).equals(shown(page, R.id.iv_bg))
                && MaterialUrlUtil.getImageUrl240(field("13822222222", "headImageUrl")).equals(shown(page, R.id.iv_avatar)));
    }

    /** The url of the picture the image view was last given to load. */
    private static Object shown(HomePageActivity page, int id) {
        Object request = page.findViewById(id).getTag();
        // The view's tag holds the image request, and its model field is what the loader was asked
        // to show; null means no request has been made.
        return request == null ? null : ReflectionHelpers.getField(request, "model");
    }

    /** 更换头像/背景, then a picture chosen in the gallery the app asks. */
    private static void pick(HomePageActivity page, int choice, File picture) {
        // The menu item opens a popup, and choice picks avatar or background inside it.
        shadowOf(page).clickMenuItem(4);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        // The app must ask with ACTION_GET_CONTENT; the test answers with a file Uri as if the
        // gallery had returned it.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Picking only stages the picture. The toast says it uploads on 保存, which is why the test
        // saves once after both picks.
        assertEquals("已选择图片，点击保存后上传", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
