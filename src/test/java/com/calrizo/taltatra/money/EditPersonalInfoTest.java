/*
 * Exercises the name and gender rows of the personal info editor, each of which must round-trip
 * through the server. The name row starts the name editor, and its save is invoked directly
 * through the options handler. Because the two activities are built separately, the editor's
 * result intent is handed back to the info screen with receiveResult. Whether the name was kept is
 * checked twice: on the server's user object, and on a freshly built info screen that reloads from
 * the server. The gender row works through dialogs, and its change is checked on the current
 * screen and on a new one.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.EditSelfInfoEditName;
import com.calrizo.taltatra.context.personal.resume.EditPersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoTest {

    /** The name row opens the name editor; the name saved there is sent, kept and shown again. */
    @Test
    public void savedNameIsShownAgain() throws Exception {
        // The returned server user is kept so that its name field can be read after the save.
        Accounts.User user = MoneyTestSupport.login("13900000061");
        EditPersonalInfoActivity info = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        // The form counts as loaded once its scroll view is visible, and no row is clicked before
        // that.
        await(() -> info.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.rlPersonalName).performClick();
        Intent toEditor = shadowOf(info).getNextStartedActivity();
        EditSelfInfoEditName editor = Robolectric.buildActivity(EditSelfInfoEditName.class, toEditor).setup().get();
        EditText name = editor.findViewById(R.id.name_edt);
        // The editor starts filled with the current name, which login registered as "Member " plus
        // the mobile number.
        assertEquals(user.name, name.getText().toString());

        // Two spaces rather than an empty string, so the refusal has to treat whitespace-only
        // input as empty.
        name.setText("  ");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        // The editor not finishing means it stayed open after the refused save.
        assertFalse("an empty name is refused", editor.isFinishing());

        name.setText("Zhang Wei");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        // The editor's result is handed to the info screen by hand, with the same intent that
        // started the editor, because the two activities were built separately.
        shadowOf(info).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // This checks the server's record, not the screen, which is updated asynchronously.
        await(() -> "Zhang Wei".equals(user.name));

        // A new instance loads from the server, so the name it shows proves the change was kept,
        // not just drawn.
        EditPersonalInfoActivity again = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        await(() -> again.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("Zhang Wei", ((TextView) again.findViewById(R.id.tvPersonalName)).getText().toString());
    }

    /** The gender row's dialog: the same gender sends nothing, another is sent, kept and shown again. */
    @Test
    public void changedGenderIsShownAgain() throws Exception {
        MoneyTestSupport.login("13900000066");
        EditPersonalInfoActivity info = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        await(() -> info.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        TextView gender = info.findViewById(R.id.tvPersonalSex);
        // A newly registered account starts with this gender, according to this assertion.
        assertEquals("男", gender.getText().toString());

        info.findViewById(R.id.rlPersonalSex).performClick();
        // Choosing the gender that is already set must still close the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.itemBtnMale).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        info.findViewById(R.id.rlPersonalSex).performClick();
        // getLatestDialog now returns the second dialog, which the second click on the row opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.itemBtnFemale).performClick();
        await(() -> "女".equals(gender.getText().toString()));

        EditPersonalInfoActivity again = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        // Visibility and text are awaited together because the gender text may arrive after the
        // form becomes visible.
        await(() -> again.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE
                && "女".equals(((TextView) again.findViewById(R.id.tvPersonalSex)).getText().toString()));
    }
}
