/*
 * Tests education entries: added from the archive editor with a date-order check, edited and
 * reopened, and added from the resume editor with a degree. archiveEditorAddingEducation logs in,
 * opens the archive editor and clicks add until the editor has loaded and starts a screen; callers
 * build the entry screen from that queued intent. saveInto saves an entry, waits for it to finish
 * and hands its result back to the archive editor, the step that updates the editor's list. Fields
 * are filled as plain text through set, month values included with their suffix.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.EditEduInfoTemp;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.personal.resume.EditResumeActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding an education entry to one's own archive. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    /**
     * Casting to TextView lets the same helper fill edit fields and text-only fields such as the
     * year and month.
     */
    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs in and clicks the archive editor's add-education button. */
    private static EditMyHomeArchivesActivity archiveEditorAddingEducation() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        ContactsTestSupport.loginAs(me);
        Intent open = new Intent().putExtra(EditMyHomeArchivesActivity.EXTRA_SID, me.sid);
        EditMyHomeArchivesActivity edit = Robolectric.buildActivity(EditMyHomeArchivesActivity.class, open).setup().get();
        // The click is retried inside the wait so it lands after the editor has loaded; peek keeps
        // the intent queued for the caller.
        LoginActivityTest.awaitResponse(() -> {
            edit.findViewById(R.id.edit_archive_add_edu).performClick();
            assertTrue(shadowOf(edit).peekNextStartedActivity() != null);
        });
        return edit;
    }

    /** 远山大学, 建筑学, from 2015.9 to July of endYear. */
    private static void fillSchool(Activity edu, String endYear) {
        set(edu, R.id.school, "远山大学");
        set(edu, R.id.study_field_edit, "建筑学");
        set(edu, R.id.start_year, "2015");
        set(edu, R.id.start_month, "9月");
        set(edu, R.id.end_year, endYear);
        set(edu, R.id.end_month, "7月");
    }

    @Test
    public void educationIsAddedOnceItEndsAfterItStarts() throws Exception {
        EditMyHomeArchivesActivity edit = archiveEditorAddingEducation();
        Intent add = shadowOf(edit).getNextStartedActivity();
        EditEduInfoTemp edu = Robolectric.buildActivity(EditEduInfoTemp.class, add).setup().get();
        // An end year of 2014 puts 2014.7 before the 2015.9 start, so the save is refused with a
        // toast and the screen stays open.
        fillSchool(edu, "2014");
        edu.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(edu.isFinishing());

        set(edu, R.id.end_year, "2019");
        // With 2019 the save goes through; its result is handed to the editor by receiveResult,
        // and the editor then lists the entry.
        edu.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        LoginActivityTest.awaitResponse(() -> assertTrue(edu.isFinishing()));
        shadowOf(edit).receiveResult(add, Activity.RESULT_OK, shadowOf(edu).getResultIntent());
        // The row reads school, a space, start year.month, a dash and end year.month.
        assertTrue(shows(edit.getWindow().getDecorView(), "远山大学 2015.9-2019.7"));
    }

    /** Activities changed in an existing entry are saved and shown when it is opened again. */
    @Test
    public void editedActivitiesAreShownAgain() throws Exception {
        EditMyHomeArchivesActivity edit = archiveEditorAddingEducation();
        EditEduInfoTemp add = Robolectric.buildActivity(EditEduInfoTemp.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        fillSchool(add, "2019");
        set(add, R.id.activities_edit, "篮球队");
        saveInto(edit, add);
        LinearLayout rows = edit.findViewById(R.id.edit_archive_edu_layout);
        // Clicking the first row reopens the entry with its saved values, so only the activities
        // field needs changing.
        rows.getChildAt(0).performClick();
        EditEduInfoTemp change = Robolectric.buildActivity(EditEduInfoTemp.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        set(change, R.id.activities_edit, "辩论队");
        // Reopening after the second save shows the changed activities, so the edit replaced the
        // first value.
        saveInto(edit, change);
        rows.getChildAt(0).performClick();
        EditEduInfoTemp again = Robolectric.buildActivity(EditEduInfoTemp.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals("辩论队", ((TextView) again.findViewById(R.id.activities_edit)).getText().toString());
    }

    private static void saveInto(EditMyHomeArchivesActivity edit, EditEduInfoTemp edu) throws InterruptedException {
        edu.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        LoginActivityTest.awaitResponse(() -> assertTrue(edu.isFinishing()));
        // The result is keyed to the intent the entry screen was built from, so the editor matches
        // it to its own request.
        shadowOf(edit).receiveResult(edu.getIntent(), Activity.RESULT_OK, shadowOf(edu).getResultIntent());
    }

    @Test
    public void theResumeEditorListsTheEducationWithItsDegree() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("王五"));
        // The resume editor is built without extras and loads the logged-in member; the name check
        // waits for that load before the add button is used.
        EditResumeActivity resume = Robolectric.buildActivity(EditResumeActivity.class).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals("王五", ((TextView) resume.findViewById(R.id.tvUserName)).getText().toString()));
        resume.findViewById(R.id.tvAddEduExperience).performClick();
        EditEduInfoTemp edu = Robolectric.buildActivity(EditEduInfoTemp.class, shadowOf(resume).getNextStartedActivity()).setup().get();
        set(edu, R.id.school, "远山大学");
        set(edu, R.id.study_field_edit, "建筑学");
        set(edu, R.id.degree, "本科");
        set(edu, R.id.start_year, "2012");
        set(edu, R.id.start_month, "9月");
        set(edu, R.id.end_year, "2016");
        set(edu, R.id.end_month, "6月");
        // No result is handed back here; instead a new resume editor is built, which shows the
        // entry was saved and loads it again.
        edu.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        LoginActivityTest.awaitResponse(() -> assertTrue(edu.isFinishing()));

        EditResumeActivity again = Robolectric.buildActivity(EditResumeActivity.class).setup().get();
        LinearLayout rows = again.findViewById(R.id.llEduExperienceInfo);
        LoginActivityTest.awaitResponse(() -> assertEquals(1, rows.getChildCount()));
        // The row reads degree, a slash, then start and end year.month, e.g. 2012.9-2016.6 from
        // the fields set above.
        assertEquals("本科/2012.9-2016.6", ((TextView) rows.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
    }
}
