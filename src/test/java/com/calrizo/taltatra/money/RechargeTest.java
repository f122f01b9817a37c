/*
 * Goes from the wallet screen to the coin recharge screen by replaying the intent that the wallet
 * click started. After the packages and the coin balance load, it pays through the dialog. It then
 * checks that neither the shown coins nor the server balance moved.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.personal.wallet.MyWalletActivity;
import com.calrizo.taltatra.context.personal.wallet.WalletRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** Coins are bought through Alipay; its stand-in answers unpaid, so nothing is bought. */
    @Test
    public void rechargeThroughUnpaidBillingBuysNothing() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000021");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.rlWalletRneHeCoin).performClick();
        // Building the recharge activity from the recorded intent gives it whatever extras the
        // wallet put on it.
        WalletRechargeActivity recharge = Robolectric.buildActivity(WalletRechargeActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView packages = recharge.findViewById(R.id.rvWalletCoinRecharge);
        View pay = recharge.findViewById(R.id.btnPay);
        await(() -> pay.isEnabled() && packages.getAdapter().getItemCount() > 0);
        TextView coins = recharge.findViewById(R.id.tvTaltaTraBiBalance);
        await(() -> coins.getText().length() > 0);

        pay.performClick();
        // The pay dialog is the latest one shown; its decor view is searched for the confirm
        // button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btnPayNow).performClick();
        // The dialog closing marks the end of the pay attempt, so the balances are read only after
        // it.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Coins stay "0" and the server balance stays "0.00", with two decimals in its plain form,
        // since the payment was answered as unpaid.
        assertEquals("0", coins.getText().toString());
        assertEquals("0.00", GrpcServices.balance(user).toPlainString());
    }
}
