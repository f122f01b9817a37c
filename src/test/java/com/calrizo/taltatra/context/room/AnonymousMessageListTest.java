/*
 * Checks that a comment on a member's moment reaches that member's anonymous notification list.
 * The author publishes through the stub, then a second member, logged in, comments through
 * GrpcController, with a TaskManager callback that flags the success. Logged in again as the
 * author, the test opens the list, waits for one row, lays the list out and checks that a click
 * opens the moment by its id.
 */
package com.calrizo.taltatra.context.room;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Accounts;
import stubserver.GrpcServices;

import static com.calrizo.taltatra.context.portal.LoginActivityTest.awaitResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anonymous notifications: a comment on the member's moment, which opens the moment. */
@RunWith(RobolectricTestRunner.class)
public class AnonymousMessageListTest {

    @Test
    public void aCommentOnMyMomentIsListedAndOpensTheMoment() throws Exception {
        Accounts.User author = ContactsTestSupport.member("Author");
        // publishMoment returns the id that the comment and the opened screen refer to.
        String momentId = GrpcServices.publishMoment(author, "Anyone hiring in Xi'an?");
        ContactsTestSupport.loginAs(ContactsTestSupport.member("Commenter"));
        AtomicBoolean sent = new AtomicBoolean();
        // The callback is registered under this request id before the call, so the success answer
        // for commentMoment with that same id reaches it.
        int id = TaskManager.nextRequestId();
        TaskManager.getInstance().addCallback(new Callback<Object>() {
            public void onSuccess(int requestId, Object entity) {
                // An AtomicBoolean, because the flag is set on the thread that delivers the answer
                // and read by the test's thread.
                sent.set(true);
            }

            public void onFailure(int requestId, String error) {
            }
        }, id);
        new GrpcController().commentMoment(id, momentId, "We are");
        awaitResponse(() -> assertTrue(sent.get()));

        // Switching back to the author makes the list show the notifications for the author's
        // moment.
        ContactsTestSupport.loginAs(author);
        AnonymousMessageListActivity messages = Robolectric.buildActivity(AnonymousMessageListActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.anonymous_message_rv);
        awaitResponse(() -> assertEquals(1, list.getAdapter().getItemCount()));
        // Exact 1080 by 1920 specs give the list a real size, so it creates its child views and
        // getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("We are", ((TextView) row.findViewById(R.id.content)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        // The row opens the moment it belongs to, passed as the "dynamicId" extra.
        assertEquals(momentId, opened.getStringExtra("dynamicId"));
    }
}
