package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import stubserver.MoneyServices;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsBalanceAndCoinsAndOpensTheRecords() throws Exception {
        MoneyTestSupport.login("13600000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tvMyWalletBalanceNum);
        await(() -> balance.getText().length() > 0);
        assertEquals("200.00", balance.getText().toString());
        assertEquals("100", ((TextView) wallet.findViewById(R.id.tvMyWalletCoinNum)).getText().toString());

        wallet.findViewById(R.id.tvMyWalletBalanceDetail).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        MyWalletDetailActivity records = Robolectric.buildActivity(MyWalletDetailActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.robDetailLv);
        await(() -> list.getAdapter().getCount() > 1);
        WalletMoneyRecord first = (WalletMoneyRecord) list.getAdapter().getItem(0);
        assertEquals("新会员奖励", first.getTitle());
    }

    @Test
    public void withdrawMovesTheBalanceButNotOverIt() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13600000002");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.btnCashWithdraw).performClick();
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TextView hint = cash.findViewById(R.id.cash_tv_hint);
        await(() -> hint.getText().length() > 0);
        ((EditText) cash.findViewById(R.id.account_cash_et)).setText("me@example.com");
        ((EditText) cash.findViewById(R.id.card_no_et)).setText("Me");

        ((EditText) cash.findViewById(R.id.money_cash_et)).setText("250");
        cash.findViewById(R.id.cash_bt).performClick();
        assertEquals(cash.getString(R.string.cash_amount_over), ShadowToast.getTextOfLatestToast());

        ((EditText) cash.findViewById(R.id.money_cash_et)).setText("50");
        await(() -> true); // the click listener takes one click per frame
        cash.findViewById(R.id.cash_bt).performClick();
        await(cash::isFinishing);
        assertEquals("150.00", MoneyServices.wallet(user.sid).balance.toPlainString());
        assertTrue(MoneyServices.wallet(user.sid).records.get(0)[0].equals("提现"));
    }
}
