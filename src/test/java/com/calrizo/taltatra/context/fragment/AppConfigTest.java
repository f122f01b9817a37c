/*
 * Sets the server's app config so that dynamic content is capped at 20. It starts the main tabs so
 * that this config gets loaded into AppConfig. It then types a longer text into the publish screen
 * and expects it to be cut to 20 characters.
 */
package com.calrizo.taltatra.context.fragment;

import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity;
import com.calrizo.taltatra.dto.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;

import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.await;
import static org.junit.Assert.assertEquals;

/** The main tabs' start loads the server's app config; the publish screen keeps to its limit. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void theServedDynamicLengthLimitsThePublishScreen() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("Writer"));
        // The put comes before the main activity is built, so the served config already holds the
        // limit when the tabs load it.
        AccountEndpoints.appConfig.put("renMaiQuanContentSize", 20);
        Robolectric.buildActivity(TabMainFragmentActivity.class).setup();
        await(() -> AppConfig.getInstance().getRenMaiQuanContentSize() == 20);

        AddMessageBoardActivity publish = Robolectric.buildActivity(AddMessageBoardActivity.class).setup().get();
        EditText content = publish.findViewById(R.id.contentEdt);
        content.setText("Looking for a logistics partner in Ningbo");
        // The typed text has 41 characters, and only the first 20 remain: Looking for a logist.
        assertEquals("Looking for a logist", content.getText().toString());
    }
}
