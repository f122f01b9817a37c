/*
 * Opens the credit page for a member whose real-name flag is set and checks the total, the single
 * credit row and its text. It then opens the page for a sid the server doesn't know and waits for
 * the toast it raises.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.ProfileCreditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ProfileCreditTest {

    /** A member with a passed real-name check sees 80 and the check on his credit page; an unknown member's page says so. */
    @Test
    public void creditShowsRealNameCheck() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000062");
        // This flag is what yields the total of 80 and the one row checked below.
        user.realName = true;
        ProfileCreditActivity credit = Robolectric.buildActivity(ProfileCreditActivity.class,
                new Intent().putExtra("sid", user.sid)).setup().get();
        TextView total = credit.findViewById(R.id.tv_credit_total);
        await(() -> total.getText().length() > 0);
        assertEquals("80", total.getText().toString());
        RecyclerView rows = credit.findViewById(R.id.rv_credit);
        await(() -> rows.getChildCount() == 1);
        // The expected text keeps its five leading spaces; the comparison is exact, including
        // them.
        assertEquals("     通过实名认证", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // This activity is not kept; only the toast it raises is checked.
        Robolectric.buildActivity(ProfileCreditActivity.class, new Intent().putExtra("sid", "no-such-member")).setup();
        await(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
