/*
 * Exercises sending and opening red packets. The send screen's input checks, its pay dialog and
 * the balance it draws are driven through the screen. Packets are opened through GrpcController,
 * with a callback registered in TaskManager. The detail screens and coin packets are covered too.
 * Each test logs a member in and seeds balance or coins through GrpcServices, then drives a screen
 * or the controller and reads the result back from GrpcServices. The call helper registers a
 * callback under a fresh request id before sending and waits for its answer.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.luckymoney.LuckyMoneyDetailActivity;
import com.calrizo.taltatra.context.luckymoney.SendLuckyMoneyActivity;
import com.calrizo.taltatra.context.luckymoneyad.LuckyMoneyAdDetailActivity;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.view.WebViewActWithTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntConsumer;

import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRed;
import stubserver.Accounts;
import stubserver.GrpcServices;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Sends 10 from a balance of 200 as a two-share group packet, paid with the pay password. A
     * second member then opens it twice: the first open pays him a share, the second reports it
     * not robbed, and the detail screen shows one of two shares opened.
     */
    @Test
    public void redPacketPaidFromBalanceIsOpenedOncePerMember() throws Exception {
        Accounts.User sender = MoneyTestSupport.login("13900000011");
        // Tops the sender up to 200, so sending 10 leaves 190.00.
        GrpcServices.move(sender, new BigDecimal("200"), "充值");
        // Sets the pay password that is typed into the dialog below.
        MoneyTestSupport.setPayPassword("secret1", "123456");
        Intent intent = new Intent(TaltatraApplication.getInstance(), SendLuckyMoneyActivity.class)
                .putExtra("conversationId", "team-1").putExtra("isGroupChat", true).putExtra("groupMemberNum", 3);
        SendLuckyMoneyActivity send = Robolectric.buildActivity(SendLuckyMoneyActivity.class, intent).setup().get();
        EditText amount = send.findViewById(R.id.edt_amount);
        EditText count = send.findViewById(R.id.edt_lucky_money_num);
        View button = send.findViewById(R.id.btn_send);
        // The message field's hint is filled in by the screen's load, and the input checks are
        // exercised only after it.
        await(() -> ((EditText) send.findViewById(R.id.edt_leave_msg)).getHint() != null);

        count.setText("2");
        // Count 2 with amount 100000 is refused: the button is disabled and the input error tip
        // shows.
        amount.setText("100000");
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, send.findViewById(R.id.tv_tip_input_error).getVisibility());

        // Count 2 with amount 10 is accepted again.
        amount.setText("10");
        assertTrue(button.isEnabled());
        button.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etPayPassword)).setText("123456");
        dialog.findViewById(R.id.btnPayNow).performClick();
        // The screen finishes once the payment goes through, leaving 200 − 10 = 190.00.
        await(send::isFinishing);
        assertEquals(new BigDecimal("190.00"), GrpcServices.balance(sender));

        // The packet id is read from the activity's private sendRedResponse field by reflection;
        // renaming that field breaks this lookup.
        Field response = SendLuckyMoneyActivity.class.getDeclaredField("sendRedResponse");
        response.setAccessible(true);
        String redSid = ((HeliaoSendRed.SendRedV2Response) response.get(send)).getRedSid();
        // Logging in as the second member makes the open calls below go out as him.
        Accounts.User other = MoneyTestSupport.login("13900000012");
        String first = open(redSid).getAmount();
        // A second open by the same member reports robbed as false, and his balance equals the
        // first share alone.
        assertFalse(open(redSid).getRobbed());
        assertEquals(new BigDecimal(first), GrpcServices.balance(other));

        LuckyMoneyDetailActivity detail = Robolectric.buildActivity(LuckyMoneyDetailActivity.class,
                new Intent().putExtra("luckySid", redSid).putExtra("messageType", "red")).setup().get();
        TextView count2 = detail.findViewById(R.id.tvLuckyMoneyCount);
        await(() -> count2.getText().length() > 0);
        // lucky_money_count is formatted with 1 and 2: one share opened out of two.
        assertEquals(detail.getString(R.string.lucky_money_count, 1, 2), count2.getText().toString());
    }

    /** In a group the 普通 red packet's amount is the total, the 拼手气 one's is each share's (the total is it times the count). */
    @Test
    public void amountLabelSaysWhatTheTotalIs() throws Exception {
        MoneyTestSupport.login("13900000017");
        SendLuckyMoneyActivity send = Robolectric.buildActivity(SendLuckyMoneyActivity.class, new Intent()
                .putExtra("conversationId", "team-3").putExtra("isGroupChat", true).putExtra("groupMemberNum", 3)).setup().get();
        TextView label = send.findViewById(R.id.tv_word_amount);
        TextView total = send.findViewById(R.id.tv_total_amount);
        ((EditText) send.findViewById(R.id.edt_lucky_money_num)).setText("2");
        ((EditText) send.findViewById(R.id.edt_amount)).setText("10");
        // With count 2 and amount 10, the ordinary type labels the amount as the total, so the
        // total shows 10.00.
        assertEquals("当前为普通红包，", ((TextView) send.findViewById(R.id.tv_tip_assign_type)).getText().toString());
        assertEquals("总金额", label.getText().toString());
        assertEquals("10.00", total.getText().toString());

        send.findViewById(R.id.tv_assign_type).performClick();
        assertEquals("当前为拼手气红包，", ((TextView) send.findViewById(R.id.tv_tip_assign_type)).getText().toString());
        assertEquals("单个金额", label.getText().toString());
        // After switching type, the same 10 is each share's amount, so the total is 10 × 2 =
        // 20.00.
        assertEquals("20.00", total.getText().toString());
        ((EditText) send.findViewById(R.id.edt_lucky_money_num)).setText("0");
        // A count of 0 disables sending.
        assertFalse(send.findViewById(R.id.btn_send).isEnabled());
    }

    /** Opened without a chat the screen says so and closes; from a chat its help opens the red packet rules. */
    @Test
    public void withoutAChatNothingIsSentAndHelpOpensTheRules() throws Exception {
        MoneyTestSupport.login("13900000013");
        // With no extras there is no conversationId, so the screen raises the red_id_error toast
        // and finishes within setup.
        SendLuckyMoneyActivity none = Robolectric.buildActivity(SendLuckyMoneyActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.red_id_error), ShadowToast.getTextOfLatestToast());

        SendLuckyMoneyActivity send = Robolectric.buildActivity(SendLuckyMoneyActivity.class,
                new Intent().putExtra("conversationId", "p2p-1")).setup().get();
        // The menu_notice item must be reachable from the options menu for the click to report
        // true.
        assertTrue(shadowOf(send).clickMenuItem(R.id.menu_notice));
        Intent help = shadowOf(send).getNextStartedActivity();
        assertEquals(WebViewActWithTitle.class.getName(), help.getComponent().getClassName());
        // Only the path suffix is checked, so the host of the help URL may vary.
        assertTrue(help.getStringExtra("url").endsWith("/service/hongbao.htm"));
    }

    /** An ad red packet's detail, opened as the chat's ad red packet card opens it: not yet robbed, "rob" takes a share once. */
    @Test
    public void adRedPacketIsRobbedFromItsDetail() throws Exception {
        Accounts.User sender = MoneyTestSupport.login("13900000014");
        GrpcServices.move(sender, new BigDecimal("20"), "充值");
        // The packet is sent straight through the controller, not through the send screen, and is
        // then paid from the balance on the server side.
        HeliaoSendRed.SendRedV2Response sent = call(id -> new GrpcController().sendRed(id, 2, 2, "6", "广告", "team-2", 1));
        assertTrue(GrpcServices.payFromBalance(sent.getRedSid()));
        Accounts.User other = MoneyTestSupport.login("13900000015");
        LuckyMoneyAdDetailActivity detail = Robolectric.buildActivity(LuckyMoneyAdDetailActivity.class,
                new Intent().putExtra("luckyAdSid", sent.getRedSid())).setup().get();
        View rob = detail.findViewById(R.id.rob_bt);
        // The rob button shows once the detail has loaded the packet as unrobbed, and it is gone
        // after the rob.
        await(() -> rob.getVisibility() == View.VISIBLE);
        rob.performClick();
        await(() -> rob.getVisibility() == View.GONE);
        // signum 1 means the second member's balance is now above zero, whatever share he drew.
        assertEquals(1, GrpcServices.balance(other).signum());
    }

    /** A coin (人和币) red packet in a chat: more coins than the member has are refused; a right amount takes his coins. */
    @Test
    public void coinRedPacketTakesCoins() throws Exception {
        Accounts.User sender = MoneyTestSupport.login("13900000016");
        // He starts with 20 coins.
        GrpcServices.addCoins(sender, 20, "完善头像");
        SendLuckyMoneyActivity send = Robolectric.buildActivity(SendLuckyMoneyActivity.class,
                new Intent().putExtra("conversationId", "p2p-2")).setup().get();
        await(() -> ((EditText) send.findViewById(R.id.edt_leave_msg)).getHint() != null);
        ((ViewGroup) send.findViewById(R.id.tab_tlb_title)).getChildAt(1).performClick();
        EditText amount = send.findViewById(R.id.edt_amount);
        View button = send.findViewById(R.id.btn_send);

        // 30 is more than his 20 coins, so the server refuses, the toast shows, and his coins stay
        // at 20.
        amount.setText("30");
        await(button::isEnabled);
        button.performClick();
        await(() -> "人和币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, GrpcServices.coins(sender));

        amount.setText("10");
        await(() -> true); // the click listener takes one click per frame
        // This second click comes a frame after the first; 20 − 10 leaves 10 coins.
        button.performClick();
        await(send::isFinishing);
        assertEquals(10, GrpcServices.coins(sender));
    }

    /** Opens the red packet as the chat's red packet message does. */
    private static HeliaoRobRed.OpenRedResponse open(String redSid) throws InterruptedException {
        // Sends GrpcController.openRed under a request id from call and returns the response that
        // call waits for.
        return call(id -> new GrpcController().openRed(id, redSid));
    }

    /** One request through the app's controller, as the screens send it; its answer. */
    private static <T> T call(IntConsumer request) throws InterruptedException {
        // The AtomicReference carries the response out of the anonymous callback to the wait
        // below.
        AtomicReference<T> answer = new AtomicReference<>();
        // The callback is registered under this id before request.accept(id), so it is in place
        // before the request is sent.
        int id = TaskManager.nextRequestId();
        TaskManager.getInstance().addCallback(new Callback<T>() {
            @Override
            public void onSuccess(int requestId, T response) {
                // The callback unregisters itself by request id once it is answered.
                TaskManager.getInstance().removeCallbacks(requestId);
                answer.set(response);
            }

            @Override
            public void onFailure(int requestId, String error) {
                // A failure becomes an AssertionError carrying the error text.
                throw new AssertionError(error);
            }
        }, id);
        request.accept(id);
        // A null response would never end this wait, so call expects a non-null answer.
        await(() -> answer.get() != null);
        return answer.get();
    }
}
