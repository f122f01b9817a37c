/*
 * Checks the tag picker for mass messages end to end. A member and a friend are set up through the
 * contacts support, and the friend is put in a new tag over gRPC. The test polls the tag endpoint
 * until the tag exists, then opens ActivityScanAllTags and checks that the row shows the tag with
 * its count and the friend. Tapping that row must start CreateGroupAssistantActivity carrying the
 * member count and the friend's IM id.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.MassAssistantTags;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.Accounts;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All my friend tags as groups for a mass message: a group picked goes on to the message. */
@RunWith(RobolectricTestRunner.class)
public class ScanAllTagsTest {

    /**
     * Readiness probe for the poll: asks the mass-assistant tag endpoint for the first page of up
     * to ten groups with this member's sid. It returns true once any tag group comes back, and
     * false on any exception, so a server that is not ready just makes the poll try again.
     */
    private static boolean tagged(Accounts.User me) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", me.sid);
        params.put("page", 1);
        params.put("pageCount", 10);
        try {
            return HttpUtil.request(Constants.Http.MASS_ASSISTANT_TAGS, params, MassAssistantTags.class, null).getTagGroupList().length > 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void aTagIsListedWithItsMembersAndPickedForAMassMessage() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User friend = ContactsTestSupport.member("赵六");
        ContactsTestSupport.befriend(me, friend);
        ContactsTestSupport.loginAs(me);
        new GrpcController().addTagAndMember(TaskManager.nextRequestId(), "同事", Arrays.asList(friend.sid));

        // The tag is added asynchronously, so the screen is opened only after the server reports
        // it, and the list is not built from an empty answer.
        LoginActivityTest.awaitResponse(() -> assertTrue(tagged(me)));

        ActivityScanAllTags tags = Robolectric.buildActivity(ActivityScanAllTags.class).setup().get();
        View screen = tags.getWindow().getDecorView();
        // One member was tagged, so the row label is the tag name followed by (1).
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "同事(1)")));
        assertTrue(shows(screen, "赵六"));

        RecyclerView list = (RecyclerView) tags.findViewById(R.id.tag_recyclerView);
        // Position 0 is the only tag, so this click picks the group just created.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(CreateGroupAssistantActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("memberCount", 0));
        assertArrayEquals(new int[]{friend.imId}, next.getIntArrayExtra("members"));
    }
}
