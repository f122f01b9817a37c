/*
 * Checks ShareResumeActivity, whose ViewPager holds a card page and a resume page, each with a
 * menu of share actions in rvShareDynamicItem. The first test reaches it from one's own
 * PreviewResumeActivity through the share menu and checks the level label, name, QR image and the
 * toast shown when WeChat is absent. The second opens it directly, switches to the resume page,
 * makes a picture and forwards it to a chat friend. Both wait on the private await, which advances
 * the main looper until a condition holds.
 */
package com.calrizo.taltatra.context.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ShareResumeActivityTest {

    /** One's own page shares one's card (the QR answer tells the level, its image is shown); WeChat isn't installed here. */
    @Test
    public void ownCardIsSharedButWeChatIsMissing() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Card Owner");
        // The test expects accountType 2 to be shown on the card as 黄金会员.
        me.accountType = 2;
        ContactsTestSupport.loginAs(me);

        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, new Intent().putExtra("viewSid", me.sid)).setup().get();
        // The menu click is retried inside await until it starts something, since the page may not
        // act on it before its data is loaded; peek leaves the intent queued for the next line.
        await(() -> shadowOf(page).clickMenuItem(R.id.menu_share_white) && shadowOf(page).peekNextStartedActivity() != null);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareResumeActivity.class.getName(), share.getComponent().getClassName());

        ShareResumeActivity card = Robolectric.buildActivity(ShareResumeActivity.class, share).setup().get();
        await(() -> ContactsTestSupport.shows(card.getWindow().getDecorView(), "黄金会员")
                && ContactsTestSupport.shows(card.getWindow().getDecorView(), "Card Owner"));
        ImageView qr = card.findViewById(R.id.ivResumeCardBarcode); // the QR image of his profile link
        await(() -> qr.getDrawable() != null);

        RecyclerView menu = card.findViewById(R.id.rvShareDynamicItem);
        // Position 1 of the card menu is expected to be the WeChat entry; Robolectric has no
        // WeChat installed, so the toast is the expected answer.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The resume tab makes a picture of the member's resume and forwards it to a chat friend. */
    @Test
    public void resumeIsForwardedAsPicture() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Resume Owner");
        ContactsTestSupport.loginAs(me);
        // An empty Intent, with no member extra, is expected to show the logged-in member's own
        // resume.
        ShareResumeActivity share = Robolectric.buildActivity(ShareResumeActivity.class, new Intent()).setup().get();
        ((ViewPager) share.findViewById(R.id.vpShareResume)).setCurrentItem(1);
        // The loop keeps the last ShareResumeFragment among the manager's fragments; if none is
        // found resume stays null and getView throws.
        Fragment resume = null;
        for (Fragment f : share.getSupportFragmentManager().getFragments()) {
            resume = f instanceof ShareResumeFragment ? f : resume;
        }
        View page = resume.getView();
        await(() -> ContactsTestSupport.shows(page, "Resume Owner"));
        RecyclerView menu = page.findViewById(R.id.rvShareDynamicItem);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick(); // 生成图片
        // After the picture is made the menu is expected to grow to 5 items; waiting for the view
        // holder at position 1 makes sure the RecyclerView has laid it out before the click.
        await(() -> menu.getAdapter().getItemCount() == 5 && menu.findViewHolderForAdapterPosition(1) != null);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // 星信好友
        Intent forward = shadowOf(share).getNextStartedActivity();
        assertEquals(ToShareWithRecentContactsActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(9, forward.getIntExtra("type", 0));
        // File.length() is 0 for a missing file, so this also proves the generated picture was
        // written to disk.
        assertTrue(new File(forward.getStringExtra("toForwardPic")).length() > 0);
    }

    /**
     * Same polling as in PreviewResumeTest: up to 300 rounds of a 50 ms looper advance plus a 50
     * ms sleep, then an error carrying the latest toast.
     */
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
