/*
 * Sets a first pay password through MoneyTestSupport.setPayPassword, then changes it from settings
 * via the pay-management reset row. A wrong old password clears the field and shows the
 * wrong-password tip. The right one starts the set screen, and entering the new password twice
 * finishes both screens and leaves the new password on the server.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.InputPayPasswordActivity;
import com.calrizo.taltatra.context.luckymoney.SetPayPasswordActivity;
import com.calrizo.taltatra.context.more.MySettingActivity;
import com.calrizo.taltatra.context.more.PayManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /** Changing the pay password: a wrong old one is told; the right one leads to the new one, which the server keeps. */
    @Test
    public void payPasswordIsChangedAfterTheOldOneIsChecked() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000071");
        // "secret1" is the login password that login registered, and it proves identity while
        // "123456" is set.
        MoneyTestSupport.setPayPassword("secret1", "123456");
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        setting.findViewById(R.id.rlPayManage).performClick();
        PayManageActivity manage = Robolectric.buildActivity(PayManageActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        manage.findViewById(R.id.resetPsw_rl).performClick();
        InputPayPasswordActivity input = Robolectric.buildActivity(InputPayPasswordActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        EditText old = input.findViewById(R.id.passwordView);
        TextView tip = input.findViewById(R.id.tipTv);

        old.setText("654321");
        input.findViewById(R.id.sureBt).performClick();
        // The wrong-password tip arrives asynchronously, so the test waits for its exact text.
        await(() -> input.getString(R.string.pay_password_wrong).equals(tip.getText().toString()));
        // The field is cleared after a wrong entry, so the retry starts empty.
        assertEquals("", old.getText().toString());

        old.setText("123456");
        await(() -> true); // the click listener takes one click per frame
        input.findViewById(R.id.sureBt).performClick();
        // The check goes to the server, so the set screen's intent is peeked until it appears.
        await(() -> shadowOf(input).peekNextStartedActivity() != null);
        SetPayPasswordActivity set = Robolectric.buildActivity(SetPayPasswordActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.setPswEt)).setText("112233");
        ((EditText) set.findViewById(R.id.ensureSetPswEt)).setText("112233");
        set.findViewById(R.id.sureBt).performClick();
        await(set::isFinishing);
        // Finishing the set screen also closes the old-password screen.
        assertTrue(input.isFinishing());
        // The new password is read from the server, not from the screen.
        assertEquals("112233", GrpcServices.payPassword(user));
    }
}
