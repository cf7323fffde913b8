/*
 * Drives the app through Robolectric as a user would: it publishes dynamics from the home screen,
 * then checks what the test server stored and what the feed shows. Each test signs up and logs in
 * its own phone number, then opens a publish screen through the toolbar menu and a popup. It fills
 * the form, answers each gallery request with a faked activity result, and confirms with a menu
 * item. Stored dynamics are read back through by and newest, and uploaded bytes through
 * server.upload, so each check compares the bytes written to cache storage with the bytes the
 * server received.
 */
package me.melrania.app.dynamic;

import static me.melrania.app.dynamic.FeedTest.by;
import static me.melrania.app.dynamic.FeedTest.idleFor;
import static me.melrania.app.dynamic.FeedTest.openDrawn;
import static me.melrania.app.dynamic.FeedTest.page;
import static me.melrania.app.dynamic.FeedTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.ContainerActivity;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.PublicDynamicActivity;
import me.melrania.app.ui.RecordActivity;
import me.melrania.app.ui.SelectTopicActivity;

/** Publishing from the 探索 tab: a photo dynamic, an audio dynamic, text with several photos. */
public class PublishTest extends JobTest {

    /**
     * The shadow tracks popups for the whole application, so this returns whichever popup opened
     * last; call it right after the tap that opens the popup you want.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 探索's toolbar 动态 -> 发布动态 -> the publish window. */
    static void openPublishWindow(HomeActivity home) {
        // The order matters: first the tab, then its menu item, then the row inside the popup that
        // the menu item opened.
        tap(home.findViewById(R.id.rl_tansuo));
        shadowOf(home).clickMenuItem(R.id.menu_tansuo_dynamic);
        tap(popup().getContentView().findViewById(R.id.ll_public));
    }

    /** A picture in the phone's storage. */
    static File picture(String name, int width, int height) throws IOException {
        // Writes a PNG of the given size into the app's cache directory. A new BufferedImage has
        // zeroed pixels, so only the name and the dimensions differ between pictures, and the
        // dimensions are what picWidth and picHeight are checked against.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The gallery the app opened answers with this picture. */
    static void pick(Activity activity, File file) {
        // Takes the next startActivityForResult intent the activity issued, so this fails unless a
        // tap just asked for a picture. Answering with that same intent lets the shadow route the
        // result back to the activity that asked.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs the main looper so onActivityResult, and whatever it posts, finishes before the
        // test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns element 0 of the user's dynamics as the server lists them, which the tests treat as
     * the latest one; get(0) throws if the user has none.
     */
    static JsonObject newest(int userId) {
        JsonArray mine = by("dynamics", "userId", userId);
        return mine.get(0).getAsJsonObject();
    }

    /**
     * Covers the photo path end to end: the topic picker, the address taken from the location fix,
     * the refusal to publish text without a photo, a doubled confirm, and the stored picture
     * material.
     */
    @Test
    public void publishesAPhotoDynamicWithATopicAndPlace() throws IOException {
        int a = signUp("13800002101", "secret1", "小A", 1);
        HomeActivity home = logIn("13800002101", "secret1");
        // A fake GPS fix is handed straight to the home screen's listener before the publish
        // screen opens; that screen's address field later shows this address.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAddress("人民路88号");
        home.mLocationListener.onLocationChanged(fix);
        // Holds on to the feed list before publishing so the later waitFor can watch it refresh.
        RecyclerView feed = page(home, 0);
        openPublishWindow(home);
        tap(popup().getContentView().findViewById(R.id.iv_publish_picture));
        PublicDynamicActivity publish = openDrawn(PublicDynamicActivity.class);

        type(publish, R.id.et_dynamic_content, "今天 吃了100%的火锅");
        tap(publish.findViewById(R.id.rl_change_channel));
        SelectTopicActivity topics = next(SelectTopicActivity.class);
        // Row 1 of the topic list; the stored topicId of 2 checked below ties that row to id 2.
        tap(row((RecyclerView) topics.findViewById(R.id.recycle_view), 1));
        assertTrue(topics.isFinishing());
        assertEquals("美食", text(publish.findViewById(R.id.rl_change_channel), R.id.tv_choose_channel));
        tap(publish.findViewById(R.id.tv_address));
        assertEquals("人民路88号", text(publish, R.id.tv_address));

        // text alone is not enough here
        shadowOf(publish).clickMenuItem(R.id.menu_confirm_public);
        assertEquals("配张图片再发布吧~", ShadowToast.getTextOfLatestToast());

        // 40 by 30 keeps width and height different, so a swap would fail the picWidth and
        // picHeight checks.
        File photo = picture("photo.png", 40, 30);
        tap(publish.findViewById(R.id.iv_dynamic_image));
        tap(popup().getContentView().findViewById(R.id.tv_select_photo));
        pick(publish, photo);
        // a second tap while the first publish runs sends nothing more
        shadowOf(publish).clickMenuItem(R.id.menu_confirm_public);
        shadowOf(publish).clickMenuItem(R.id.menu_confirm_public);
        waitFor(publish::isFinishing);
        settle();
        // settle gives any extra request time to land; exactly one stored dynamic shows the second
        // confirm added nothing.
        assertEquals(1, by("dynamics", "userId", a).size());

        JsonObject dynamic = newest(a);
        assertEquals("今天 吃了100%的火锅", dynamic.get("content").getAsString());
        assertEquals(2, dynamic.get("topicId").getAsInt());
        JsonObject material = dynamic.getAsJsonArray("materials").get(0).getAsJsonObject();
        assertEquals("PICTURE", material.get("materialType").getAsString());
        assertEquals(40, material.get("picWidth").getAsInt());
        assertEquals(30, material.get("picHeight").getAsInt());
        // The material URL is the server's key for the stored upload, and equal bytes show the
        // file arrived unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.upload(material.get("materialUrl").getAsString()));
        // the feeds refresh and show it
        waitFor(() -> text(row(feed, 0), R.id.tv_dynamic_content).equals("今天 吃了100%的火锅"));
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.iv_dynamic_image).getVisibility());
    }

