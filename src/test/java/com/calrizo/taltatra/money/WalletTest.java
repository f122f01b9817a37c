/*
 * Drives the wallet screens against the stub gRPC services. Before each screen opens,
 * GrpcServices.move credits the member, so every value shown comes from that server state. The
 * first test reads the balance and coin count, then follows the detail link into the records list.
 * The second withdraws through CashActivity, first over the balance and then within it, and checks
 * both the stub balance and the newest record.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.CashActivity;
import com.calrizo.taltatra.context.luckymoney.MyWalletDetailActivity;
import com.calrizo.taltatra.context.personal.wallet.MyWalletActivity;
import com.calrizo.taltatra.dto.WalletMoneyRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.GrpcServices;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsBalanceAndCoinsAndOpensTheRecords() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000001");
        // Credits 200 under the title "充值". That title is what the records list later shows for
        // item 0.
        GrpcServices.move(user, new BigDecimal("200"), "充值");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tvMyWalletBalanceNum);
        // The balance text starts empty and is filled when the wallet's answer arrives, so a
        // non-empty text marks that the load has finished.
        await(() -> balance.getText().length() > 0);
        // The credited 200 is shown with two decimals. No coins were credited, so the coin count
        // reads "0".
        assertEquals("200.00", balance.getText().toString());
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tvMyWalletCoinNum)).getText().toString());

        wallet.findViewById(R.id.tvMyWalletBalanceDetail).performClick();
        // The click only records an intent. The records screen is then built from that same
        // intent, so any extras the wallet adds reach it.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        MyWalletDetailActivity records = Robolectric.buildActivity(MyWalletDetailActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.robDetailLv);
        // The adapter fills asynchronously, so the test waits until it holds more than one item
        // before reading item 0.
        await(() -> list.getAdapter().getCount() > 1);
        WalletMoneyRecord first = (WalletMoneyRecord) list.getAdapter().getItem(0);
        assertEquals("充值", first.getTitle());
    }

    @Test
    public void withdrawMovesTheBalanceButNotOverIt() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000002");
        GrpcServices.move(user, new BigDecimal("200"), "充值");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.btnCashWithdraw).performClick();
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TextView hint = cash.findViewById(R.id.cash_tv_hint);
        // The hint is filled once the cash screen has loaded. The test waits for it before typing
        // into the form.
        await(() -> hint.getText().length() > 0);
        ((EditText) cash.findViewById(R.id.account_cash_et)).setText("me@example.com");
        ((EditText) cash.findViewById(R.id.card_no_et)).setText("Me");

        ((EditText) cash.findViewById(R.id.money_cash_et)).setText("250");
        // The amount of 250 exceeds the 200 balance, so the click is refused with the
        // cash_amount_over toast and the balance stays at 200.
        cash.findViewById(R.id.cash_bt).performClick();
        assertEquals(cash.getString(R.string.cash_amount_over), ShadowToast.getTextOfLatestToast());

        ((EditText) cash.findViewById(R.id.money_cash_et)).setText("50");
        await(() -> true); // the click listener takes one click per frame
        cash.findViewById(R.id.cash_bt).performClick();
        // A successful withdrawal finishes the cash screen, so isFinishing marks that the server
        // call has returned.
        await(cash::isFinishing);
        // Worked example: 200 − 50 = 150. It is compared as "150.00" because BigDecimal.equals
        // also compares scale, so "150" would not match.
        assertEquals(new BigDecimal("150.00"), GrpcServices.balance(user));
        // Opened without an intent, the records screen still lists the logged-in member's records.
        ListView list = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get().findViewById(R.id.robDetailLv);
        await(() -> list.getAdapter().getCount() > 1);
        // The newest record's title is the withdrawal prefix followed by the account typed into
        // the form.
        assertEquals("提现到me@example.com", ((WalletMoneyRecord) list.getAdapter().getItem(0)).getTitle());
    }
}
