/*
 * Tests the small-Y flow: applying through the agreement and form screen, seeing the application
 * while it is audited, and, once approved, setting a price and auto-accept and viewing one's
 * credentials. Each test signs a person up and either applies through the screens or sends the
 * application straight to the server with apply. It then sets the audit result with
 * server.auditSmallY and opens the entry on the 我的 tab, whose label and target screen follow that
 * result. smallY reads back the stored record, so assertions cover the server as well as the
 * screen.
 */
package me.melrania.app.smally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import me.melrania.app.JobTest;
import me.melrania.app.R;
import me.melrania.app.ui.HomeActivity;
import me.melrania.app.ui.HomePageActivity;
import me.melrania.app.ui.IAmSmallyActivity;
import me.melrania.app.ui.SmallyProtocolActivity;
import me.melrania.app.ui.SmallyShenheActivity;

public class SmallyTest extends JobTest {

    /** The person's small-Y application, sent to the server as the app sends it (name URL-encoded); the screens of applying are tested below. */
    static void apply(int userId, String labels) throws Exception {
        // Labels are a comma-separated list of sign indexes, the form the screen itself produces:
        // signs 1 and 3 are stored as "1,3".
        call("yc.small.y.apply", "userId", String.valueOf(userId), "name", URLEncoder.encode("李小Y", "UTF-8"),
                "identityNumber", "110101199202023456", "identityCardPic", "card.png", "label", labels);
    }

