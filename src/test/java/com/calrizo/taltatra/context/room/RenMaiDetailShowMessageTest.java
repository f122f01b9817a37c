/*
 * Exercises the dynamic detail screen against the stub server: liking, commenting, deleting a
 * comment and the dynamic, asking its author for friendship, and the date shown for an older post.
 * Each test starts the stub, registers members, makes one of them the app's current user,
 * publishes a dynamic and opens the screen with loadType 3, type 1 and the dynamic's objectId.
 * Effects are checked on the server side: board reads the dynamic back as the member's own
 * dynamics list does. Answers come from the server's threads, so every wait goes through await,
 * which runs the main looper between checks.
 */
package com.calrizo.taltatra.context.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.PersonalMessageBoards;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.ImEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RenMaiDetailShowMessageTest {

    @Test
    public void ownDynamicIsLikedCommentedAndDeleted() throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register("13900000701", "secret1", "Planner");
        user.realName = true; // comments need a verified identity
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        info.setUserface("");
        TaltatraApplication.getInstance().setUserInfo(info);
        // publish returns the objectId the detail screen loads by, and the same id board looks
        // for.
        String objectId = FeedEndpoints.publish(user, "Quarterly plan is out");

        // opened as the member's own dynamics list opens a row (MyDynamicsFragment.openDetail)
        Intent intent = new Intent().putExtra("loadType", 3).putExtra("type", 1)
                .putExtra("objectId", objectId).putExtra("myDynamicsPosition", 0);
        RenMaiDetailShowMessageActivity detail = Robolectric.buildActivity(RenMaiDetailShowMessageActivity.class, intent).setup().get();
        // The detail views are made only when the answer arrives, so their presence marks the end
        // of loading.
        await(() -> detail.findViewById(R.id.renmaidetail_item_content_reply_content) != null);
        assertEquals("Quarterly plan is out", ((TextView) detail.findViewById(R.id.renmaidetail_item_content_reply_content)).getText().toString().trim());
        // A dynamic published a moment ago is dated with the just_now string.
        assertEquals(detail.getString(R.string.just_now), ((TextView) detail.findViewById(R.id.renmaidetail_item_bottom_createdate)).getText().toString());

        detail.findViewById(R.id.renmaidetail_item_bottom_arealayout).performClick();
        // The like is confirmed by the server: one like, marked as liked by this member.
        await(() -> board(objectId).getLikedNum() == 1 && board(objectId).isLiked());

        // an empty comment: a toast, nothing sent
        EditText comment = detail.findViewById(R.id.comment_et);
        // Three spaces count as empty, and the toast shows that nothing was sent.
        comment.setText("   ");
        detail.findViewById(R.id.send_comment_btn).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment.setText("Looks good");
        detail.findViewById(R.id.send_comment_btn).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reply count from the server rises to 1 only for the real comment.
        assertEquals(1, board(objectId).getReplyNum());
        // the new comment deleted from its row: by its own objectId, so the server drops it
        detail.findViewById(R.id.renmaidetail_item_reply_arealayout).performClick();
        // The row's dialog offers delete, and a second dialog asks to confirm it with its positive
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.del_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> board(objectId).getReplyNum() == 0);

        // delete, confirmed: gone from the member's dynamics, the screen closes
        shadowOf(detail).clickMenuItem(R.id.action_item_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // board returns null once the dynamic is no longer in the member's list.
        await(() -> board(objectId) == null);
        // the screen closes a second after the answer, which may come after the server has dropped it
        await(() -> {
            // idleFor moves the main looper's clock on by two seconds, past the one-second delay
            // before the screen closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return detail.isFinishing();
        });
    }

    @Test
    public void friendIsAskedFromAnotherMembersDynamic() throws Exception {
        StubServer.start();
        Accounts.User author = Accounts.register("13900000702", "secret1", "Author");
        Accounts.User me = Accounts.register("13900000703", "secret1", "Reader");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setAdSId(me.adSId);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);
        String objectId = FeedEndpoints.publish(author, "Hiring two designers");

        Intent intent = new Intent().putExtra("loadType", 3).putExtra("type", 1).putExtra("objectId", objectId);
        RenMaiDetailShowMessageActivity detail = Robolectric.buildActivity(RenMaiDetailShowMessageActivity.class, intent).setup().get();
        // The view with this id exists only after the answer; clicking it sends the friend request
        // that the toast below confirms.
        await(() -> detail.findViewById(2131296361) != null);
        detail.findViewById(2131296361).performClick();
        await(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // accept returns true when there is a request from this member for the author to accept,
        // so the request reached the server.
        assertTrue(ImEndpoints.accept(author, me.id));
    }

    @Test
    public void aDynamicOfAnEarlierMonthOnYesterdaysDayIsDatedNotYesterday() throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register("13900000704", "secret1", "Archivist");
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        TaltatraApplication.getInstance().setUserInfo(info);
        String objectId = FeedEndpoints.publish(user, "Office moved");
        // posted a month or two ago, on the day of the month that yesterday had
        Calendar yesterday = Calendar.getInstance();
        // Starts from yesterday and steps back month by month until the date's day of month equals
        // yesterday's.
        yesterday.add(Calendar.DATE, -1);
        Calendar posted;
        int months = 0;
        do {
            posted = (Calendar) yesterday.clone();
            // The pre-increment steps back one month, then two, and so on. For example, if
            // yesterday is the 31st of March, one month back gives 28 or 29 February, which
            // differs, so the loop goes on to 31 January.
            posted.add(Calendar.MONTH, -++months);
        } while (posted.get(Calendar.DAY_OF_MONTH) != yesterday.get(Calendar.DAY_OF_MONTH));
        // Moves the stub's first stored post back to the chosen date by setting its createdDate
        // field in place.
        ReflectionHelpers.setField(((List<?>) ReflectionHelpers.getStaticField(FeedEndpoints.class, "posts")).get(0),
                "createdDate", posted.getTimeInMillis());

        Intent intent = new Intent().putExtra("loadType", 3).putExtra("type", 1).putExtra("objectId", objectId);
        RenMaiDetailShowMessageActivity detail = Robolectric.buildActivity(RenMaiDetailShowMessageActivity.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.renmaidetail_item_bottom_createdate) != null);
        // A date in the current year is shown as MM/dd, any other as yyyy/MM/dd. For example, if
        // yesterday is 15 January, the post is dated 15 December of last year and is shown with
        // its year.
        boolean thisYear = posted.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(new SimpleDateFormat(thisYear ? "MM/dd" : "yyyy/MM/dd").format(posted.getTime()),
                ((TextView) detail.findViewById(R.id.renmaidetail_item_bottom_createdate)).getText().toString());
    }

    /** The dynamic as the member's own dynamics list gets it from the server; null when gone. */
    private static PersonalMessageBoards.NewNoticeList board(String objectId) throws Exception {
        // Asks as the current user for that user's own dynamics, first page, at most 20 entries,
        // as the member's own list does.
        UserInfo me = TaltatraApplication.getInstance().getUserInfo();
        PersonalMessageBoards page = TaltatraApplication.getInstance().getMessageBoardCommand()
                .getPersonalMessageBoards(me.getSid(), me.getAdSId(), me.getSid(), 1, "renew", 20, 0, 0, 0, 1, null);
        // A linear scan by objectId: a deleted dynamic is simply missing, so the loop ends and
        // null is returned.
        for (PersonalMessageBoards.NewNoticeList board : page.getNewMessageBoardList()) {
            if (objectId.equals(board.getObjectId())) {
                return board;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(Callable condition) throws Exception {
        // Up to 300 rounds of 50 ms sleeps, about fifteen seconds plus the time spent idling.
        for (int i = 0; i < 300; i++) {
            // Idling first runs the callbacks the server's answers have posted, so the condition
            // sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        // The latest toast goes into the failure message, since the screens report errors through
        // toasts.
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Unlike BooleanSupplier, holds may throw, so conditions can call board, which declares
     * Exception.
     */
    private interface Callable {
        boolean holds() throws Exception;
    }
}
