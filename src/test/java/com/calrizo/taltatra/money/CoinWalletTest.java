package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.auth.RealNameAuthActivity;
import com.calrizo.taltatra.context.luckymoney.MyHlWalletActivity;
import com.calrizo.taltatra.context.luckymoney.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class CoinWalletTest {

    /** The coin wallet shows the cash balance and opens the cash wallet; a member not real-named is sent to real-name authentication. */
    @Test
    public void coinWalletLeadsToCashWalletAndRealName() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000081");
        GrpcServices.move(user, new BigDecimal("12"), "充值");
        MyHlWalletActivity coins = Robolectric.buildActivity(MyHlWalletActivity.class).setup().get();
        TextView cash = coins.findViewById(R.id.cash_balance_tv);
        await(() -> cash.getText().length() > 0);
        assertEquals("12.00", cash.getText().toString());

        coins.findViewById(R.id.cash_rl).performClick();
        Intent next = shadowOf(coins).getNextStartedActivity();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next).setup().get();
        await(() -> wallet.findViewById(R.id.realName_Rl).getVisibility() == View.VISIBLE);
        assertEquals("12.00", ((TextView) wallet.findViewById(R.id.balance_tv)).getText().toString());
        wallet.findViewById(R.id.realName_tv).performClick();
        Intent auth = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(-1, auth.getIntExtra("realNameStatus", 0));
    }
}
