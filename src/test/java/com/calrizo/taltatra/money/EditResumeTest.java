/*
 * Drives the resume editor through two sub-editors: the work-experience editor and the editor for
 * what the member wants to get. Each sub-editor is started from a resume row and saved by calling
 * its options handler with the save item. Its result is then handed back to the resume with
 * receiveResult. Work entries are checked both in the live list and in a freshly built resume that
 * reloads from the server. The wanted row is checked by its label switching from unfilled to
 * filled.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.EditProvideGetInfo;
import com.calrizo.taltatra.context.archives.edit.EditWorksItem;
import com.calrizo.taltatra.context.personal.resume.EditResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class EditResumeTest {

    /** A work entry added from the resume editor is kept and listed again; one without a company is refused. */
    @Test
    public void addedWorkIsListedAgain() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000063");
        EditResumeActivity resume = Robolectric.buildActivity(EditResumeActivity.class).setup().get();
        // The header showing the registered name is the sign that the resume data has arrived, and
        // only then is the add row clicked.
        await(() -> user.name.equals(((TextView) resume.findViewById(R.id.tvUserName)).getText().toString()));
        resume.findViewById(R.id.tvAddWorkExperience).performClick();
        Intent toEditor = shadowOf(resume).getNextStartedActivity();
        EditWorksItem editor = Robolectric.buildActivity(EditWorksItem.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.title_edit)).setText("Engineer");
        // Calls the save handler directly with a RoboMenuItem that carries the save id, as a tap
        // on the menu would.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        // Only the title is set at this point, so the missing company is what keeps the editor
        // open.
        assertFalse("a work entry without a company is refused", editor.isFinishing());

        ((EditText) editor.findViewById(R.id.company_edit)).setText("Acme");
        ((EditText) editor.findViewById(R.id.time_edit)).setText("2019.3-至今");
        // Second save, now with company and time filled.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        // The save goes to the server first, so the test waits until the editor finishes.
        await(editor::isFinishing);
        shadowOf(resume).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        LinearLayout works = resume.findViewById(R.id.llWorkExperienceInfo);
        // Exactly one row after the first result, which shows the list is not duplicated when the
        // result is handed back.
        assertEquals(1, works.getChildCount());

        EditResumeActivity again = Robolectric.buildActivity(EditResumeActivity.class).setup().get();
        LinearLayout listed = again.findViewById(R.id.llWorkExperienceInfo);
        // A new resume rebuilds the list from the server, so one row here means the entry was
        // kept.
        await(() -> listed.getChildCount() == 1);
        // The company is the row's title.
        assertEquals("Acme", ((TextView) listed.getChildAt(0).findViewById(R.id.tvWorkExperienceTitle)).getText().toString());
        // The description is the title and the time joined by "/", so "Engineer" and "2019.3-至今"
        // give "Engineer/2019.3-至今".
        assertEquals("Engineer/2019.3-至今", ((TextView) listed.getChildAt(0).findViewById(R.id.tvWorkExperienceDesc)).getText().toString());

        // what he wants to get, saved in its editor, shows as filled on the resume
        TextView wanted = resume.findViewById(R.id.tvPersonalGet);
        // Before any save, the row shows the unfilled label.
        assertEquals("未填写", wanted.getText().toString());
        resume.findViewById(R.id.rlEditPersonalGet).performClick();
        Intent toGet = shadowOf(resume).getNextStartedActivity();
        EditProvideGetInfo getEditor = Robolectric.buildActivity(EditProvideGetInfo.class, toGet).setup().get();
        ((EditText) getEditor.findViewById(R.id.tags_edt)).setText("投资，合作");
        // The tags are comma-separated with a full-width comma, exactly as typed.
        getEditor.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        await(getEditor::isFinishing);
        shadowOf(resume).receiveResult(toGet, Activity.RESULT_OK, shadowOf(getEditor).getResultIntent());
        // The label only changes after the result reaches the resume, so the test waits for it.
        await(() -> "已填写".equals(wanted.getText().toString()));
    }
}
