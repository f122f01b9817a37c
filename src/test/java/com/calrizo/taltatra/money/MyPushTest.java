/*
 * Drives the self-promotion screen. With an empty banner URL extra it shows the preview, and the
 * apply button brings up the form. An empty text is refused with a toast, while a filled text
 * leads to the pay-way screen. After the pay button, the promotion screen stays open and the
 * server holds no paid promotion for the member.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.mypush.MyPushActivity;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.MoneyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MyPushTest {

    /** An empty text is refused; a text goes to be paid for, and unpaid it isn't promoted. */
    @Test
    public void selfPromotionIsPaidForBeforeItIsKept() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000031");
        MyPushActivity push = Robolectric.buildActivity(MyPushActivity.class,
                new Intent().putExtra("myPushBannerUrl", "")).setup().get();
        // The preview becomes visible asynchronously, and apply is clicked only once it is shown.
        await(() -> push.findViewById(R.id.myPushPreview).getVisibility() == View.VISIBLE);
        push.findViewById(R.id.applyMyPush).performClick();
        push.findViewById(R.id.btMyPush).performClick();
        // The refusal is checked synchronously, with no await, because this check is local.
        assertEquals("请输入推广内容", ShadowToast.getTextOfLatestToast());

        ((EditText) push.findViewById(R.id.etMyPushInputWant)).setText("招聘前端工程师");
        push.findViewById(R.id.btMyPush).performClick();
        // Starting the pay screen may wait for the server, so the intent is peeked until it
        // exists.
        await(() -> shadowOf(push).peekNextStartedActivity() != null);
        ChoosePayWayActivity pay = Robolectric.buildActivity(ChoosePayWayActivity.class,
                shadowOf(push).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.btnChoosePay).performClick();
        await(pay::isFinishing);
        assertFalse(push.isFinishing());
        // promotionsPaid is keyed by user id; no key means nothing was kept for the member.
        assertFalse(MoneyEndpoints.promotionsPaid.containsKey(user.id));
    }
}
