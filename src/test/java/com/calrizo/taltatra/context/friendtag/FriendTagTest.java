/*
 * Drives the friend-tag screens (new tag, tag list, tag edit, contact picker, remark) against a
 * stub server and checks that what is saved comes back on later screens. setUp starts the server,
 * registers two members and logs in the first through the login screen; every test depends on that
 * session. Screens are built one by one with Robolectric, and results are passed between them by
 * hand with receiveResult. shows and laidOutShows search a view tree for a visible text, laying it
 * out first so that RecyclerView binds its rows.
 */
package com.calrizo.taltatra.context.friendtag;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.context.archives.ArchiveMoreActivity;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.netease.im.ui.SelectCircleContactsActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;

import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroupServiceGrpc;
import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friend tags and remarks: what is saved is shown again. */
@RunWith(RobolectricTestRunner.class)
public class FriendTagTest {
    /**
     * The logged-in member, who owns every tag the tests create.
     */
    private Accounts.User me;
    /**
     * The second member: the contact who is tagged and the target of remarks, befriended only
     * where a test asks.
     */
    private Accounts.User friend;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The clock's last eight digits at most (for example 123456789 % 100000000 gives
        // 23456789), so each run registers phone numbers that earlier runs have not used.
        String n = String.valueOf(System.nanoTime() % 100000000L);
        me = Accounts.register("139" + n, "secret_1", "王五");
        friend = Accounts.register("137" + n, "secret_2", "赵六");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("139" + n);
        ((EditText) login.findViewById(R.id.pwd)).setText("secret_1");
        login.findViewById(R.id.login_bt).performClick();
        // Login answers asynchronously; waiting for the next started activity makes sure the
        // session exists before a test uses it.
        LoginActivityTest.awaitResponse(() -> assertTrue(shadowOf(login).getNextStartedActivity() != null));
    }

    /**
     * Depth-first search for a TextView, EditTexts included, whose text equals the given one. A
     * hidden match returns false for that branch only, and the search goes on with its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newTagIsListedAgain() throws Exception {
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        ((EditText) newTag.findViewById(R.id.tag_name_et)).setText("老客户");
        // Saving goes through the menu handler directly, with a fake item carrying the ok id.
        newTag.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        LoginActivityTest.awaitResponse(() -> assertTrue(newTag.isFinishing()));

        // The list shows each tag as its name followed by its member count in parentheses, so a
        // tag with no contacts reads "老客户(0)".
        allTagsShowing("老客户(0)");
    }

    /**
     * Opens a fresh tag list and waits until the text appears, then returns the screen so callers
     * can keep working in it.
     */
    private static AllTagActivity allTagsShowing(String text) throws InterruptedException {
        AllTagActivity allTags = Robolectric.buildActivity(AllTagActivity.class).setup().get();
        View list = allTags.findViewById(R.id.tag_recycler_view);
        LoginActivityTest.awaitResponse(() -> assertTrue(laidOutShows(list, text)));
        return allTags;
    }

    private static boolean laidOutShows(View view, String text) {
        // Measures exactly at 1080x1920 and lays out. Without a layout pass the RecyclerView
        // creates no child rows, and shows would find nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return shows(view, text);
    }

    @Test
    public void tagRenamedInTheListThenDeletedFromIt() throws Exception {
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        ((EditText) newTag.findViewById(R.id.tag_name_et)).setText("同事");
        newTag.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        LoginActivityTest.awaitResponse(() -> assertTrue(newTag.isFinishing()));
        AllTagActivity allTags = allTagsShowing("同事(0)");
        RecyclerView list = allTags.findViewById(R.id.tag_recycler_view);
        // The member is newly registered, so position 0 is the only tag; tapping it starts the
        // edit screen, and that intent is captured next.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toEdit = shadowOf(allTags).getNextStartedActivity();
        EditTagActivity edit = Robolectric.buildActivity(EditTagActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.tagNameEt);
        LoginActivityTest.awaitResponse(() -> assertEquals("同事", name.getText().toString()));
        name.setText("老同事");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        LoginActivityTest.awaitResponse(() -> assertTrue(edit.isFinishing()));
        // The edit screen's result is delivered to the list by hand. The renamed row is then
        // checked at once, with no wait on the server.
        shadowOf(allTags).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(laidOutShows(list, "老同事(0)"));

        // A long press opens a MaterialDialog of actions; its first item is expected to delete the
        // tag, which is proven by a fresh list showing its empty layout.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The result is ignored: the call only lays out the dialog's list so that position 0 has a
        // view holder to click.
        laidOutShows(items, "");
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        AllTagActivity again = Robolectric.buildActivity(AllTagActivity.class).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, again.findViewById(R.id.tag_empty_layout).getVisibility()));
    }

    /** The picker lists the member's contacts, the tag's own ticked: a contact picked for a new tag, then unticked in its edit. */
    @Test
    public void contactPickedForANewTagThenUntickedInItsEdit() throws Exception {
        // The tag starts with the friend in it, so its count is 1.
        AllTagActivity allTags = newTagWithTheFriend("校友");

        ((RecyclerView) allTags.findViewById(R.id.tag_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        EditTagActivity edit = Robolectric.buildActivity(EditTagActivity.class, shadowOf(allTags).getNextStartedActivity()).setup().get();
        // Waits until the edit screen shows the tag's member before the picker is opened from it.
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(edit.getWindow().getDecorView(), "赵六")));
        edit.findViewById(R.id.newTagTv).performClick();
        // The picker must show the friend ticked; toggling unticks him, so after saving the tag's
        // count drops to 0.
        toggleInPicker(edit, true);
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        LoginActivityTest.awaitResponse(() -> assertTrue(edit.isFinishing()));
        allTagsShowing("校友(0)");
    }

    /** A friend deleted on his home page leaves the tags he was in. */
    @Test
    public void deletedFriendLeavesHisTags() throws Exception {
        newTagWithTheFriend("天使投资人");
        MyHomeArchivesActivity archive = Robolectric.buildActivity(MyHomeArchivesActivity.class,
                new Intent().putExtra(MyHomeArchivesActivity.EXTRA_SID, friend.sid)).setup().get();
        // Waits for the home page to show the already-friends label before the more screen is
        // opened.
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(archive.getWindow().getDecorView(), "已是好友")));
        archive.findViewById(R.id.archive_more_btn).performClick();
        ArchiveMoreActivity more = Robolectric.buildActivity(ArchiveMoreActivity.class, shadowOf(archive).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.archive_more_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(more.isFinishing()));
        allTagsShowing("天使投资人(0)");
    }

    /** The friend (befriended here) is picked for a new tag of this name; the tag list then counts him. */
    private AllTagActivity newTagWithTheFriend(String name) throws Exception {
        // Befriending makes the friend the picker's only contact, which toggleInPicker relies on.
        ContactsTestSupport.befriend(me, friend);
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        ((EditText) newTag.findViewById(R.id.tag_name_et)).setText(name);
        newTag.findViewById(R.id.new_tag_tv).performClick();
        // A new tag starts with nobody ticked.
        toggleInPicker(newTag, false);
        newTag.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        LoginActivityTest.awaitResponse(() -> assertTrue(newTag.isFinishing()));
        return allTagsShowing(name + "(1)");
    }

    /** In the picker the screen started: its one contact, ticked or not as given, is toggled and handed back. */
    private static void toggleInPicker(Activity screen, boolean ticked) throws InterruptedException {
        SelectCircleContactsActivity picker = Robolectric.buildActivity(SelectCircleContactsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView contacts = picker.findViewById(R.id.contacts_listview);
        // The contacts load asynchronously; the item at position 0 is compared with the name
        // string itself.
        LoginActivityTest.awaitResponse(() -> assertEquals("赵六", contacts.getItemAtPosition(0)));
        assertEquals(ticked, contacts.isItemChecked(0));
        // Clicking position 0 flips its check state.
        contacts.performItemClick(null, 0, 0);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        // Delivers result code 3 and the picker's result intent to the screen, matched to the
        // request through the intent the screen started.
        shadowOf(screen).receiveResult(picker.getIntent(), 3, shadowOf(picker).getResultIntent());
    }

    /** A second page of tags that fails to load (the session has ended) is asked for again on the next scroll. */
    @Test
    public void failedTagPageIsLoadedAgainOnTheNextScroll() throws Exception {
        // Creates the tags straight through the gRPC service over a plaintext channel to the stub
        // server, bypassing the UI; 101 of them make the list page.
        ManagedChannel channel = OkHttpChannelBuilder.forTarget(System.getProperty(StubServer.GRPC_TARGET_PROPERTY)).usePlaintext().build();
        for (int i = 1; i <= 101; i++) {
            FriendTagGroupServiceGrpc.newBlockingStub(channel).addTagAndMember(FriendTagGroup.AddTagAndMemberRequest.newBuilder()
                    .setBase(BaseRequest.newBuilder().setSid(me.sid)).setName("标签" + i).build());
        }
        channel.shutdownNow();
        AllTagActivity allTags = allTagsShowing("标签1(0)");
        RecyclerView list = allTags.findViewById(R.id.tag_recycler_view);
        // The private loading flag is read by reflection; it is the test's only view of whether a
        // page request is still in flight.
        Field loading = AllTagActivity.class.getDeclaredField("loading");
        loading.setAccessible(true);
        // Removing the session makes the next page request fail.
        Accounts.remove(me);
        list.scrollBy(0, 100000);
        // Waits until the failed request has cleared the flag; if it stayed set, no later scroll
        // would ask again.
        LoginActivityTest.awaitResponse(() -> {
            try {
                assertFalse(loading.getBoolean(allTags));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // A new session lets the retried request succeed.
        Accounts.newSession(me);
        // A one-pixel scroll up and back down fires scroll events again without moving the list,
        // and the retry is expected on them.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        LoginActivityTest.awaitResponse(() -> {
            // Scrolling inside the wait keeps reaching the bottom as pages arrive, until the last
            // tag, "标签101(0)", is bound.
            list.scrollBy(0, 100000);
            assertTrue(laidOutShows(list, "标签101(0)"));
        });
    }

    /** A remark that fails to load (the session has ended) leaves the screen shown, not behind the loading dialog. */
    @Test
    public void failedRemarkLoadLeavesTheScreenShown() throws Exception {
        // The session is removed before the screen opens, so its remark request fails.
        Accounts.remove(me);
        RemarkInfoActivity remark = Robolectric.buildActivity(RemarkInfoActivity.class, new Intent().putExtra("sid", friend.sid)).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, remark.findViewById(R.id.remark_ll).getVisibility()));
        // The latest dialog is the loading dialog the screen showed, and it must be dismissed once
        // the load fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A row that the list reuses for a contact with a company and no title shows the company alone. */
    @Test
    public void reusedRowShowsTheCompanyWithoutTheLastTitle() throws Exception {
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        HlContactTaltatraMember manager = new HlContactTaltatraMember();
        manager.setTitle("经理");
        HlContactTaltatraMember clerk = new HlContactTaltatraMember();
        clerk.setCompany("远山公司");
        // The inner adapter is built on the activity with two rows given directly, so no server is
        // involved: one with only a title, one with only a company.
        NewTagActivity.ContactsAdapter rows = newTag.new ContactsAdapter(Arrays.asList(manager, clerk), newTag);
        ListView list = newTag.findViewById(R.id.country_lvcountry_lv);
        // Row 0's view is built first and passed as the convertView for row 1, so row 1 reuses it;
        // its title field must then show the company, not the leftover title.
        View row = rows.getView(1, rows.getView(0, null, list), list);
        assertEquals("远山公司", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void emptyTagNameIsNotSaved() throws Exception {
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        // With no name typed, saving must show the empty-name toast and keep the screen open.
        newTag.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        assertEquals("标签名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(newTag.isFinishing());
    }

    @Test
    public void savedRemarkIsShownAgain() throws Exception {
        Intent intent = new Intent().putExtra("sid", friend.sid);
        RemarkInfoActivity remark = Robolectric.buildActivity(RemarkInfoActivity.class, intent).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, remark.findViewById(R.id.remark_ll).getVisibility()));
        ((EditText) remark.findViewById(R.id.remark_name_et)).setText("小赵");
        ((EditText) remark.findViewById(R.id.remark_desc_et)).setText("大学同学");
        remark.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        LoginActivityTest.awaitResponse(() -> assertTrue(remark.isFinishing()));

        // A new screen built from the same intent loads again from the server, so the values it
        // shows come from what was saved.
        RemarkInfoActivity again = Robolectric.buildActivity(RemarkInfoActivity.class, intent).setup().get();
        LoginActivityTest.awaitResponse(() -> assertEquals("小赵", ((EditText) again.findViewById(R.id.remark_name_et)).getText().toString()));
        assertEquals("大学同学", ((EditText) again.findViewById(R.id.remark_desc_et)).getText().toString());
    }
}
