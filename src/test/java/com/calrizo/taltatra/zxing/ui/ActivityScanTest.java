/*
 * Opens the scan screen the way the add-contacts hub does, by clicking its scan row and building
 * ActivityScan from the started intent. It checks that the viewfinder overlay is shown, that the
 * camera manager has a non-empty framing rectangle, and that drawing the overlay into an offscreen
 * bitmap does not throw. The tap helper then sends touches. A tap inside the frame must start
 * nothing, and a tap on the tip below the frame must open TwoDimencodeActivity with type 1.
 */
package com.calrizo.taltatra.zxing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.more.TwoDimencodeActivity;
import com.calrizo.taltatra.context.relationship.AddContactsActivity;
import com.calrizo.taltatra.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen from the add-friend hub: the overlay draws its frame, and its tip opens my QR code. */
@RunWith(RobolectricTestRunner.class)
public class ActivityScanTest {

    /**
     * Down and up share one time and one position and carry no meta state, which forms a single
     * tap at that point.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void overlayDrawsAndItsTipOpensMyQrCode() throws Exception {
        ContactsTestSupport.loginAs(ContactsTestSupport.member("扫码人"));
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
        add.findViewById(R.id.rl_add_contacts_scan_qrcode).performClick();
        Intent toScan = shadowOf(add).getNextStartedActivity();
        ActivityScan scan = Robolectric.buildActivity(ActivityScan.class, toScan).setup().visible().get();

        View overlay = scan.findViewById(R.id.viewfinder_view);
        assertTrue(overlay.isShown());
        Rect frame = CameraManager.get().getFramingRect(false);
        assertFalse(frame.isEmpty());
        // The bitmap matches the overlay's size, so the frame and the area below it are drawn as
        // on screen.
        overlay.draw(new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888)));

        float density = scan.getResources().getDisplayMetrics().density;
        // tipY is the frame bottom plus 114 dp in pixels minus 2; at density 2 with a frame bottom
        // of 600 this gives 600 + 228 - 2 = 826.
        float tipY = frame.bottom + 114 * density - 2;
        // A tap 10 px inside the top of the frame is the control case: it must start no activity.
        tap(overlay, overlay.getWidth() / 2f, frame.top + 10);
        assertNull(shadowOf(scan).getNextStartedActivity());
        tap(overlay, overlay.getWidth() / 2f, tipY);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(TwoDimencodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
