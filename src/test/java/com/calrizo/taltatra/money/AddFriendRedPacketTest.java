/*
 * Covers the add-friend red packet sending screen. It funds a logged-in member, then checks how
 * the amount field enforces the per-packet limits: above the maximum it disables sending and shows
 * an error, below the minimum it turns the amount text red. A valid amount opens the pay-password
 * dialog, is paid from the balance, and finishes the activity with RESULT_OK. Both tests wait for
 * the bottom tip to appear before typing, taking it as the sign that the screen has finished
 * loading.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoneyaddfriend.AddFriendLuckyMoneySendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class AddFriendRedPacketTest {

    /** An amount over the maximum is refused; a right one is paid from the balance and confirmed. */
    @Test
    public void addFriendRedPacketIsPaidFromBalance() throws Exception {
        Accounts.User sender = MoneyTestSupport.login("13900000051");
        // Funds the sender with 50, so paying 8 should leave 42.
        GrpcServices.move(sender, new BigDecimal("50"), "充值");
        // Sets the pay password typed into the dialog below; the first argument matches the login
        // password given at registration.
        MoneyTestSupport.setPayPassword("secret1", "123456");
        AddFriendLuckyMoneySendActivity send = Robolectric.buildActivity(AddFriendLuckyMoneySendActivity.class).setup().get();
        // Typing before the screen's data has loaded could be checked against limits that are not
        // yet set.
        await(() -> send.findViewById(R.id.bottom_tip_tv).getVisibility() == View.VISIBLE);
        EditText amount = send.findViewById(R.id.totalmoney_normal_et);
        View button = send.findViewById(R.id.send_bt);

        amount.setText("300");
        assertFalse(button.isEnabled());
        // 300 is over the 200.00 per-packet maximum, so the button is disabled and the tip shows
        // the limit with two decimals.
        assertEquals("单个红包金额不可超过200.00元", ((TextView) send.findViewById(R.id.lucky_error_tip_tv)).getText().toString());

        amount.setText("8");
        assertTrue(button.isEnabled());
        button.performClick();
        // The pay dialog is built asynchronously; the test waits until the newest dialog is the
        // one with a pay button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etPayPassword)).setText("123456");
        dialog.findViewById(R.id.btnPayNow).performClick();
        await(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // 50 − 8 = 42. BigDecimal.equals compares scale too, so the balance must come back as
        // 42.00, not 42.
        assertEquals(new BigDecimal("42.00"), GrpcServices.balance(sender));
    }

    /** An amount below the minimum paints its row red; a right amount paints it back dark. */
    @Test
    public void anAmountBelowTheMinimumPaintsItsRowRed() throws Exception {
        MoneyTestSupport.login("13900000052");
        AddFriendLuckyMoneySendActivity send = Robolectric.buildActivity(AddFriendLuckyMoneySendActivity.class).setup().get();
        await(() -> send.findViewById(R.id.bottom_tip_tv).getVisibility() == View.VISIBLE);
        EditText amount = send.findViewById(R.id.totalmoney_normal_et);

        // 0.001 is below the minimum, which colours both the field and the total label.
        amount.setText("0.001");
        assertEquals(0xFFEF4C36, amount.getCurrentTextColor());
        assertEquals(0xFFEF4C36, ((TextView) send.findViewById(R.id.lucky_normal_totalmoney_tv)).getCurrentTextColor());

        amount.setText("8");
        // A valid amount restores the field's colour.
        assertEquals(0xFF333333, amount.getCurrentTextColor());
    }
}
