/*
 * Drives the membership upgrade screen end to end under Robolectric, against whatever
 * ContactsTestSupport logs the member into. The first test reads the three level pages in the
 * ViewPager, starts the platinum purchase and follows its Intent into ChoosePayWayActivity, then
 * checks that the account level is unchanged. The second test opens a level page's
 * recent-upgraders list and its permission link and inspects the Intents they start. Both tests
 * depend on await, because pages, fragment views and list rows are filled in asynchronously.
 */
package com.calrizo.taltatra.context.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MemberUpgradeActivityTest {

    /** The three levels side by side; upgrading to platinum goes to pay, which answers unpaid: the level stays. */
    @Test
    public void comparesTiersAndUpgradeStaysUnpaid() throws Exception {
        // A fresh member with the default accountType, which the last assertion of this test
        // expects to still be 0 after the unpaid purchase.
        Accounts.User me = ContactsTestSupport.member("Upgrader");
        ContactsTestSupport.loginAs(me);

        MemberUpgradeActivity upgrade = Robolectric.buildActivity(MemberUpgradeActivity.class, new Intent()).setup().get();
        ViewPager pager = upgrade.findViewById(R.id.vpMember);
        // Waits until the adapter exists and holds exactly three pages, so index 2 below is a real
        // page.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        FragmentPagerAdapter tiers = (FragmentPagerAdapter) pager.getAdapter();
        // Waits until the first page's price and one of its feature labels are rendered anywhere
        // in the window, proving the level data has arrived.
        await(() -> ContactsTestSupport.shows(upgrade.getWindow().getDecorView(), "98元/年 立即开通")
                && ContactsTestSupport.shows(upgrade.getWindow().getDecorView(), "尊贵标识"));

        pager.setCurrentItem(2);
        // A page's fragment view exists only after the pager has created it for the new current
        // item, so the lookup below must wait.
        await(() -> tiers.getItem(2).getView() != null);
        TextView submit = tiers.getItem(2).getView().findViewById(R.id.btnMemberSubmit);
        assertEquals("998元/年 立即开通", submit.getText().toString());
        submit.performClick();
        await(() -> shadowOf(upgrade).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(upgrade).getNextStartedActivity();
        // The fee travels as a two-decimal string: the button's 998 becomes "998.00" in the pay
        // Intent.
        assertEquals("998.00", payIntent.getStringExtra("payFee"));

        // The pay activity is built by hand from the captured Intent, since Robolectric only
        // records started activities and does not launch them.
        ChoosePayWayActivity pay = Robolectric.buildActivity(ChoosePayWayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.btnChoosePay).performClick();
        await(pay::isFinishing);
        // Only the pay screen closes; the upgrade screen stays open.
        assertFalse(upgrade.isFinishing());
        assertEquals(0, me.accountType);
    }

    /** A level's "more permissions" opens its permission details; a recent upgrader's row opens his home page. */
    @Test
    public void permissionsAndRecentUpgradersOpen() throws Exception {
        Accounts.User gold = ContactsTestSupport.member("Gold Member");
        // Gives the server a member at level 2, which the page-1 recent list then has to show.
        gold.accountType = 2;
        ContactsTestSupport.loginAs(ContactsTestSupport.member("Looker"));
        MemberUpgradeActivity upgrade = Robolectric.buildActivity(MemberUpgradeActivity.class, new Intent()).setup().get();
        ViewPager pager = upgrade.findViewById(R.id.vpMember);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        FragmentPagerAdapter tiers = (FragmentPagerAdapter) pager.getAdapter();
        await(() -> tiers.getItem(1).getView() != null);
        View page = tiers.getItem(1).getView();
        RecyclerView recent = page.findViewById(R.id.rvMember);
        // Rows arrive asynchronously; clicking before one exists would fail on getChildAt(0).
        await(() -> recent.getChildCount() > 0);

        recent.getChildAt(0).performClick();
        Intent home = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(PreviewResumeActivity.class.getName(), home.getComponent().getClassName());
        page.findViewById(R.id.tvMorePermission).performClick();
        Intent details = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(MemberPermissionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Page index 1 carries accountType 2. getIntExtra falls back to 0 when the extra is
        // missing, so a missing extra also fails this assertion.
        assertEquals(2, details.getIntExtra("accountType", 0));
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 50 ms of clock time, checks
     * the condition, then sleeps 50 ms of real time so background threads can post results. That
     * gives roughly 15 s of real time before the test fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // The latest toast is added to the failure message because the screens report server
        // errors through toasts.
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
