/*
 * Exercises two dialogs on a MySettingActivity host without any screen opening them.
 * CancelAccountDialog is shown with a mobile number and a masked form of it; it refuses an empty
 * code, requests an SMS code, then reports its outcome to the listener and removes the account
 * once the code from AccountEndpoints is entered. AgreementDialog is checked for its clause link,
 * for ignoring the back key and for closing through its button.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.more.MySettingActivity;
import com.calrizo.taltatra.context.portal.ClauseActivity;
import com.calrizo.taltatra.view.AgreementDialog;
import com.calrizo.taltatra.view.CancelAccountDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.Accounts;

/** The account dialogs (nothing shows them yet): cancelling one's account with an SMS code, and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {

    @Test
    public void accountIsCancelledWithTheSmsCode() throws Exception {
        // The account to be cancelled; the dialog gets its mobile number for the request and the
        // masked form for display.
        Accounts.User user = MoneyTestSupport.login("13900000171");
        Activity host = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        int[] which = {0};
        // The listener's second argument is stored so the test can wait for the outcome code.
        CancelAccountDialog dialog = new CancelAccountDialog(host, (d, w) -> which[0] = w);
        dialog.show(user.mobile, "139****0171");
        assertEquals("139****0171", ((TextView) dialog.findViewById(R.id.tel_number)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        // Pressing ok before any code is entered only shows a toast; nothing is sent.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.tv_send_security).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.security_code)).setText(AccountEndpoints.lastCode(user.mobile));
        dialog.findViewById(R.id.ok).performClick();
        // An outcome code of 100 marks the completed cancellation; the account's lookup by mobile
        // then returns null.
        await(() -> which[0] == 100);
        assertNull(Accounts.byMobile(user.mobile));
    }

    @Test
    public void agreementOpensItsClausesAndOnlyItsButtonsCloseIt() throws Exception {
        Activity host = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        boolean[] agreed = {false};
        AgreementDialog dialog = new AgreementDialog(host, new AgreementDialog.AgreementListener() {
            public void onRefuse() {
            }

            public void onAgree() {
                agreed[0] = true;
            }
        });
        dialog.show();
        TextView text = dialog.findViewById(R.id.tv_agreement_1);
        // Collects the clickable spans in the agreement text; links[1] is the second one in text
        // order, which must start ClauseActivity.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(text);
        assertEquals(ClauseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The back key must not dismiss the dialog; only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iknow).performClick();
        assertTrue(agreed[0]);
        assertFalse(dialog.isShowing());
    }
}
