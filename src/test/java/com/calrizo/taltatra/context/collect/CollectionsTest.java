/*
 * Tests the collections screen using members created through SeekHelpTest.login; the last login is
 * the member who collects. collect makes a collection directly through GrpcController and waits
 * for its callback. Each test then builds CollectionsActivity and waits on the adapter's item
 * count. One trailing row follows the collected members, and it shows the no-more text.
 */
package com.calrizo.taltatra.context.collect;

import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.await;
import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.login;
import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.taltatra.heliao.idl.collection.MyCollection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** The logged-in member collects the other one, as the collect button does. */
    public static void collect(Accounts.User other) throws Exception {
        // The callback is registered under a fresh request id before the request is sent, so the
        // reply finds it. onFailure sets nothing, so the flag turns true only on success and await
        // depends on that.
        AtomicBoolean collected = new AtomicBoolean();
        int id = TaskManager.nextRequestId();
        TaskManager.getInstance().addCallback(new Callback<Object>() {
            public void onSuccess(int requestId, Object entity) {
                collected.set(true);
            }

            public void onFailure(int requestId, String error) {
            }
        }, id);
        // The member is collected as type RENMAI by the other member's sid; the empty string and
        // the 0 are passed as they stand.
        new GrpcController().addCollect(id, MyCollection.CollectResquest.CollectionType.RENMAI, "", other.sid, 0);
        await(collected::get);
    }

    @Test
    public void collectedMemberIsListedOpenedAndDeletedOnALongPress() throws Exception {
        Accounts.User other = login("13910000011");
        // The second login becomes the current member and collects the first.
        login("13910000012");
        collect(other);
        CollectionsActivity collections = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        RecyclerView list = collections.findViewById(R.id.contacts_rv);
        // More than one item means at least one collected row besides the trailing row.
        await(() -> list.getAdapter().getItemCount() > 1);
        View first = row(list, 0);
        assertEquals(other.name, ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        // The time column is today's date as year.month.day with dots.
        assertEquals(new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()), // collected today
                ((TextView) first.findViewById(R.id.time_tv)).getText().toString());
        first.findViewById(R.id.id_rl).performClick(); // opens the member's home page
        Intent open = shadowOf(collections).getNextStartedActivity();
        assertEquals(PreviewResumeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(other.sid, open.getStringExtra("viewSid"));

        first.performLongClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The first entry of the long-press menu is the one expected to delete.
        row(menu.getRecyclerView(), 0).performClick();
        // After deletion only the trailing row is left, so the count is 1 and the empty layout
        // shows.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(collections.findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void aShortListEndsWithNoMore() throws Exception {
        Accounts.User[] others = new Accounts.User[5];
        for (int i = 0; i < others.length; i++) {
            // Mobiles end in 20 through 24; the collector logs in last with 29.
            others[i] = login("1391000002" + i);
        }
        login("13910000029");
        for (Accounts.User other : others) {
            collect(other);
        }
        CollectionsActivity collections = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        RecyclerView list = collections.findViewById(R.id.contacts_rv);
        // Five collected rows plus the trailing row make 6, so the no-more text is at index 5.
        await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("没有更多了", ((TextView) row(list, 5).findViewById(R.id.text)).getText().toString());
    }
}