    /**
     * Confirms the post and destroys the screen at once, while the upload keeps going. The test
     * waits until the server holds the file under the form's pictureName, then checks that no
     * dynamic was created.
     */
    @Test
    public void leavingWhileThePhotoUploadsPublishesNothing() throws IOException {
        int a = signUp("13800002401", "secret1", "小A", 1);
        openPublishWindow(logIn("13800002401", "secret1"));
        tap(popup().getContentView().findViewById(R.id.iv_publish_picture));
        ActivityController<PublicDynamicActivity> publish = nextController(PublicDynamicActivity.class);
        idleFor(50);
        type(publish.get(), R.id.et_dynamic_content, "发到一半");
        tap(publish.get().findViewById(R.id.iv_dynamic_image));
        tap(popup().getContentView().findViewById(R.id.tv_select_photo));
        pick(publish.get(), picture("half.png", 40, 30));
        // Captured before the activity is destroyed, so its pictureName field can still be read
        // afterwards.
        Fragment form = publish.get().getSupportFragmentManager().getFragments().get(0);
        shadowOf(publish.get()).clickMenuItem(R.id.menu_confirm_public);
        publish.pause().stop().destroy();
        // pictureName is read by reflection. Waiting until it is set and the server holds bytes
        // under it proves the upload finished, so the zero count below means publishing was
        // skipped, not just unfinished.
        waitFor(() -> ReflectionHelpers.getField(form, "pictureName") != null
                && server.upload(ReflectionHelpers.<String>getField(form, "pictureName")) != null);
        settle();
        assertEquals(0, by("dynamics", "userId", a).size());
    }

    /**
     * Audio path: the publish button refuses before any recording, then a recording lasts three
     * seconds of looper time, and the test checks the stored AUDIO material's duration and bytes.
     */
    @Test
    public void publishesAnAudioDynamic() throws IOException {
        int a = signUp("13800002201", "secret1", "小A", 1);
        HomeActivity home = logIn("13800002201", "secret1");
        // Granted on the application so the record button can start without a permission prompt.
        shadowOf(home.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        RecyclerView feed = page(home, 0);
        openPublishWindow(home);
        tap(popup().getContentView().findViewById(R.id.iv_publish_record));
        RecordActivity record = next(RecordActivity.class);
        tap(record.findViewById(R.id.tv_publish));
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());

        tap(record.findViewById(R.id.tv_record));
        assertEquals("停止录音", text(record, R.id.tv_record));
        // the host's recorder writes nothing: the microphone's bytes are put where the app records to
        byte[] sound = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};
        // Written into the cache directory's record.m4a while recording runs, and compared byte
        // for byte with the upload at the end.
        Files.write(new File(record.getCacheDir(), "record.m4a").toPath(), sound);
        // Advances the looper clock by 3000 ms; the screen shows this as 3'' and stores it as a
        // duration of 3.
        idleFor(3000);
        tap(record.findViewById(R.id.tv_record));
        assertEquals("3''", text(record, R.id.tv_record_time));
        type(record, R.id.et_content, "听我唱");
        tap(record.findViewById(R.id.tv_publish));
        waitFor(record::isFinishing);

