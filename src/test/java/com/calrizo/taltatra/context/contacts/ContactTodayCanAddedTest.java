/*
 * Has one member send a friend request to another through HttpUtil before the other logs in.
 * Today's-addable screen must then list the requester with an accept button. Clicking it must
 * change the row to the added text and make the two friends on the stub IM endpoints. findText
 * locates the button by its exact text.
 */
package com.calrizo.taltatra.context.contacts;

import android.view.View;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.Accounts;
import stubserver.ImEndpoints;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static org.junit.Assert.assertTrue;

/** Today's addable members: one who asked me is accepted from the list. */
@RunWith(RobolectricTestRunner.class)
public class ContactTodayCanAddedTest {

    @Test
    public void aMemberWhoAskedIsAcceptedFromTheList() throws Exception {
        Accounts.User me = ContactsTestSupport.member("王五");
        Accounts.User applicant = ContactsTestSupport.member("钱七");
        applicant.accountType = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("sid", applicant.sid);
        params.put("viewSId", me.sid);
        // sid is the requester and viewSId the member asked, so the request goes from the
        // applicant to me; it is sent before loginAs switches the current user.
        HttpUtil.request(Constants.Http.ADD_FRIEND, params, Object.class, null);
        ContactsTestSupport.loginAs(me);

        ContactTodayCanAddedActivity today = Robolectric.buildActivity(ContactTodayCanAddedActivity.class).setup().get();
        View screen = today.getWindow().getDecorView();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "钱七")));
        assertTrue(shows(screen, "接受"));
        // findText returns null when nothing matches; the shows check just above ensures the text
        // exists first.
        findText(screen, "接受").performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(shows(screen, "已添加")));
        assertTrue(ImEndpoints.areFriends(me, applicant));
    }

    /**
     * Depth-first, pre-order search for the first TextView, buttons included, whose text equals
     * the given text exactly. Returns null when no view in the tree matches.
     */
    static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
