/*
 * Drives the app's start-up through Robolectric and checks which screen it lands on. launch asks
 * the package manager for the launcher activity, builds it with that intent and drains the main
 * looper, so redirects and posted work have run before any assertion. The first two tests need the
 * guide flag unset, so the launcher shows the guide itself. The third sets the flag to false
 * first, then saves a remembered user and reruns the application's onCreate so the stored login is
 * loaded before the second launch.
 */
package com.calrizo.taltatra;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.portal.WelcomeSlideGuideActivity;
import com.calrizo.taltatra.context.register.RegisterActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher from the manifest, the guide on a first run, the main tabs later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The launcher is resolved from the manifest rather than named here, so the test follows
     * whichever activity the manifest declares for launch.
     */
    private Activity launch() throws Exception {
        TaltatraApplication app = TaltatraApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass makes the cast checked: a launcher class that is not an Activity fails here
        // with ClassCastException.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling runs what the launcher posted to the main looper, so callers can read started
        // activities and finishing state right away.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        Activity activity = launch();
        // With no stored flag, the launcher itself is the guide and stays open.
        assertTrue(activity instanceof WelcomeSlideGuideActivity);
        assertFalse(activity.isFinishing());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_guide_vp);
        // Three guide pages; the text check goes through shown, so a hidden view holding the text
        // does not count.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shown(pager, "800万行业人脉"));
    }

    @Test
    public void lastPageButtonStoresTheFlagAndGoesOnToRegister() throws Exception {
        Activity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_guide_vp);
        // Jumps to the last page, index 2 of 3, without animation, then idles so the pager
        // attaches that page.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        View button = null;
        // The pager keeps neighbouring pages attached as children too, so every child is searched
        // and only a visible jump button is kept; if several are visible, the last one found wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.guide_jump_button);
            if (b != null && b.getVisibility() == View.VISIBLE) {
                button = b;
            }
        }
        button.performClick();
        // The read's default is true, so getting false proves the click wrote the flag and that it
        // was not just absent.
        assertFalse(SharedPreferencesUtil.getBoolean("show_welcome_slide_guide", true, false));
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartsOpenLoginOrTheMainTabsForARememberedLogin() throws Exception {
        // With the guide flag already false and no stored user, the launcher redirects to login.
        SharedPreferencesUtil.putBoolean("show_welcome_slide_guide", false, false);
        assertEquals(LoginActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());

        TaltatraApplication app = TaltatraApplication.getInstance();
        UserInfo user = new UserInfo();
        user.setSid("sid-1");
        user.setName("Li Lei");
        user.setRemember(true);
        app.getUserStore().saveUserInfo(user);
        // Saving the user is not enough by itself; onCreate runs again so the application loads
        // the stored user, as on a fresh start.
        app.onCreate(); // the app starts again

        Activity activity = launch();
        assertEquals("Li Lei", app.getUserInfo().getName());
        assertTrue(activity.isFinishing());
        assertEquals(TabMainFragmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that prunes invisible subtrees: a view that is not VISIBLE is skipped
     * along with all its children, though ancestors above the starting view are not checked. A
     * TextView matches only on exact equality of its text.
     */
    private static boolean shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
