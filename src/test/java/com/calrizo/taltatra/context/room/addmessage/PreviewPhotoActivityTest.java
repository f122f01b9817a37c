/*
 * Drives the photo preview screen's remove flow under Robolectric and checks what it hands back.
 * `open` starts the screen from an intent carrying the picked paths and the tapped index, and
 * `removeShownPhoto` picks the remove menu item and answers the confirmation dialog. Each test
 * then reads the "position/count" title and the result intent that the screen sets when back is
 * pressed. The removal steps go through the main looper, so the helper idles it after the menu
 * pick and again after the dialog button.
 */
package com.calrizo.taltatra.context.room.addmessage;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewPhotoActivityTest {

    /** Opens the preview as the publish screens do: the picked paths and the tapped one. */
    private PreviewPhotoActivity open(String... paths) {
        // The "ID" extra of 1 makes the second path the shown one, which is why three paths first
        // give the title "2/3".
        Intent intent = new Intent(Intent.ACTION_VIEW).putStringArrayListExtra("imgPaths", new ArrayList<>(Arrays.asList(paths))).putExtra("ID", 1);
        // setup() takes the activity through create, start and resume, so its views and title are
        // ready when the test reads them.
        ActivityController<PreviewPhotoActivity> controller = Robolectric.buildActivity(PreviewPhotoActivity.class, intent).setup();
        return controller.get();
    }

    private void removeShownPhoto(PreviewPhotoActivity activity, boolean confirm) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.remove));
        // Idling lets the dialog that the menu handler opens appear before getLatestDialog reads
        // it.
        shadowOf(getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // confirm picks the positive button (remove) and otherwise the negative one (keep).
        dialog.getActionButton(confirm ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void confirmedRemovalDropsTheShownPhotoAndHandsBackTheRest() {
        PreviewPhotoActivity activity = open("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg");
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        removeShownPhoto(activity, true);
        // Removing b from a, b, c leaves the shown index at 1, now c, out of two photos, so the
        // title reads "2/2".
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        // The result is read only after the back press, and the remaining paths come back under
        // the same "imgPaths" key.
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/c.jpg"), result.getStringArrayListExtra("imgPaths"));
    }

    @Test
    public void cancelledRemovalKeepsEveryPhoto() {
        PreviewPhotoActivity activity = open("/sdcard/a.jpg", "/sdcard/b.jpg");
        removeShownPhoto(activity, false);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        activity.onBackPressed();
        // After a cancelled removal both paths are still returned, and back also finishes the
        // screen.
        assertEquals(2, shadowOf(activity).getResultIntent().getStringArrayListExtra("imgPaths").size());
        assertTrue(activity.isFinishing());
    }
}
