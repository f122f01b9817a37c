package com.calrizo.taltatra.money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.luckymoney.ForgetPayPasswordActivity;
import com.calrizo.taltatra.context.luckymoney.SetPayPasswordActivity;
import com.calrizo.taltatra.context.more.MySettingActivity;
import com.calrizo.taltatra.context.more.PayManageActivity;

import org.robolectric.Robolectric;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.StubServer;

/** The money tests' start: the stand-in server, a member logged in, and waiting for answers. */
final class MoneyTestSupport {
    private MoneyTestSupport() {
    }

    /** Registers a member on the stand-in server and logs the app in as that member. */
    static Accounts.User login(String mobile) throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register(mobile, "secret1", "Member " + mobile);
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        info.setUserface(""); // as the login answers for a member without a picture
        TaltatraApplication.getInstance().setUserInfo(info);
        return user;
    }

    /**
     * Sets the member's pay password as the app does: settings, pay management, forgot the pay
     * password (the login password proves who it is), then the new pay password twice.
     */
    static void setPayPassword(String loginPassword, String payPassword) throws InterruptedException {
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        setting.findViewById(R.id.rlPayManage).performClick();
        PayManageActivity manage = Robolectric.buildActivity(PayManageActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        manage.findViewById(R.id.forgetPsw_rl).performClick();
        ForgetPayPasswordActivity forget = Robolectric.buildActivity(ForgetPayPasswordActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.psw_et)).setText(loginPassword);
        forget.findViewById(R.id.sure_bt).performClick();
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        SetPayPasswordActivity set = Robolectric.buildActivity(SetPayPasswordActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.setPswEt)).setText(payPassword);
        ((EditText) set.findViewById(R.id.ensureSetPswEt)).setText(payPassword);
        set.findViewById(R.id.sureBt).performClick();
        await(set::isFinishing);
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
