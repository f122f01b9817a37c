/*
 * Opens UpgradeActivity for a member with accountType 2 and waits until its content layout turns
 * visible. It then checks that the pager holds three pages and that tapping the middle icon
 * selects page 1. Finally it checks that the upgrade_remain_days text, formatted with 365, appears
 * somewhere in the window.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.upgrade.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class UpgradeLevelsTest {

    /** The older upgrade screen: the three paid levels as tabs; the member's own level tells its days left. */
    @Test
    public void levelsAreShownWithTheOwnLevelsDaysLeft() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000099");
        // accountType 2 selects which level counts as the member's own, and so which page shows
        // the days left.
        user.accountType = 2;
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // contentLayout turns visible only once loading has finished, so the pager's adapter is
        // queried only after this point.
        await(() -> upgrade.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        ViewPager pager = upgrade.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        upgrade.findViewById(R.id.middle_icon).performClick();
        // With three pages indexed 0, 1 and 2, the middle icon maps to index 1.
        assertEquals(1, pager.getCurrentItem());
        // ContactsTestSupport.shows searches the whole decor view for the formatted string, so the
        // check passes whichever view holds it.
        await(() -> ContactsTestSupport.shows(upgrade.getWindow().getDecorView(), upgrade.getString(R.string.upgrade_remain_days, 365)));
    }
}
