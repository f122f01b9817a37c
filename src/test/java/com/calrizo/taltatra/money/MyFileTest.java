/*
 * Puts a real file in the member's cache folder, which is named by the session id, and opens the
 * file list with an operationType extra. Type 1 is picking: the row's upload button sets the
 * activity result to the file's path. Type 0 is managing: a row click previews the file, the
 * button shares it, and the first entry of the long-press menu deletes it. Each test removes the
 * file, and any folders it emptied, in finally, so a failed run leaves nothing behind for other
 * tests.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.personal.MyFileActivity;
import com.calrizo.taltatra.netease.im.ui.FilePrviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MyFileTest {

    /** Opened from a chat to pick a file (operationType 1): the member's file goes back as "filePath". */
    @Test
    public void pickingOwnFileReturnsItsPath() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000041");
        // The screen is expected to list exactly this folder, so the single file written here
        // becomes the single row.
        File dir = new File(Constants.CACHE_PATH.ROOT_PATH + File.separator + user.sid);
        File file = new File(dir, "plan.pdf");
        // Files.write does not create parent folders, so mkdirs must come first.
        dir.mkdirs();
        Files.write(file.toPath(), "plan".getBytes());
        try {
            MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class,
                    new Intent().putExtra("operationType", 1)).setup().get();
            RecyclerView list = files.findViewById(R.id.rvFileList);
            // One row means the seeded file is all the folder holds.
            await(() -> list.getChildCount() == 1);
            list.getChildAt(0).findViewById(R.id.tvUpload).performClick();
            // The result is read from the shadow without waiting for the screen to finish.
            assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
            // The path is absolute, matching File.getAbsolutePath of the seeded file.
            assertEquals(file.getAbsolutePath(), shadowOf(files).getResultIntent().getStringExtra("filePath"));
        } finally {
            file.delete();
            // delete fails on a folder that is not empty, which stops the climb; each success
            // moves up one level, so the session folder goes first, then its parent if that is now
            // empty, and so on.
            for (File d = dir; d != null && d.delete(); d = d.getParentFile()) {
                // the emptied folders, up to the first that holds anything else
            }
        }
    }

    /** From the "me" tab (operationType 0): a row previews the file, "send" shares it to a chat, the long-press menu deletes it. */
    @Test
    public void ownFileIsPreviewedSharedAndDeleted() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000042");
        File dir = new File(Constants.CACHE_PATH.ROOT_PATH + File.separator + user.sid);
        File file = new File(dir, "notes.txt");
        dir.mkdirs();
        Files.write(file.toPath(), "notes".getBytes());
        try {
            MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class,
                    new Intent().putExtra("operationType", 0)).setup().get();
            RecyclerView list = files.findViewById(R.id.rvFileList);
            await(() -> list.getChildCount() == 1);
            list.getChildAt(0).performClick();
            Intent preview = shadowOf(files).getNextStartedActivity();
            assertEquals(FilePrviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(file.getAbsolutePath(), preview.getStringExtra("fileLocalPath"));

            list.getChildAt(0).findViewById(R.id.tvUpload).performClick();
            Intent share = shadowOf(files).getNextStartedActivity();
            assertEquals(ToShareWithRecentContactsActivity.class.getName(), share.getComponent().getClassName());
            // The share screen is started with actionType 1; the default of 0 keeps a missing
            // extra from passing.
            assertEquals(1, share.getIntExtra("actionType", 0));

            list.getChildAt(0).performLongClick();
            // The long-press menu is a MaterialDialog, so the cast gives access to its list.
            MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The menu's rows appear only after the looper lays them out.
            await(() -> menu.getRecyclerView().getChildCount() > 0);
            // The first menu entry is the delete action.
            menu.getRecyclerView().getChildAt(0).performClick();
            await(() -> list.getChildCount() == 0);
            // Deleting from the menu removes the file on disk, not only the row.
            assertFalse(file.exists());
        } finally {
            file.delete();
            // The file may already be gone, so its delete here can fail harmlessly before the
            // folders are removed.
            for (File d = dir; d != null && d.delete(); d = d.getParentFile()) {
                // the emptied folders, up to the first that holds anything else
            }
        }
    }
}
