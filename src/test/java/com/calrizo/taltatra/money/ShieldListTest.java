/*
 * Shields one member through HttpUtil's ADD_BLACK_LIST request, then opens two shield list screens
 * that both load him. It unshields him from the first screen through the long press and its
 * confirmation, and checks that a fresh screen is empty. It then unshields again from the second
 * screen, whose list is out of date, and waits for the error toast. unshieldFirst holds the long
 * press and the confirm steps both uses share.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.more.ShieldListActivity;
import com.calrizo.taltatra.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ShieldListTest {

    /** A shielded member is listed and unshielded on the server after the confirmation; a second, stale screen's unshield is told it failed. */
    @Test
    public void shieldedMemberIsUnshieldedOnce() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000097");
        Accounts.User other = Accounts.register("13900000098", "secret1", "Shielded One");
        Map<String, Object> params = new HashMap<>();
        params.put("sid", user.sid);
        params.put("adSId", user.adSId);
        params.put("blockedMemberSId", other.sid);
        // The request carries the member's sid and adSId and the shielded member's sid.
        HttpUtil.request(Constants.Http.ADD_BLACK_LIST, params, Object.class, null);

        ShieldListActivity shield = Robolectric.buildActivity(ShieldListActivity.class).setup().get();
        // This screen is built before the unshield, so its list still holds him after the server
        // has dropped him.
        ShieldListActivity stale = Robolectric.buildActivity(ShieldListActivity.class).setup().get();
        ListView list = shield.findViewById(R.id.listview);
        // Both screens must have loaded their one row before anything is unshielded.
        await(() -> list.getAdapter().getCount() == 1 && stale.<ListView>findViewById(R.id.listview).getAdapter().getCount() == 1);
        // getView builds the row from the adapter, so its name can be read without the list being
        // laid out.
        assertEquals("Shielded One", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());

        unshieldFirst(list);
        await(() -> shield.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        ShieldListActivity again = Robolectric.buildActivity(ShieldListActivity.class).setup().get();
        // A new screen shows the empty layout, so the server no longer lists him.
        await(() -> again.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        // The second unshield is for a member already dropped, so the screen shows the error toast
        // instead.
        unshieldFirst(stale.findViewById(R.id.listview));
        await(() -> "发生未知错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A long press on the first row, then the confirmation. */
    private static void unshieldFirst(ListView list) {
        // Calls the listener directly with position 0, as a long press on the first row would.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
