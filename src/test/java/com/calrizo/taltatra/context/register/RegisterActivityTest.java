/*
 * Tests RegisterActivity, opened with "showLoginBtn" against a StubServer started before each
 * test. The full flow is the mobile number, retryBtn's hint dialog, the captcha, the SMS code read
 * from AccountEndpoints, password and name, an industry chosen in
 * SelectIndustryExpandableListActivity whose result is handed back by hand, and finally nextBtn.
 * The type helper only sets text, while click also idles the main looper once so the click's
 * immediate effects are visible. Other tests check the about and agreement links and that a bad
 * mobile is rejected without sending a code.
 */
package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.more.AboutHeliaoActivity;
import com.calrizo.taltatra.context.portal.ClauseActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.context.relationship.selectindustry.SelectIndustryExpandableListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Intent intent = new Intent().putExtra("showLoginBtn", true);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void registersWithTheSmsCodeAndOpensTheMainTabs() throws Exception {
        String mobile = "13500000001";
        type(R.id.mobileEdt, mobile);
        click(R.id.retryBtn);
        // The hint dialog's OK starts the captcha; the SMS code is sent once it is passed.
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        LoginActivityTest.awaitResponse(() -> assertNotNull(AccountEndpoints.lastCode(mobile)));
        // retryBtn stays disabled while its countdown runs after the code is sent.
        LoginActivityTest.awaitResponse(() -> assertTrue(!activity.findViewById(R.id.retryBtn).isEnabled()));

        type(R.id.authEdt, AccountEndpoints.lastCode(mobile));
        type(R.id.passwordEdt, "secret_9");
        type(R.id.realNameEdt, "王五");
        click(R.id.industryLlt);
        // The picker was started for a result, so its intent is kept to pass back with
        // receiveResult, matching the request the registration screen made.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectIndustryExpandableListActivity industries = Robolectric.buildActivity(SelectIndustryExpandableListActivity.class, picker).setup().get();
        ListView list = industries.findViewById(R.id.industry_list);
        // Item 1 is clicked with a null view and id 1; the picker's result code and intent are
        // then read from its shadow and delivered to the registration screen.
        list.performItemClick(null, 1, 1);
        shadowOf(activity).receiveResult(picker, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // The test expects nextBtn to be enabled only once the industry is set along with the
        // other fields.
        assertTrue(activity.findViewById(R.id.nextBtn).isEnabled());
        click(R.id.nextBtn);

        LoginActivityTest.awaitResponse(() -> assertEquals(TabMainFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName()));
        // byMobile finds the account the registration created, for checking its stored password
        // and industry.
        Accounts.User user = Accounts.byMobile(mobile);
        assertTrue(Accounts.checkPassword(user, "secret_9"));
        assertEquals("金融", user.industry); // picked as code 102, shown (member search, home page) by name
    }

    @Test
    public void aboutIconOpensTheAboutScreen() {
        click(R.id.about_heliao_iv);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutHeliaoActivity.class.getName(), about.getComponent().getClassName());
        AboutHeliaoActivity screen = Robolectric.buildActivity(AboutHeliaoActivity.class, about).setup().get();
        // The about screen's version label is expected to start with 版本.
        assertTrue(((TextView) screen.findViewById(R.id.about_version_tv)).getText().toString().startsWith("版本"));
    }

    @Test
    public void agreementLinkOpensTheUserAgreement() {
        click(R.id.agreementTxt);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, intent).setup().get();
        // The agreement screen must show the full clause_agreement_text string.
        assertEquals(clause.getString(R.string.clause_agreement_text),
                ((TextView) clause.findViewById(R.id.clause_content_tv)).getText().toString());
    }

    @Test
    public void badMobileIsRejectedBeforeAnyCodeIsSent() {
        // "12345" is too short for a mobile number, so the toast comes at once and lastCode stays
        // null.
        type(R.id.mobileEdt, "12345");
        click(R.id.retryBtn);
        assertEquals(activity.getString(R.string.incorrect_mobile), ShadowToast.getTextOfLatestToast());
        assertNull(AccountEndpoints.lastCode("12345"));
    }
}
