/*
 * Checks the update offer HomeActivity makes at start against versions published on the test
 * server. With nothing published, and then with version 14 named 1.4.0, the name the help screen
 * shows as running, no dialog appears. Only version 15 brings a dialog with its name and notes,
 * whose positive button opens the download URL in a view intent.
 */
package me.melrania.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.melrania.app.R;
import me.melrania.app.ui.HomeActivity;

public class VersionTest extends MineJobTest {

    @Test
    public void onlyANewerVersionIsOfferedAtStart() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        // Publishing the running version must not prompt: only a newer version is offered.
        server.publishVersion(14, "1.4.0", "http://download.app.example/melrania-1.4.0.apk", "当前版本");
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        server.publishVersion(15, "1.5.0", "http://download.app.example/melrania-1.5.0.apk", "新增夜间模式");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The check's reply comes back asynchronously after setup, so the dialog is waited for
        // rather than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.5.0", ((TextView) offer.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("新增夜间模式", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.app.example/melrania-1.5.0.apk", download.getDataString());
    }
}