        JsonObject dynamic = newest(a);
        assertEquals("听我唱", dynamic.get("content").getAsString());
        JsonObject material = dynamic.getAsJsonArray("materials").get(0).getAsJsonObject();
        assertEquals("AUDIO", material.get("materialType").getAsString());
        assertEquals(3, material.get("duration").getAsInt());
        assertArrayEquals(sound, server.upload(material.get("materialUrl").getAsString()));
        waitFor(() -> text(row(feed, 0), R.id.tv_dynamic_content).equals("听我唱"));
        assertEquals("3''", text(row(feed, 0), R.id.tv_record_time));
    }

    /**
     * Upload path through menu_tansuo_upload, in three cases: two photos picked from a grid, text
     * only, and a photo whose file is deleted before upload.
     */
    @Test
    public void publishesTextWithSeveralPhotos() throws IOException {
        int a = signUp("13800002301", "secret1", "小A", 1);
        HomeActivity home = logIn("13800002301", "secret1");
        RecyclerView feed = page(home, 0);
        tap(home.findViewById(R.id.rl_tansuo));
        shadowOf(home).clickMenuItem(R.id.menu_tansuo_upload);
        ContainerActivity upload = openDrawn(ContainerActivity.class);
        RecyclerView grid = (RecyclerView) upload.findViewById(R.id.recycle_view_picture);
        File[] photos = {picture("one.png", 20, 20), picture("two.png", 30, 20)};
        for (int i = 0; i < photos.length; i++) {
            tap(row(grid, i)); // the add cell, after the pictures chosen so far
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_picture));
            pick(upload, photos[i]);
        }
        // Two chosen pictures plus the add cell make three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        type(upload, R.id.et_content, "周末两张");
        shadowOf(upload).clickMenuItem(R.id.menu_upload_file);
        waitFor(upload::isFinishing);

        JsonObject dynamic = newest(a);
        assertEquals("周末两张", dynamic.get("content").getAsString());
        JsonArray materials = dynamic.getAsJsonArray("materials");
        assertEquals(2, materials.size());
        for (int i = 0; i < 2; i++) {
            String key = materials.get(i).getAsJsonObject().get("materialUrl").getAsString();
            // Picture uploads may land after the screen finishes, so each key is awaited before
            // its bytes are compared. Index i pairs material i with photo i, so the stored order
            // must match the picking order.
            waitFor(() -> server.upload(key) != null);
            assertArrayEquals(Files.readAllBytes(photos[i].toPath()), server.upload(key));
        }
        waitFor(() -> text(row(feed, 0), R.id.tv_dynamic_content).equals("周末两张"));

        // text alone is published without an upload
        shadowOf(home).clickMenuItem(R.id.menu_tansuo_upload);
        ContainerActivity textOnly = openDrawn(ContainerActivity.class);
        type(textOnly, R.id.et_content, "只有字");
        shadowOf(textOnly).clickMenuItem(R.id.menu_upload_file);
        waitFor(textOnly::isFinishing);
        // newest now returns the text-only dynamic, whose materials array is empty.
        assertEquals(0, newest(a).getAsJsonArray("materials").size());
        waitFor(() -> text(row(feed, 0), R.id.tv_dynamic_content).equals("只有字"));

        // a photo that can't be uploaded publishes nothing
        shadowOf(home).clickMenuItem(R.id.menu_tansuo_upload);
        ContainerActivity failing = openDrawn(ContainerActivity.class);
        tap(row((RecyclerView) failing.findViewById(R.id.recycle_view_picture), 0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_picture));
        File gone = picture("gone.png", 20, 20);
        pick(failing, gone);
        // Deleted after the pick but before confirming, so the picked URI points at no file by the
        // time the upload reads it.
        assertTrue(gone.delete());
        type(failing, R.id.et_content, "传不上去");
        shadowOf(failing).clickMenuItem(R.id.menu_upload_file);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the failure, and the latest stored dynamic is still the
        // text-only one, so nothing new was published.
        assertFalse(failing.isFinishing());
        assertEquals("只有字", newest(a).get("content").getAsString());
    }
}
