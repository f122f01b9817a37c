/*
 * Drives the main activity's "me" tab against server data seeded first. The logged-in member gets
 * a title and a company, one dynamic of his own, and a second member's dynamic and collection. The
 * tab is then opened, and the test checks the card text and the two counts. Last, it clicks each
 * row and reads the intent that row started.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.collect.CollectionsTest;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.personal.resume.EditResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.FeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    /** The "me" tab shows the member's card from the server, with the counts of his own dynamics and collections; its rows open the resume editor and the member's screens. */
    @Test
    public void meTabShowsMemberAndOpensResumeEditor() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000065");
        // These are set before the activity is built, so the card the tab loads must carry them;
        // the two assertions below read them back.
        user.title = "Designer";
        user.company = "Acme";
        // A second member whose dynamic must not be counted; the expected dynamic count of "1"
        // holds only if just the member's own post is counted.
        Accounts.User other = Accounts.register("13900000067", "secret1", "Other");
        FeedEndpoints.publish(user, "我的第一条动态");
        FeedEndpoints.publish(other, "别人的动态"); // not his
        // Seeds the collection behind the expected collection count of "1".
        CollectionsTest.collect(other);
        // setup() runs the activity through create, start and resume, so the tab button exists
        // before the click.
        TabMainFragmentActivity main = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_mine)).performClick();
        // The name arrives with the server's answer, so the wait checks that the view exists and
        // holds the name before the other fields are read.
        await(() -> main.findViewById(R.id.tvUserName) != null
                && user.name.equals(((TextView) main.findViewById(R.id.tvUserName)).getText().toString()));
        assertEquals("Acme", ((TextView) main.findViewById(R.id.tvCompany)).getText().toString());
        assertEquals("Designer", ((TextView) main.findViewById(R.id.tvUserTitle)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvDynamicNum)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvCollectionNum)).getText().toString());

        main.findViewById(R.id.rlResume).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the loop below sees
        // only what each row's own click started.
        assertEquals(EditResumeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the other rows, each to its screen
        int[] rows = {R.id.rlPersonalHeadRoot, R.id.rlWallet, R.id.rlHeCredit, R.id.lyMyPush, R.id.rlFile, R.id.rlMySetting,
                R.id.llRenMai, R.id.llDynamic, R.id.llCollection, R.id.rlMember, R.id.rlAuth};
        // Paired with rows by index, and matched as a suffix after a dot, so
        // wallet.MyWalletActivity also pins the subpackage.
        String[] screens = {"PreviewResumeActivity", "wallet.MyWalletActivity", "ProfileCreditActivity", "MyPushActivity",
                "MyFileActivity", "MySettingActivity", "MyContactsFragmentActivity", "MyDynamicActivity", "CollectionsActivity",
                "MemberUpgradeActivity", "AuthActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The screen name is the failure message; checking next for null first makes a row
            // that starts nothing fail the assertion instead of throwing.
            assertTrue(screens[i], next != null && next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }
}
