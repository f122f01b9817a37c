/*
 * Drives the store WebView activity through the JavaScript interface it registers under "android",
 * calling its methods directly as the page's script would. A pay request shows the pay dialog and
 * ends with the page told through a javascript: URL. A coupon gift is tried with text that isn't
 * JSON and then with JSON. A share ends at a WeChat option that reports WeChat missing. Results
 * are read from the WebView shadow's last loaded URL, the latest dialog, toasts and started
 * intents.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.renheuchoice.TaltaTraUChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

    /**
     * The store page (opened as the find tab opens it) asks the app to pay: the served pay ways are
     * offered, Alipay answers unpaid and the page is told. Its coupon is given to a friend (a coupon
     * the page sends garbled is refused), and the page is shared.
     */
    @Test
    public void storePaysThroughTheAppAndGivesCoupons() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000096");
        // about:blank gives the WebView no content, so only the interface calls below act on the
        // activity.
        Intent intent = new Intent().putExtra("url", "about:blank").putExtra("collectable", true)
                .putExtra("openWithBrowser", true).putExtra("showMoreIcon", false);
        TaltaTraUChoiceActivity store = Robolectric.buildActivity(TaltaTraUChoiceActivity.class, intent).setup().get();
        WebView web = store.findViewById(R.id.webViewAc);
        // This is the object the activity added to the WebView under "android"; the test calls its
        // methods directly instead of from script.
        TaltaTraUChoiceActivity.JavaScriptInterface page = (TaltaTraUChoiceActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");

        // The JSON asks for a fee of 19.9; after the pay attempt the member's balance is still
        // 0.00.
        page.arouseAppPay("{\"bizSId\":\"store-1\",\"bizType\":5,\"body\":\"好物\",\"fee\":19.9,\"subject\":\"好物\"}");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow).performClick();
        // The activity reports the pay result by loading javascript:linkToPayResult(), so the last
        // loaded URL is the signal.
        await(() -> "javascript:linkToPayResult()".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(new BigDecimal("0.00"), GrpcServices.balance(user));

        // Text that isn't JSON brings only the toast, and no dialog.
        page.couponGive("not a coupon");
        await(() -> "赠送信息为空，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // With webpageUrl and webpageTitle the share dialog opens, and the title reaches the share
        // screen as the "title" extra.
        page.couponGive("{\"webpageUrl\":\"coupon.html\",\"webpageTitle\":\"优惠券\"}");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ly_share_heliao_friend) != null);
        Dialog coupon = ShadowDialog.getLatestDialog();
        coupon.findViewById(R.id.ly_share_heliao_friend).performClick();
        Intent share = shadowOf(store).getNextStartedActivity();
        assertEquals(ToShareWithRecentContactsActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("优惠券", share.getStringExtra("title"));

        // the page shared to WeChat friends: WeChat isn't installed here
        page.shareApp("store.html");
        // The share sheet is a MaterialDialog whose list fills in later, so the wait covers its
        // rows being laid out.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildCount() > 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        // The first row is the WeChat friends option; with WeChat not installed, it only shows the
        // toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
