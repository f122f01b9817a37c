/*
 * Checks both outcomes of CheckUpgradeUtil.requestUpgradeCheck for one logged-in stub user. With
 * accountType 1 no dialog appears; with accountType 0 an UpgradeDialog appears, and its
 * upgrade-now button starts MemberUpgradeActivity from the host. The order matters: the negative
 * case runs first, because ShadowDialog.getLatestDialog would otherwise still return a dialog
 * shown earlier.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.pay.UpgradeDialog;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    /** A member without membership is offered the upgrade; "upgrade now" opens the member upgrade screen. A member already paid is not offered it. */
    @Test
    public void upgradeDialogOpensMemberUpgrade() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000064");
        // The stub user object is changed in place, and this change is what flips the check's
        // answer between the two halves.
        user.accountType = 1;
        // A bare Activity hosts the check, so whatever the dialog starts can be read back from
        // this host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new CheckUpgradeUtil(host).requestUpgradeCheck();
        // No dialog is expected here, so there is no condition to await. The test waits a fixed
        // second for the request, then drains the main looper so any dialog it posted would be
        // showing before assertNull.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        user.accountType = 0;
        new CheckUpgradeUtil(host).requestUpgradeCheck();
        // Waits until the latest dialog is specifically an UpgradeDialog, not just any dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_upgrade_now).performClick();
        // getNextStartedActivity reads the intent recorded on the host, so the click must start
        // the activity through the host context.
        assertEquals(MemberUpgradeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