    /** A new home screen of the logged-in person, on 我的. */
    static View mineAgain() {
        // Tests build a fresh home screen after each audit change and read the entry from it,
        // rather than from the screen opened earlier.
        return openMine(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    /** The small-Y record the server holds for this user, or null. */
    static JsonObject smallY(int userId) {
        // Scans the server's dump in order; the first record with a matching userId is returned,
        // and null means the person has not applied.
        for (com.google.gson.JsonElement e : server.dump("smallYs").getAsJsonArray()) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Picks a photo from the gallery for the screen that asked for one. */
    static File pickPhoto(Activity asking) throws Exception {
        // nanoTime in the name, and the name in the content, give each photo distinct bytes, so an
        // upload can be matched to its own file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + System.nanoTime() + ".jpg");
        Files.write(photo.toPath(), ("photo " + photo.getName()).getBytes("UTF-8"));
        // Assumes the asking screen has just shown its photo popup; the select-photo entry in it
        // is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(asking).getNextStartedActivityForResult();
        // This flow asks with ACTION_OPEN_DOCUMENT, unlike the profile pictures, which use
        // ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
        shadowOf(asking).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    @Test
    public void readsTheAgreementAndApplies() throws Exception {
        int id = signUp("13900001101", "secret1", "小美", 2);
        View mine = openMine(logIn("13900001101", "secret1"));
        assertEquals("申请小Y", text(mine, R.id.tv_small_y));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        SmallyProtocolActivity protocol = next(SmallyProtocolActivity.class);
        tap(protocol, R.id.tv_agree);
        type(protocol, R.id.et_name, "张小美");
        type(protocol, R.id.et_id_num, "110101199001011234");
        tap(protocol, R.id.rl_select_photo);
        File photo = pickPhoto(protocol);
        tap(protocol, R.id.bg_sign_1);
        tap(protocol, R.id.bg_sign_3);
        // Each tapped sign adds one chip to ll_select, so signs 1 and 3 give two.
        assertEquals(2, ((LinearLayout) protocol.findViewById(R.id.ll_select)).getChildCount());
        tap(protocol, R.id.tv_confirm);
        // Confirming ends the form and opens the review screen, and the 我的 entry then changes to
        // 小Y审核中.
        waitFor(protocol::isFinishing);
        next(SmallyShenheActivity.class);
        waitFor(() -> text(mine, R.id.tv_small_y).equals("小Y审核中"));
        JsonObject y = smallY(id);
        assertEquals("AUDITING", y.get("auditStatus").getAsString());
        assertEquals("张小美", y.get("realName").getAsString());
        assertEquals("110101199001011234", y.get("identityNumber").getAsString());
        assertEquals("1,3", y.get("label").getAsString());
        // The stored card-picture key must lead to the uploaded bytes, which must equal the chosen
        // photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.upload(y.get("identityCardPic").getAsString()));
    }

    @Test
    public void seesTheApplicationUnderReview() throws Exception {
        apply(signUp("13900001102", "secret1", "小美", 2), "0,2,5");
        View mine = openMine(logIn("13900001102", "secret1"));
        assertEquals("小Y审核中", text(mine, R.id.tv_small_y));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        SmallyShenheActivity review = next(SmallyShenheActivity.class);
        assertEquals("小Y审核中", text(review, R.id.toolbar_title));
        // The name is loaded from the server, so it is waited for. It shows decoded even though
        // apply sent it URL-encoded.
        waitFor(() -> text(review, R.id.tv_name).equals("李小Y"));
        assertEquals("110101199202023456", text(review, R.id.tv_id_num));
        // Labels "0,2,5" give three entries on the review screen.
        assertEquals(3, ((LinearLayout) review.findViewById(R.id.ll_hobby)).getChildCount());
    }

    @Test
    public void setsPriceAndAutoAcceptOnceAudited() throws Exception {
        int id = signUp("13900001103", "secret1", "小美", 2);
        apply(id, "1");
        assertTrue(server.auditSmallY(id, true));
        View mine = openMine(logIn("13900001103", "secret1"));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        IAmSmallyActivity setting = next(IAmSmallyActivity.class);
        waitFor(() -> text(setting, R.id.tv_price).equals("0元"));
        shadowOf(setting).clickMenuItem(R.id.menu_submit);
        // A price of 0元 is refused with 请设置价格 before any submit succeeds.
        waitFor(() -> "请设置价格".equals(ShadowToast.getTextOfLatestToast()));
        tap(setting, R.id.rl_price);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_price2).performClick();
        // The tv_price2 option sets 99元, which is stored below as 9900, that is, in hundredths of
        // a yuan.
        assertEquals("99元", text(setting, R.id.tv_price));
        ((Switch) setting.findViewById(R.id.sw_auto_access)).performClick();
        shadowOf(setting).clickMenuItem(R.id.menu_submit);
        waitFor(setting::isFinishing);
        JsonObject y = smallY(id);
        assertEquals(9900, y.get("price").getAsInt());
        assertEquals(1, y.get("autoPlaceOrder").getAsInt());

        mine.findViewById(R.id.rl_my_info).performClick();
        HomePageActivity page = next(HomePageActivity.class);
        ((TabLayout) findFirst(page.getWindow().getDecorView(), TabLayout.class)).getTabAt(2).select();
        waitFor(() -> {
            TextView price = (TextView) page.findViewById(R.id.tv_price);
            return price != null && price.isShown() && "99元".equals(price.getText().toString());
        });
    }

    @Test
    public void seesMyCredentialsAsASmallY() throws Exception {
        int id = signUp("13900001104", "secret1", "小美", 2);
        apply(id, "0,2,5");
        assertTrue(server.auditSmallY(id, true));
        openMine(logIn("13900001104", "secret1")).findViewById(R.id.rl_apply_smally).performClick();
        IAmSmallyActivity smally = next(IAmSmallyActivity.class);
        ((TabLayout) findFirst(smally.getWindow().getDecorView(), TabLayout.class)).getTabAt(1).select();
        // Idling the main looper lets the selected tab attach its page before its views are
        // polled.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> smally.findViewById(R.id.tv_name).isShown() && text(smally, R.id.tv_name).equals("李小Y"));
        assertEquals("女", text(smally, R.id.tv_gender));
        assertEquals("110101199202023456", text(smally, R.id.tv_id_num));
        assertEquals(3, ((LinearLayout) smally.findViewById(R.id.ll_hobby)).getChildCount());
        // The credentials tab shows name, gender, ID and three labels, but keeps the price row
        // hidden.
        assertFalse(smally.findViewById(R.id.rl_price).isShown());
    }

    @Test
    public void aRecreatedSmallYScreenKeepsOneOfEachPage() throws Exception {
        int id = signUp("13900001107", "secret1", "小美", 2);
        apply(id, "0,2,5");
        assertTrue(server.auditSmallY(id, true));
        openMine(logIn("13900001107", "secret1")).findViewById(R.id.rl_apply_smally).performClick();
        ActivityController<IAmSmallyActivity> smally = nextController(IAmSmallyActivity.class);
        // After recreate, the container must hold exactly two fragments, so pages restored from
        // saved state are not added a second time.
        smally.recreate();
        settle();
        assertEquals(2, smally.get().getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.getId() == R.id.layout_base_container).count());
    }

    @Test
    public void picksUpToFourLabelsAndNeedsAPhoto() throws Exception {
        int id = signUp("13900001105", "secret1", "小美", 2);
        openMine(logIn("13900001105", "secret1")).findViewById(R.id.rl_apply_smally).performClick();
        SmallyProtocolActivity form = next(SmallyProtocolActivity.class);
        tap(form, R.id.tv_agree);
        type(form, R.id.et_name, "张小美");
        type(form, R.id.et_id_num, "110101199001011234");
        tap(form, R.id.tv_confirm);
        // The checks run in order: the photo is required first, then at least one label.
        assertEquals("请先上传本人形象美照", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_select_photo);
        pickPhoto(form);
        tap(form, R.id.tv_confirm);
        assertEquals("请先选择个人技能", ShadowToast.getTextOfLatestToast());
        LinearLayout picked = (LinearLayout) form.findViewById(R.id.ll_select);
        // The fifth tap (sign 7) is refused with a toast, leaving the four chips 0, 2, 4 and 6.
        for (int sign : new int[]{R.id.bg_sign_0, R.id.bg_sign_2, R.id.bg_sign_4, R.id.bg_sign_6, R.id.bg_sign_7}) {
            tap(form, sign);
        }
        assertEquals("最多选择四个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(4, picked.getChildCount());
        // Tapping 2 again removes it, and 7 then fits, giving 0,4,6,7 with the chip count still
        // four.
        tap(form, R.id.bg_sign_2);
        tap(form, R.id.bg_sign_7);
        assertEquals(4, picked.getChildCount());
        settle();
        // Nothing reaches the server before confirm.
        assertNull(smallY(id));
        tap(form, R.id.tv_confirm);
        waitFor(form::isFinishing);
        assertEquals("0,4,6,7", smallY(id).get("label").getAsString());
    }

    @Test
    public void mineShowsTheAuditStateAndOpensItsScreen() throws Exception {
        int id = signUp("13900001106", "secret1", "小美", 2);
        View mine = openMine(logIn("13900001106", "secret1"));
        assertEquals("申请小Y", text(mine, R.id.tv_small_y));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        // The agreement link travels under the extra key "rul", spelled as the app spells it.
        assertEquals("http://comm.app.example/small_y_agreement", next(SmallyProtocolActivity.class).getIntent().getStringExtra("rul"));

        apply(id, "3");
        mine = mineAgain();
        assertEquals("小Y审核中", text(mine, R.id.tv_small_y));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        next(SmallyShenheActivity.class);

        // A rejected audit shows 审核失败,重新申请 and leads back to the form. Re-applying and approving
        // then turns the entry into 我是小Y, which opens the small-Y settings.
        assertTrue(server.auditSmallY(id, false));
        mine = mineAgain();
        assertEquals("审核失败,重新申请", text(mine, R.id.tv_small_y));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        next(SmallyProtocolActivity.class);

        apply(id, "3");
        assertTrue(server.auditSmallY(id, true));
        mine = mineAgain();
        assertEquals("我是小Y", text(mine, R.id.tv_small_y));
        mine.findViewById(R.id.rl_apply_smally).performClick();
        next(IAmSmallyActivity.class);
    }

    static View findFirst(View v, Class<?> type) {
        // Depth-first, pre-order search: the view itself first, then each child subtree in index
        // order; it returns the first match, or null if there is none.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findFirst(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
