/*
 * Exercises identity verification against the stub server. setUp registers a fresh account and
 * installs its sid and adSId as the app's user. Each test then starts AuthActivity, builds the
 * real-name or profession screen from the intent it records, and drives that screen by clicks and
 * returned results. Effects are checked on the stub account's realName flag and on screen through
 * shownPage, which requires exactly one visible fragment. The main looper is idled after each
 * click so that posted work and intent starts finish before the next check.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.calrizo.taltatra.context.portal.LoginActivityTest.awaitResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    /**
     * The stub account behind the current user; tests read and set its realName flag to stand for
     * the server's state.
     */
    private Accounts.User member;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The suffix is 100 plus the current account count, so the number changes as accounts
        // accumulate. For example, with 3 accounts already registered the mobile is 13500000103.
        member = Accounts.register("13500000" + (100 + Accounts.all().size()), "secret_5", "周八");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        TaltatraApplication.getInstance().setUserInfo(user);
    }

    /** The one page the screen shows (its fragments not hidden): no other is drawn with it. */
    private static View shownPage(FragmentActivity activity) {
        // Collects only the views of fragments that are visible; hidden pages are skipped.
        List<View> shown = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                shown.add(page.getView());
            }
        }
        // Fails when two pages are drawn together, as well as when none is.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * Waits for the status screen to show the real-name button's text, so the status has loaded.
     * It then checks that the profession button is still disabled for the unverified account.
     * Robolectric records the started intent without launching anything, so the test builds
     * RealNameAuthActivity from that intent itself.
     */
    private RealNameAuthActivity openRealNameAuth() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup().get();
        awaitResponse(() -> assertEquals("实名认证", ((Button) auth.findViewById(R.id.bt_nameAuth)).getText().toString()));
        assertFalse(auth.findViewById(R.id.bt_professionAuth).isEnabled());
        auth.findViewById(R.id.bt_nameAuth).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(auth).getNextStartedActivity();
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
        awaitResponse(() -> assertNotNull(activity.findViewById(R.id.real_name_edt)));
        return activity;
    }

    /**
     * Fills the name and ID fields before clicking, then idles so the click's work runs before the
     * caller checks anything.
     */
    private void submit(RealNameAuthActivity activity, String name, String id) {
        ((EditText) activity.findViewById(R.id.real_name_edt)).setText(name);
        ((EditText) activity.findViewById(R.id.personal_id_edt)).setText(id);
        activity.findViewById(R.id.auth_authority_btn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void onlineRealNameCheckFromTheAuthStatusScreen() throws Exception {
        RealNameAuthActivity activity = openRealNameAuth();
        // Before any submission, the authority button shows the free-check text.
        awaitResponse(() -> assertEquals(activity.getString(R.string.realname_auth_authority_btn_free_text),
                ((Button) activity.findViewById(R.id.auth_authority_btn)).getText().toString()));
        submit(activity, "周八", "11010519491231002X");
        // The server-side flag is checked first, then the success tip on the single shown page.
        awaitResponse(() -> assertTrue(member.realName));
        awaitResponse(() -> assertEquals(activity.getString(R.string.realname_auth_success_tips),
                ((TextView) shownPage(activity).findViewById(R.id.tv_info_tip)).getText().toString()));
        // On success the screen holds one fragment in all, not only one visible one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMemberVerifiedMeanwhileIsReportedVerified() throws Exception {
        RealNameAuthActivity activity = openRealNameAuth();
        // Set after the screen has loaded, so the form is still offered while the server already
        // sees the account as verified.
        member.realName = true; // verified meanwhile: the server answers -3
        submit(activity, "周八", "11010519491231002X");
        awaitResponse(() -> assertTrue(activity.isFinishing()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The default of -2 marks a missing extra. The last broadcast sent must carry
        // realNameStatus 1.
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("realNameStatus", -2));
    }

    /**
     * Marks the account verified first, because the profession button stays disabled otherwise.
     * proofType is the view id of the proof to choose; its click is inside the lambda passed to
     * awaitResponse.
     */
    private ProfessionAuthActivity openProfessionAuth(int proofType) throws Exception {
        member.realName = true;
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup().get();
        awaitResponse(() -> assertTrue(auth.findViewById(R.id.bt_professionAuth).isEnabled()));
        auth.findViewById(R.id.bt_professionAuth).performClick();
        shadowOf(getMainLooper()).idle();
        ProfessionAuthActivity activity = Robolectric.buildActivity(ProfessionAuthActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        awaitResponse(() -> activity.findViewById(proofType).performClick());
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void professionProofIsUploadedForReview() throws Exception {
        ProfessionAuthActivity activity = openProfessionAuth(R.id.choose_card);
        assertNotNull(shownPage(activity).findViewById(R.id.submit_btn));
        assertEquals(View.GONE, shownPage(activity).findViewById(R.id.upload_again_tip).getVisibility()); // nothing picked yet
        activity.findViewById(R.id.uploading_material_rl).performClick();
        shadowOf(getMainLooper()).idle();
        // The temporary file stays empty; only its path is handed back as the picked image.
        File proof = File.createTempFile("card", ".jpg");
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(proof.getPath()));
        // Answers the picker intent the activity started with RESULT_OK and a one-path list under
        // select_result, as if an image had been chosen.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        shadowOf(getMainLooper()).idle();
        // Once an image is picked, the upload-again tip becomes visible.
        assertEquals(View.VISIBLE, shownPage(activity).findViewById(R.id.upload_again_tip).getVisibility());
        activity.findViewById(R.id.submit_btn).performClick();
        awaitResponse(() -> assertEquals("材料提交成功", ((TextView) shownPage(activity).findViewById(R.id.tv_info_tip)).getText().toString()));
        // The small tip must mention review.
        assertTrue(((TextView) shownPage(activity).findViewById(R.id.tv_info_little_tip)).getText().toString().contains("审核"));
    }

    @Test
    public void malformedIdNumberIsRejected() throws Exception {
        RealNameAuthActivity activity = openRealNameAuth();
        // A seven-digit number is refused with the checkin_id_tips toast, and the account stays
        // unverified.
        submit(activity, "周八", "1234567");
        assertEquals(activity.getString(R.string.checkin_id_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(member.realName);
    }

    @Test
    public void examplesOfTheChosenProofAreShown() throws Exception {
        ProfessionAuthActivity activity = openProfessionAuth(R.id.choose_job);
        assertEquals("在职证明", ((TextView) activity.findViewById(R.id.base_title_tv)).getText().toString());
        activity.findViewById(R.id.guide_example_txt).performClick();
        shadowOf(getMainLooper()).idle();
        AuthGuideActivity guide = Robolectric.buildActivity(AuthGuideActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Choosing the job proof opens the guide on page index 1, with that proof's example title.
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("上传在职证明示例", ((TextView) guide.findViewById(R.id.base_title_tv)).getText().toString());
    }

    @Test
    public void idPhotoIsSentForReview() throws Exception {
        RealNameAuthActivity activity = openRealNameAuth();
        ((EditText) activity.findViewById(R.id.real_name_edt)).setText("周八");
        ((EditText) activity.findViewById(R.id.personal_id_edt)).setText("11010519491231002X");
        activity.findViewById(R.id.auth_photo_btn).performClick();
        shadowOf(getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.dialog_btn).performClick();
        shadowOf(getMainLooper()).idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result request is expected to target CameraActivity.
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 300 by 200 PNG, so the returned file can be decoded as an image and
            // not only found by its path.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filepath", photo.getPath()));
        // The submit button becomes enabled only after the photo has come back.
        awaitResponse(() -> assertTrue(activity.findViewById(R.id.submitBtn).isEnabled()));
        activity.findViewById(R.id.submitBtn).performClick();
        awaitResponse(() -> assertEquals(activity.getString(R.string.realname_auth_waiting_tips),
                ((TextView) shownPage(activity).findViewById(R.id.tv_info_tip)).getText().toString()));
    }
}
