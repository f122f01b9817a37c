/*
 * Opens the member-permission details with explicit extras for account type, position and button
 * text, checks the permission text, then presses upgrade and follows on to the pay-way screen.
 * After the pay button, the pay screen finishes, the details stay open, and the server's account
 * type stays at 0.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;
import com.calrizo.taltatra.context.upgrade.MemberPermissionDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class MemberUpgradeTest {

    /** The gold level's permissions, then its upgrade: Alipay's stand-in answers unpaid, so the level stays. */
    @Test
    public void upgradeStaysUnboughtWhenUnpaid() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000061");
        // Type 2 at position 1, with its yearly price shown in the button text.
        Intent intent = new Intent().putExtra("accountType", 2).putExtra("position", 1).putExtra("btnText", "298元/年 立即开通");
        MemberPermissionDetailsActivity details = Robolectric.buildActivity(MemberPermissionDetailsActivity.class, intent).setup().get();
        assertEquals("每天可查看100份档案", ((TextView) details.findViewById(R.id.tvPermissionContent)).getText().toString());

        details.findViewById(R.id.btnMemberSubmit).performClick();
        // peekNextStartedActivity leaves the intent in place, so the following get still returns
        // it.
        await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(details).getNextStartedActivity();
        // The fee is passed as a string with two decimals, here "298.00".
        assertEquals("298.00", payIntent.getStringExtra("payFee"));
        ChoosePayWayActivity pay = Robolectric.buildActivity(ChoosePayWayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.btnChoosePay).performClick();
        await(pay::isFinishing);
        assertFalse(details.isFinishing());
        // Zero is the type the account had when it was registered, so the level was not bought.
        assertEquals(0, user.accountType);
    }
}
