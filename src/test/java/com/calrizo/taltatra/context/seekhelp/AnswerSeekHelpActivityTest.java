/*
 * Checks the answer screen for a seek-help assist against the stub server. One member publishes an
 * assist through SeekHelpGrpcController and reads its id from their own list. A second member
 * opens the answer screen through AnswerSeekHelpActivity.launch, is refused on empty text and then
 * sends an answer. The test reads the assist's detail back from the server. `call` makes one
 * controller request synchronous: it registers a callback with TaskManager under a fresh request
 * id, fires the request with that id and pumps the main looper until a callback has stored the
 * answer.
 */
package com.calrizo.taltatra.context.seekhelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import cn.taltatra.heliao.idl.assist.Assist;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntConsumer;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerSeekHelpActivityTest {

    @Test
    public void anEmptyAnswerIsRefusedAndAnAnswerIsCounted() throws Exception {
        login("13910000021");
        SeekHelpGrpcController assists = new SeekHelpGrpcController();
        // The member logged in first publishes the assist, with empty extra fields and "0" for the
        // last argument.
        call(id -> assists.requestPublishAssist(id, "Who fixes old lifts?", "", "", "0"));
        // The new assist's id is read from the first item of this member's own list, page 1.
        int helpId = ((Assist.AssistPaginationResponse) call(id -> assists.requestMyAssistList(id, 1))).getAssistInfoList(0).getId();
        // Logging in again switches the app's user, so the answer below comes from a different
        // member.
        login("13910000022");

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerSeekHelpActivity.launch(detail, helpId, false); // as the detail's answer button does
        // launch only records the intent on the host, so it is replayed here into the real answer
        // screen.
        AnswerSeekHelpActivity answer = Robolectric.buildActivity(AnswerSeekHelpActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        answer.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        // An empty answer is refused with a toast and the screen stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) answer.findViewById(R.id.edt_content)).setText("Ask the building office");
        answer.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        // Waits for the screen to finish without failing on timeout; the detail check below
        // decides the test.
        for (int i = 0; i < 100 && !answer.isFinishing(); i++) {
            idle();
        }
        // The reply is read back from the server, so the check does not depend on what the screen
        // shows.
        Assist.AssistDetailResponse shown = (Assist.AssistDetailResponse) call(id -> assists.requestAssistDetail(id, helpId));
        assertEquals("Ask the building office", shown.getAssistDetail().getReplyInfo(0).getContent());
    }

    private static void login(String mobile) throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register(mobile, "secret1", "Member " + mobile);
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        TaltatraApplication.getInstance().setUserInfo(info);
    }

    /** One request through the app's controller; its answer. */
    static Object call(IntConsumer request) throws InterruptedException {
        // Holds the entity on success or the error string on failure, whichever callback fires; it
        // stays null until one does.
        AtomicReference<Object> answer = new AtomicReference<>();
        // A fresh id ties this callback to exactly this request.
        int id = TaskManager.nextRequestId();
        TaskManager.getInstance().addCallback(new Callback<Object>() {
            public void onSuccess(int requestId, Object entity) {
                answer.set(entity);
            }

            public void onFailure(int requestId, String error) {
                answer.set(error);
            }
        }, id);
        request.accept(id);
        // After 100 rounds, about ten seconds, null is returned if neither callback fired.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            idle();
        }
        return answer.get();
    }

    private static void idle() throws InterruptedException {
        // idleFor moves the main looper's clock 50 ms ahead and runs what falls due; the real
        // sleep gives server threads time to post their replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
