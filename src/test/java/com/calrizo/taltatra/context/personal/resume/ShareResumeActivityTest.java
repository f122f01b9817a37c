package com.calrizo.taltatra.context.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ShareResumeActivityTest {

    /** One's own page shares one's card (the QR answer tells the level); WeChat isn't installed here. */
    @Test
    public void ownCardIsSharedButWeChatIsMissing() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Card Owner");
        me.accountType = 2;
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", me.sid)).setup().get();
        await(() -> shadowOf(page).clickMenuItem(R.id.menu_share_white) && shadowOf(page).peekNextStartedActivity() != null);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareResumeActivity.class.getName(), share.getComponent().getClassName());

        ShareResumeActivity card = Robolectric.buildActivity(ShareResumeActivity.class, share).setup().get();
        await(() -> ContactsTestSupport.shows(card.getWindow().getDecorView(), "黄金会员")
                && ContactsTestSupport.shows(card.getWindow().getDecorView(), "Card Owner"));

        RecyclerView menu = card.findViewById(R.id.rvShareDynamicItem);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
