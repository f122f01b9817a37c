/*
 * Publishes dynamics through the post editor against the stub server and listens for the event
 * each publish posts on the default EventBus. `login` starts the server, registers a member with a
 * full profile, sets it as the app's user and registers the test instance as a subscriber. Each
 * test unregisters at its end. One test checks that an empty post is refused and a text post is
 * published. The other feeds the editor a picked JPEG and checks that the served copy and the
 * reported size match the file, and that the next editor starts without the sent draft. Replies
 * arrive on server threads, so `await` pumps the main looper until a condition holds.
 */
package com.calrizo.taltatra.context.room.addmessageboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.room.ChooseAddMessageActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.entity.PictureInfo;
import com.calrizo.taltatra.eventbusbean.AddMessageBoardEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddMessageBoardActivityTest {
    /**
     * Filled by onEvent with every AddMessageBoardEvent posted while this instance is registered;
     * the tests read entry 0 as the dynamic just sent.
     */
    public final List<AddMessageBoardEvent> published = new ArrayList<>();

    @Subscribe
    public void onEvent(AddMessageBoardEvent event) {
        published.add(event);
    }

    @Test
    public void emptyPostIsRefusedAndATextPostIsPublished() throws Exception {
        login("13900000531");

        ChooseAddMessageActivity choose = Robolectric.buildActivity(ChooseAddMessageActivity.class).setup().get();
        // The chooser's click only records a started intent, which the next line replays into a
        // real editor.
        choose.findViewById(R.id.dynamic_release).performClick(); // as the dynamics tab's release button leads
        AddMessageBoardActivity screen = Robolectric.buildActivity(AddMessageBoardActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // Robolectric keeps its own current focus; on a device the editor holds it
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.contentEdt));
        // With the editor empty, send shows the refusal toast checked next and posts no event.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.item_send));
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(published.isEmpty());

        ((EditText) screen.findViewById(R.id.contentEdt)).setText("Looking for a logistics partner");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.item_send));
        // The publish answer comes from the stub server's threads, so the looper is pumped until
        // the editor finishes.
        await(screen::isFinishing);
        assertEquals("Looking for a logistics partner", published.get(0).getDynamicEntity().getContentInfo().getContent());
        // Removes this test instance from the process-wide default bus that login registered it
        // with.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aPickedPhotoIsUploadedWithTheDynamic() throws Exception {
        login("13900000532");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.jpg");
        // Writes a blank 30 by 20 JPEG into the app's cache so the upload has real bytes and a
        // known size to compare.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);

        AddMessageBoardActivity screen = Robolectric.buildActivity(AddMessageBoardActivity.class).setup().get();
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.contentEdt));
        GridView grid = screen.findViewById(R.id.noScrollgridview);
        grid.performItemClick(null, 0, 0); // the "+" cell opens the picker
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker's answer is delivered as if it had returned, with the photo's path in
        // "select_result".
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) screen.findViewById(R.id.contentEdt)).setText("Our new warehouse");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.item_send));
        await(screen::isFinishing);
        PictureInfo picture = published.get(0).getDynamicEntity().getPictureInfoList().get(0);
        try (java.io.InputStream served = new java.net.URL(picture.getOriginalPicUrl()).openStream()) { // kept and served back
            // The bytes served at the original picture URL must equal the file written above.
            assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), served.readAllBytes()));
        }
        // Width and height come from the 30 by 20 image.
        assertEquals(30, picture.getWidth());
        assertEquals(20, picture.getHight());
        // A fresh editor opened after the send checks what it restores.
        AddMessageBoardActivity next = Robolectric.buildActivity(AddMessageBoardActivity.class).setup().get();
        assertEquals("", ((EditText) next.findViewById(R.id.contentEdt)).getText().toString()); // the draft went out
        assertEquals(1, ((GridView) next.findViewById(R.id.noScrollgridview)).getAdapter().getCount()); // only "+"
        EventBus.getDefault().unregister(this);
    }

    /** A member with a complete profile, logged in; this test hears what is published. */
    private void login(String mobile) throws Exception {
        // The stub server is started on every login.
        StubServer.start();
        Accounts.User user = Accounts.register(mobile, "secret1", "Poster");
        // Company and title are filled so the member counts as having a full profile.
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        info.setUserface("");
        info.setCompany("Harbour Freight");
        info.setTitle("Buyer");
        // From here on the app's requests carry this member's sid and adSId.
        TaltatraApplication.getInstance().setUserInfo(info);
        // Subscribing here is what makes onEvent collect into published; each test unregisters at
        // its end.
        EventBus.getDefault().register(this);
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of idling and a 50 ms sleep, about five seconds, before failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // The last toast goes into the failure message, so a refusal shown by the screen is
        // visible when a wait times out.
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
