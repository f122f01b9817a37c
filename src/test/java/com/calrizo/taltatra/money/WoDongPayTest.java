/*
 * Exercises the JavaScript bridge of the web activity page. The test takes the object registered
 * as "android" on the WebView and calls chooseHeliaoPay directly, as page script would. That call
 * opens a pay dialog: an empty password is refused with a toast, while the right one pays from the
 * stub balance. The activity then answers the page by loading a heliaoPaySuccess javascript URL.
 * Last, the page's popup menu collects the page, which CollectionsActivity then lists.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.collect.CollectionsActivity;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;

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
public class WoDongPayTest {

    /** An activity page (opened as a dynamic's shared link opens it) asks the app to pay its order: paid from the balance with the pay password, and the page is told. An empty pay password is refused. Its menu collects the page. */
    @Test
    public void pageOrderIsPaidFromTheBalance() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000100");
        GrpcServices.move(user, new BigDecimal("5"), "充值");
        // The second value is the pay password typed into the dialog further down.
        MoneyTestSupport.setPayPassword("secret1", "123456");
        WebViewForWoDongActivity page = Robolectric.buildActivity(WebViewForWoDongActivity.class,
                new Intent().putExtra("url", "about:blank#activity.example")).setup().get();
        WebView web = page.findViewById(R.id.webViewAc);
        // getJavascriptInterface returns the object the activity registered under the name
        // "android", so its methods can be called as page script would call them.
        WebViewForWoDongActivity.JsInteration android = (WebViewForWoDongActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");

        android.chooseHeliaoPay("wd-order-1");
        // Waits until the latest dialog is the pay dialog, recognised by its btnPayNow button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btnPayNow).performClick();
        // The password field is still empty here, so the click is refused with pay_password_empty
        // and the balance stays at 5.
        assertEquals(page.getString(R.string.pay_password_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etPayPassword)).setText("123456");
        dialog.findViewById(R.id.btnPayNow).performClick();
        // The page is told the result through loadUrl of a javascript: URL, so the shadow
        // WebView's last loaded URL carries that result.
        await(() -> "javascript:heliaoPaySuccess(\"true\")".equals(shadowOf(web).getLastLoadedUrl()));
        // The balance goes from 5 to 4.00, so the order cost 1 here. The scale of 2 must match, as
        // in the wallet tests.
        assertEquals(new BigDecimal("4.00"), GrpcServices.balance(user));

        // its menu collects the page: it is then among the member's collections
        shadowOf(page).clickMenuItem(R.id.action_about);
        ListView menu = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals("收藏", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.pop_title)).getText().toString());
        // Clicking position 1 triggers the collect entry.
        menu.performItemClick(null, 1, 1);
        // Built after the collect click, so the list is loaded from the state that click left.
        CollectionsActivity collections = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        RecyclerView list = collections.findViewById(R.id.contacts_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1); // the row and the list's footer
    }
}
