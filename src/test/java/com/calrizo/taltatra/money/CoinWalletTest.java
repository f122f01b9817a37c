/*
 * Drives the coin wallet and the screens it starts, in Robolectric, against account and balance
 * data set up through the stubserver classes. Each test logs in a fresh mobile number with
 * MoneyTestSupport.login, seeds money on the server side, builds the activity, and then uses await
 * to run the main looper until the asynchronous answer is on screen. Each screen started by a
 * click is taken from the shadow's next started intent and built from that intent, so it receives
 * the extras the previous screen put there. The ledger test relies on row order: row 0 holds the
 * later grant and row 1 the earlier one.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.WebViewActWithTitle;
import com.calrizo.taltatra.context.auth.RealNameAuthActivity;
import com.calrizo.taltatra.context.luckymoney.MyHlWalletActivity;
import com.calrizo.taltatra.context.luckymoney.MyWalletActivity;
import com.calrizo.taltatra.context.luckymoney.MyWalletDetailActivity;
import com.calrizo.taltatra.context.luckymoney.TaltaTraMoneyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class CoinWalletTest {

    /** The coin wallet shows the cash balance and opens the cash wallet, its help and records; a member not real-named is sent to real-name authentication. */
    @Test
    public void coinWalletLeadsToCashWalletAndRealName() throws Exception {
        // A distinct mobile number per test keeps this account apart from the accounts other tests
        // register.
        Accounts.User user = MoneyTestSupport.login("13900000081");
        // Credits 12 before the screen is built, so its first load already sees the balance, which
        // it shows with two decimals as "12.00".
        GrpcServices.move(user, new BigDecimal("12"), "充值");
        MyHlWalletActivity coins = Robolectric.buildActivity(MyHlWalletActivity.class).setup().get();
        TextView cash = coins.findViewById(R.id.cash_balance_tv);
        // The balance is answered on another thread, so the test waits for any text rather than
        // reading the initially empty view.
        await(() -> cash.getText().length() > 0);
        assertEquals("12.00", cash.getText().toString());
        assertEquals("现金余额（元）", ((TextView) coins.findViewById(R.id.cash_tv)).getText().toString());

        coins.findViewById(R.id.cash_rl).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call yields the next
        // start, not this one.
        Intent next = shadowOf(coins).getNextStartedActivity();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next).setup().get();
        // The real-name row is awaited instead of the balance, and the balance is then asserted
        // without a further wait.
        await(() -> wallet.findViewById(R.id.realName_Rl).getVisibility() == View.VISIBLE);
        assertEquals("12.00", ((TextView) wallet.findViewById(R.id.balance_tv)).getText().toString());
        wallet.findViewById(R.id.realName_tv).performClick();
        Intent auth = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), auth.getComponent().getClassName());
        // The default of 0 differs from the expected -1, so a missing extra fails the assertion
        // instead of passing on the default.
        assertEquals(-1, auth.getIntExtra("realNameStatus", 0));

        // help pages and the records with their rules (the click listeners take one click per frame)
        await(() -> true);
        coins.findViewById(R.id.help_Txt).performClick();
        String help = shadowOf(coins).getNextStartedActivity().getStringExtra("url");
        assertTrue(help.endsWith("help/wallet.html"));
        // Opens the help URL for real and reads the whole body as one token, because the \A
        // delimiter matches only at the start of the input.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(help).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("人和币"));
        }
        // A second single looper pass, so the cash wallet's help click lands in a new frame.
        await(() -> true);
        wallet.findViewById(R.id.help_Txt).performClick();
        assertEquals(WebViewActWithTitle.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // clickMenuItem returns false when the item is not in the options menu, so the assertion
        // also checks that the menu offers the records item.
        assertTrue(shadowOf(wallet).clickMenuItem(R.id.item_cash_detail));
        MyWalletDetailActivity records = Robolectric.buildActivity(MyWalletDetailActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(records).clickMenuItem(R.id.menu_rule));
        // Only the suffix of the rule page's URL is checked, so the host part may be anything.
        assertTrue(shadowOf(records).getNextStartedActivity().getStringExtra("url").endsWith("/service/hongbao.htm"));
    }

    /** The coin wallet's detail lists the coin ledger, newest first. */
    @Test
    public void coinDetailListsTheLedger() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000082");
        // Two grants, 10 and then 5, make a balance of 15; the later grant is expected in the
        // first row.
        GrpcServices.addCoins(user, 10, "完善头像");
        GrpcServices.addCoins(user, 5, "每日签到");
        MyHlWalletActivity coins = Robolectric.buildActivity(MyHlWalletActivity.class).setup().get();
        TextView balance = coins.findViewById(R.id.balance_tv);
        // Waiting for exactly "15" rather than for any text ensures that both grants are counted
        // before the detail screen opens.
        await(() -> "15".equals(balance.getText().toString()));

        coins.findViewById(R.id.toolbar_right_rl).performClick();
        TaltaTraMoneyDetailActivity detail = Robolectric.buildActivity(TaltaTraMoneyDetailActivity.class,
                shadowOf(coins).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.mTaltaTraMoneyRlv);
        // Rows exist only after the looper lays the list out; ">= 2" also accepts a longer ledger.
        await(() -> rows.getChildCount() >= 2);
        assertEquals("每日签到", ((TextView) rows.getChildAt(0).findViewById(R.id.taltatraMoneyDetailName)).getText().toString());
        // The second row is the earlier grant, so its amount is 10.
        assertEquals("10", ((TextView) rows.getChildAt(1).findViewById(R.id.taltatraMoneyDetailMoney)).getText().toString());
    }
}
