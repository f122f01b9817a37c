/*
 * Sends a picture and a file from one member's ChatActivity and checks that the other member
 * receives both. The chat starts ImageSelectorActivity and MyFileActivity for results. answer()
 * feeds fake replies into those requests, so the selector screens themselves never run. On the
 * receiving side, the test checks the session row's unread count and opens the file bubble into
 * FilePrviewActivity. It confirms the kept file is listed by MyFileActivity, then opens the image
 * bubble into ViewPhotoActivity with a URL on the local stub server.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.personal.MyFileActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.utils.image.ImageSelectorActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member sends a picture and a file from the chat's more panel; the other sees them unread and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /**
     * Opens a P2P chat keyed by the peer's imId. visible() attaches the window, so bubbles are
     * laid out as RecyclerView children that lastBubble can find.
     */
    private static ChatActivity chatWith(Accounts.User peer, String name) {
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("sessionId", String.valueOf(peer.imId))
                .putExtra("sessionType", SessionTypeEnum.P2P.getValue()).putExtra("userName", name)).setup().visible().get();
    }

    /** The screen the chat started for a result, answered as that screen answers. */
    private static void answer(Activity chat, Class<?> screen, Intent result) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // The chat may start the screen after an asynchronous step, so the started intent is
        // polled for.
        LoginActivityTest.awaitResponse(() -> assertTrue((started[0] = shadowOf(chat).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // receiveResult delivers the reply to the chat's onActivityResult for this intent, as if
        // the screen had finished with RESULT_OK.
        shadowOf(chat).receiveResult(started[0], Activity.RESULT_OK, result);
    }

    /**
     * Scans the laid-out children from the bottom and returns the first one containing the view
     * id, which is the newest bubble of that kind. It returns null if no such bubble is on screen.
     */
    private static View lastBubble(RecyclerView messages, int id) {
        for (int i = messages.getChildCount() - 1; i >= 0; i--) {
            if (messages.getChildAt(i).findViewById(id) != null) {
                return messages.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: the picture is decoded for sending
    public void aPictureAndAFileReachTheOtherMember() throws Exception {
        StubServer.start();
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        Accounts.User alice = Accounts.register("133" + suffix, "secret_a", "爱丽丝");
        Accounts.User bob = Accounts.register("137" + suffix, "secret_b", "鲍勃");
        // The permissions are granted up front, so the picture and file actions run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + suffix + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 30 PNG is needed because native graphics mode decodes it for sending.
            // Its width of 40 is what the receiving side checks.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan" + suffix + ".pdf");
        // The non-empty content lets the kept copy later pass the length > 0 check.
        Files.write(plan.toPath(), "plan".getBytes());

        ChatTest.login("137" + suffix, "secret_b");
        ChatActivity bobs = chatWith(alice, "爱丽丝");
        bobs.findViewById(R.id.picture).performClick();
        answer(bobs, ImageSelectorActivity.class, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(picture.getPath(), picture.getPath() + ".missing"))));
        bobs.findViewById(R.id.fileFl).performClick();
        answer(bobs, MyFileActivity.class, new Intent().putExtra("filePath", plan.getPath()));
        RecyclerView sent = bobs.findViewById(R.id.message_list);
        // Waits until both an image bubble and a file bubble are on bob's screen, so both sends
        // have been shown.
        LoginActivityTest.awaitResponse(() -> assertTrue(lastBubble(sent, R.id.message_item_image_image) != null
                && lastBubble(sent, R.id.title_view) != null));

        ChatTest.login("133" + suffix, "secret_a");
        View row = ChatTest.sessionList().getChildAt(0);
        assertEquals("鲍勃", ((TextView) row.findViewById(R.id.session_name)).getText().toString());
        // The count of 2 is the one picture plus the one file.
        assertEquals("2", ((TextView) row.findViewById(R.id.session_unread)).getText().toString());
        ChatActivity alices = chatWith(bob, "鲍勃");
        RecyclerView messages = alices.findViewById(R.id.message_list);
        LoginActivityTest.awaitResponse(() -> assertTrue(lastBubble(messages, R.id.title_view) != null));
        View file = lastBubble(messages, R.id.title_view);
        assertEquals(plan.getName(), ((TextView) file.findViewById(R.id.title_view)).getText().toString());
        // Tapping the file bubble's content starts the preview screen rather than opening the file
        // directly.
        file.findViewById(R.id.ll_content).performClick();
        Intent preview = shadowOf(alices).getNextStartedActivity();
        assertEquals(FilePrviewActivity.class.getName(), preview.getComponent().getClassName());
        Robolectric.buildActivity(FilePrviewActivity.class, preview).setup(); // opened, the file is kept where My files lists it
        // The fileLocalPath extra names where the preview stores the file. That copy is polled
        // until it has content.
        File kept = new File(preview.getStringExtra("fileLocalPath"));
        LoginActivityTest.awaitResponse(() -> assertTrue(kept.length() > 0));
        // Opened with operationType 0, My files lists kept files. The file just previewed is
        // expected in the first row.
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class, new Intent().putExtra("operationType", 0)).setup().get();
        RecyclerView listed = files.findViewById(R.id.rvFileList);
        LoginActivityTest.awaitResponse(() -> assertEquals(plan.getName(), ((TextView) listed.getChildAt(0).findViewById(R.id.tvName)).getText().toString()));
        kept.delete();
        View image = lastBubble(messages, R.id.message_item_image_image);
        ImageView shown = image.findViewById(R.id.message_item_image_image); // loaded from the file store
        // A width of 40 shows that the real sent bitmap was loaded, not some other drawable.
        LoginActivityTest.awaitResponse(() -> assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth()));
        image.findViewById(R.id.ll_content).performClick();
        Intent viewer = shadowOf(alices).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the picture as a URL on the loopback stub server, not as a local
        // path.
        assertTrue(viewer.getCharSequenceArrayExtra("middlePics")[0].toString().startsWith("http://127.0.0.1:"));
    }
}
