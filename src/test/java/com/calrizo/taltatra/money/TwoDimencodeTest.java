/*
 * Checks that the QR-code screen, opened with the type extra set to 1 for a logged-in member,
 * draws a code image and shows the caption checked below. The test logs in through
 * MoneyTestSupport first, then builds the screen and waits for the image before it reads the
 * caption.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.more.TwoDimencodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoDimencodeTest {

    /** The own QR code, opened from the own archive's share button (type 1). */
    @Test
    public void ownQrCodeIsShown() throws Exception {
        MoneyTestSupport.login("13900000031");
        // setup() runs the activity through create, start and resume, so the screen has begun
        // loading by the time its views are looked up.
        TwoDimencodeActivity qr = Robolectric.buildActivity(TwoDimencodeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        // The drawable is filled in asynchronously, so await polls for it rather than asserting at
        // once.
        await(() -> code.getDrawable() != null);
        // The caption is read only after the code has arrived, so it reflects the loaded data and
        // not the layout's initial text.
        assertEquals("Member 13900000031", ((TextView) qr.findViewById(R.id.tv_circle_name)).getText().toString());
    }
}
