/*
 * Checks the growth screen's two tabs, rights and rewards. These are fragments nested inside a
 * host fragment's child manager. The helpers search the fragment tree depth-first to find a tab by
 * its class and read the first child of that tab's container once the container has been filled.
 * The test sets the account type before the screen loads, waits until both tabs show rows, and
 * reads cells by row id and child index. It then replaces the session id with one the server does
 * not know and expects a login-again toast from a newly built screen.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.more.HeliaoTaskActivity;
import com.calrizo.taltatra.context.more.MyAwardFragment;
import com.calrizo.taltatra.context.more.MyEquitFragment;
import com.calrizo.taltatra.context.more.ResumeGrowUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class GrowthTabsTest {

    /**
     * Both tabs show the member's rights (friends of his level's limit) and his task progress; "more"
     * of the rewards opens the task list. A session the server does not know is told.
     */
    @Test
    public void showsRightsAndRewards() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000092");
        // Set on the server's user before the screen loads, so the rights tab shows the limit for
        // type 2, which is 2000 friends.
        user.accountType = 2;
        ResumeGrowUpActivity activity = Robolectric.buildActivity(ResumeGrowUpActivity.class).setup().get();
        // The tabs load independently, and rows returns null until a tab's container holds a
        // child, so the test waits for both.
        await(() -> rows(activity, MyEquitFragment.class) != null && rows(activity, MyAwardFragment.class) != null);

        View rights = rows(activity, MyEquitFragment.class);
        assertEquals("人脉数量", text(rights, R.id.rlItem3, 1));
        // Zero friends out of this level's limit of 2000.
        assertEquals("0/2000", text(rights, R.id.rlItem3, 2));
        View rewards = rows(activity, MyAwardFragment.class);
        assertEquals("添加人脉任务", text(rewards, R.id.rlItem3, 1));
        // Zero of the five friend tasks are done.
        assertEquals("0/5", text(rewards, R.id.rlItem3, 2));

        // The button is looked up in the rewards fragment's own view, so the click goes to that
        // tab's "more".
        fragment(activity, MyAwardFragment.class).getView().findViewById(R.id.bt_more).performClick();
        assertEquals(HeliaoTaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a session the server no longer knows: the tab tells so
        TaltatraApplication.getInstance().getUserInfo().setSid("gone");
        // Only the toast matters here, so the new screen itself is not kept.
        Robolectric.buildActivity(ResumeGrowUpActivity.class).setup();
        await(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Fragment fragment(ResumeGrowUpActivity activity, Class<?> type) {
        // The search starts from the activity's top-level fragments.
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /** The tabs are pages of the host fragment's child manager. */
    private static Fragment fragment(java.util.List<Fragment> fragments, Class<?> type) {
        // Depth-first: each fragment is matched before its children, so the first match in that
        // order is returned.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            // A fragment that is not added is not searched into, and its branch counts as having
            // no match.
            Fragment child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The tab's filled rows, once its answer is shown. */
    private static View rows(ResumeGrowUpActivity activity, Class<?> type) {
        Fragment f = fragment(activity, type);
        // Null when the fragment is missing, has no view yet, or lacks the container.
        ViewGroup container = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.ll_container);
        // An empty container means the answer has not been shown, so null keeps await polling.
        return container == null || container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    private static String text(View rows, int row, int child) {
        // Child 1 holds the label and child 2 the value, as the assertions use them; an id missing
        // from rows throws a NullPointerException.
        return ((TextView) ((ViewGroup) rows.findViewById(row)).getChildAt(child)).getText().toString();
    }
}
