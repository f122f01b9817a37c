/*
 * Runs the seek-help flows end to end against the stub server: publishing, answering, liking,
 * private replies, status changes, deletion, notices, paging, ordering, pending edits, profile
 * checks and sharing. Members come from `login`, which registers one and makes it the app's user,
 * and `use` switches between registered members. Screens are built with `start`, which records
 * every controller so that `destroyScreens` destroys them after each test. Helpers reach into the
 * UI: `tab` taps a tab, `row` lays a list out and returns a row, `menu` and `pick` open and choose
 * from a row's popup menu. Server answers arrive on other threads, so every check waits through
 * `await`, which pumps the main looper and sleeps until its condition holds.
 */
package com.calrizo.taltatra.context.seekhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.taltatra.heliao.idl.assist.Assist;
import cn.taltatra.heliao.idl.assist.v2.V2Assist;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.room.ChooseAddMessageActivity;
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SeekHelpTest {
    /**
     * Static, so the static helpers can record controllers; it is emptied by destroyScreens after
     * each test.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    @Test
    public void publishFromMyPostsAndItIsListedInTheHall() throws Exception {
        login("13910000001");
        SeekHelpMainActivity main = start(SeekHelpMainActivity.class, null);
        // Tab 2 is the one whose page holds the tv_jump button awaited next.
        tab(main, 2);
        await(() -> main.findViewById(R.id.tv_jump) != null && main.findViewById(R.id.tv_jump).isShown());
        main.findViewById(R.id.tv_jump).performClick();
        PublishSeekHelpActivity publish = start(PublishSeekHelpActivity.class, shadowOf(main).getNextStartedActivity());
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.action_publish));
        // Publishing without a title is refused with the seekhelp_title_not_empty toast.
        assertEquals(publish.getString(R.string.seekhelp_title_not_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.edt_title)).setText("Who knows a good lawyer?");
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.action_publish));
        // A successful publish starts another screen; peek leaves that intent queued for
        // getNextStartedActivity.
        await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, shadowOf(publish).getNextStartedActivity());
        RecyclerView list = hall.findViewById(R.id.rv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The hall's rows hold V2Assist.AssistInfoV2 items, newest first, so the new assist is
        // item 0.
        V2Assist.AssistInfoV2 first = (V2Assist.AssistInfoV2) ((BaseQuickAdapter) list.getAdapter()).getItem(0);
        assertEquals("Who knows a good lawyer?", first.getTitle());
    }

    /** Publishes an assist as the add-message chooser starts it. */
    static PublishSeekHelpActivity publish(String title) throws InterruptedException {
        Activity host = start(Activity.class, null);
        // startWithMainPage only records an intent on the host, which the next line replays into
        // the real screen.
        PublishSeekHelpActivity.startWithMainPage(host, true);
        PublishSeekHelpActivity publish = start(PublishSeekHelpActivity.class, shadowOf(host).getNextStartedActivity());
        // A condition that is always true makes await idle the looper once, running start-up tasks
        // before the title is typed.
        await(() -> true);
        ((EditText) publish.findViewById(R.id.edt_title)).setText(title);
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.action_publish));
        await(publish::isFinishing);
        return publish;
    }

    @Test
    public void anAnswerIsShownInTheDetailAndLiked() throws Exception {
        login("13910000002");
        publish("Where to rent an office?");
        login("13910000003");
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, null);
        RecyclerView list = hall.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        SeekHelpDetailActivity detail = start(SeekHelpDetailActivity.class, shadowOf(hall).getNextStartedActivity());
        // The detail list turns visible once the assist's detail has loaded.
        await(() -> detail.findViewById(R.id.rv_seekhelp_detail).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btn_answer).performClick();
        AnswerSeekHelpActivity answer = start(AnswerSeekHelpActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) answer.findViewById(R.id.edt_content)).setText("Try the new park");
        answer.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        await(answer::isFinishing);

        RecyclerView replies = detail.findViewById(R.id.rv_seekhelp_detail);
        BaseQuickAdapter<Assist.ReplyInfo, ?> adapter = (BaseQuickAdapter<Assist.ReplyInfo, ?>) replies.getAdapter();
        // data holds only the replies, so one answer gives size 1.
        await(() -> adapter.getData().size() == 1);
        assertEquals("Try the new park", adapter.getItem(0).getContent());
        // Adapter position 1 holds data item 0, whose like flag and count are checked below;
        // position 0 is not that reply's row.
        row(replies, 1).findViewById(R.id.tv_reply_like).performClick();
        await(() -> adapter.getItem(0).getLike());
        assertEquals(1, adapter.getItem(0).getLikeNum());
    }

    @Test
    public void closeReopenTakeDownAndDeleteMyAssist() throws Exception {
        login("13910000004");
        publish("Looking for a co-founder");
        SeekHelpMainActivity main = start(SeekHelpMainActivity.class, null);
        tab(main, 2);
        RecyclerView list = main.findViewById(R.id.rv_list);
        BaseQuickAdapter<Assist.AssistInfo, ?> mine = (BaseQuickAdapter<Assist.AssistInfo, ?>) list.getAdapter();
        await(() -> mine.getData().size() == 1);

        menu(list, R.id.menu_close_assist);
        // The status reads 3 after closing and 1 after reopening.
        await(() -> mine.getItem(0).getStatus() == 3);
        menu(list, R.id.menu_up_assist);
        await(() -> mine.getItem(0).getStatus() == 1);
        // Unlike close and reopen, take down and delete each ask for confirmation first.
        menu(list, R.id.menu_down_assist); // taken down after a confirmation
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> mine.getItem(0).getStatus() == 3);
        menu(list, R.id.menu_delete_assist);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> mine.getData().isEmpty());
    }

    @Test
    public void anAnswerReachesTheAskersMessagesAndOpensTheAssist() throws Exception {
        Accounts.User asker = login("13910000005");
        publish("Any good accountant?");
        // answerFirstAssist leaves the app logged in as the answerer, so use switches back to the
        // asker.
        int helpId = answerFirstAssist("13910000006", "Ask Bo");
        use(asker);
        SeekHelpMainActivity main = start(SeekHelpMainActivity.class, null);
        // Tab 1 lists the notices of answers to this member's assists.
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.rv_list);
        BaseQuickAdapter<Assist.AssistNoticeInfo, ?> notices = (BaseQuickAdapter<Assist.AssistNoticeInfo, ?>) list.getAdapter();
        await(() -> notices.getData().size() == 1);
        assertEquals("Ask Bo", notices.getItem(0).getContent());
        row(list, 0).performClick();
        // The notice opens a screen whose "helpId" is the answered assist's id.
        assertEquals(helpId, shadowOf(main).getNextStartedActivity().getIntExtra("helpId", 0));
    }

    @Test
    public void deleteMyAnswer() throws Exception {
        login("13910000007");
        publish("Best printer shop?");
        answerFirstAssist("13910000008", "The one on Main St");
        // Still logged in as the answerer here, so their own answers are listed.
        SeekHelpMainActivity main = start(SeekHelpMainActivity.class, null);
        tab(main, 2);
        ((ViewPager) main.findViewById(R.id.vp_manage)).setCurrentItem(1);
        // One idle lets the pager build the selected page before its list is looked up.
        await(() -> true);
        // The list is taken from the pager's child 1, and the next line reads the adapter of that
        // child.
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(R.id.vp_manage)).getChildAt(1).findViewById(R.id.rv_list);
        BaseQuickAdapter<Assist.AssistInfo, ?> answers = (BaseQuickAdapter<Assist.AssistInfo, ?>) list.getAdapter();
        await(() -> answers.getData().size() == 1);
        menu(list, R.id.menu_delete_assist);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> answers.getData().isEmpty());
    }

    @Test
    public void theAskerAcceptsClosesAndDeletesFromTheDetail() throws Exception {
        login("13910000009");
        publish("Need a translator");
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, null);
        RecyclerView list = hall.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        SeekHelpDetailActivity detail = start(SeekHelpDetailActivity.class, shadowOf(hall).getNextStartedActivity());
        await(() -> detail.findViewById(R.id.rv_seekhelp_detail).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.iv_help_more).performClick();
        pick(R.id.menu_accept_seekhelp);
        // Accepting shows the tip_accept_assist_success toast.
        await(() -> detail.getString(R.string.tip_accept_assist_success).equals(ShadowToast.getTextOfLatestToast()));
        TextView state = detail.findViewById(R.id.tv_last_update);
        await(() -> detail.getString(R.string.tip_assist_solved).equals(state.getText().toString()));
        detail.findViewById(R.id.iv_help_more).performClick();
        pick(R.id.menu_close_seekhelp); // a solved assist is closed
        // Closing a solved assist replaces the solved text in tv_last_update.
        await(() -> !detail.getString(R.string.tip_assist_solved).equals(state.getText().toString()));
        detail.findViewById(R.id.iv_help_more).performClick();
        pick(R.id.menu_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A confirmed delete finishes the detail screen.
        await(detail::isFinishing);
    }

    @Test
    public void theAskersDeleteAnswerItemNeitherClosesTheAssistNorDropsItsAnswer() throws Exception {
        Accounts.User asker = login("13910000051");
        publish("Who translates contracts?");
        answerFirstAssist("13910000052", "I do, ask me");
        use(asker);
        SeekHelpDetailActivity detail = newestDetail();
        detail.findViewById(R.id.iv_help_more).performClick();
        pick(R.id.menu_delete_answer);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // No condition is awaited: the looper is simply advanced 500 ms so the delete is handled
        // before the hall is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SeekHelpDetailActivity again = newestDetail(); // the hall lists only assists that aren't closed
        BaseQuickAdapter<Assist.ReplyInfo, ?> replies = (BaseQuickAdapter<Assist.ReplyInfo, ?>)
                ((RecyclerView) again.findViewById(R.id.rv_seekhelp_detail)).getAdapter();
        assertEquals("Who translates contracts?", ((TextView) again.findViewById(R.id.tv_help_title)).getText().toString());
        // The title and the answer both survive the asker's delete-answer item.
        assertEquals("I do, ask me", replies.getItem(0).getContent());
    }

    @Test
    public void publishedFromTheDynamicsTabAnsweredAndClosed() throws Exception {
        Accounts.User asker = login("13910000010");
        TabMainFragmentActivity main = start(TabMainFragmentActivity.class, null);
        ((RadioButton) main.findViewById(R.id.tab_dynamic)).performClick();
        await(() -> main.findViewById(R.id.release_img) != null);
        main.findViewById(R.id.release_img).performClick();
        ChooseAddMessageActivity choose = start(ChooseAddMessageActivity.class, shadowOf(main).getNextStartedActivity());
        // The chooser's seek_help item opens the same publish screen as the hall does.
        choose.findViewById(R.id.seek_help).performClick();
        PublishSeekHelpActivity publish = start(PublishSeekHelpActivity.class, shadowOf(choose).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.edt_title)).setText("Who repairs old pianos?");
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.action_publish));
        await(publish::isFinishing);
        answerFirstAssist("13910000013", "My uncle does");

        use(asker);
        ((ViewPager) main.findViewById(R.id.dynamics_viewPager)).setCurrentItem(0);
        tab(main, 2);
        RecyclerView list = main.findViewById(R.id.rv_list);
        BaseQuickAdapter<Assist.AssistInfo, ?> mine = (BaseQuickAdapter<Assist.AssistInfo, ?>) list.getAdapter();
        await(() -> mine.getData().size() == 1);
        // The answer given above shows in the asker's list as an answer count of 1.
        assertEquals(1, mine.getItem(0).getAnswerNum());
        menu(list, R.id.menu_close_assist);
        await(() -> mine.getItem(0).getStatus() == 3);
    }

    @Test
    public void theMostValuableTabPutsTheAnsweredAssistFirst() throws Exception {
        Accounts.User asker = login("13910000031");
        publish("Who audits small firms?");
        answerFirstAssist("13910000032", "We do");
        use(asker);
        publish("Who sells used forklifts?");
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, null);
        RecyclerView latest = hall.findViewById(R.id.rv_list);
        await(() -> latest.getAdapter().getItemCount() > 1);
        // In the latest list the newer, unanswered assist comes before the answered one; index
        // gives -1 for a title not shown.
        assertTrue(index(latest, "Who sells used forklifts?") < index(latest, "Who audits small firms?"));
        ((ViewPager) hall.findViewById(R.id.vp_seekhelp_hall)).setCurrentItem(1);
        RecyclerView valuable = ((ViewGroup) hall.findViewById(R.id.vp_seekhelp_hall)).getChildAt(1).findViewById(R.id.rv_list);
        await(() -> valuable.getAdapter().getItemCount() > 1);
        int answered = index(valuable, "Who audits small firms?");
        // The answered check also needs answered >= 0, since -1 would pass the ordering alone.
        assertTrue(answered >= 0 && answered < index(valuable, "Who sells used forklifts?"));
    }

    @Test
    public void theHallLoadsTheNextPageAtItsEnd() throws Exception {
        login("13910000043");
        SeekHelpGrpcController assists = new SeekHelpGrpcController();
        // Twenty-one assists are one more than a page of 20, so one page cannot show them all.
        for (int i = 0; i < 21; i++) {
            int n = i;
            AnswerSeekHelpActivityTest.call(id -> assists.requestPublishAssist(id, "Question " + n, "", "", "0"));
        }
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, null);
        RecyclerView list = hall.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> adapter.getData().size() == 20); // one page
        // Scrolling to the last row and laying it out through row binds the end of the list, which
        // starts loading the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        row(list, adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() > 20);
    }

    /** Where the hall list shows the assist of this title. */
    private static int index(RecyclerView list, String title) {
        // Reads the adapter's items as hall rows and returns the first position with this exact
        // title, or -1.
        List<V2Assist.AssistInfoV2> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
        return shown.stream().map(V2Assist.AssistInfoV2::getTitle).collect(Collectors.toList()).indexOf(title);
    }

    @Test
    public void aModifiedAssistWaitsInPendingUntilTheModificationIsGivenUp() throws Exception {
        login("13910000033");
        publish("Need a driver");
        SeekHelpMainActivity main = start(SeekHelpMainActivity.class, null);
        tab(main, 2);
        RecyclerView list = main.findViewById(R.id.rv_list);
        await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        menu(list, R.id.menu_modify_assist);
        // Modify opens the publish screen in edit mode with this assist.
        PublishSeekHelpActivity edit = start(PublishSeekHelpActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.edt_title)).setText("Need a driver on Monday");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_publish));
        // Saving the edit starts another screen, whose intent reopens the main screen below.
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);

        SeekHelpMainActivity again = start(SeekHelpMainActivity.class, shadowOf(edit).getNextStartedActivity());
        tab(again, 2);
        ((ViewPager) again.findViewById(R.id.vp_manage)).setCurrentItem(2);
        // Page 2 of the manage pager lists assists with an edit still pending.
        RecyclerView pendingList = ((ViewGroup) again.findViewById(R.id.vp_manage)).getChildAt(2).findViewById(R.id.rv_list);
        BaseQuickAdapter<Assist.AssistInfo, ?> pending = (BaseQuickAdapter<Assist.AssistInfo, ?>) pendingList.getAdapter();
        await(() -> pending.getData().size() == 1);
        assertEquals("Need a driver on Monday", pending.getItem(0).getTitle());
        menu(pendingList, R.id.menu_cancel_modification);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Giving up the edit, after confirmation, empties the pending list.
        await(() -> pending.getData().isEmpty());

        SeekHelpMainActivity last = start(SeekHelpMainActivity.class, null);
        tab(last, 2);
        BaseQuickAdapter<Assist.AssistInfo, ?> mine = (BaseQuickAdapter<Assist.AssistInfo, ?>) ((RecyclerView) last.findViewById(R.id.rv_list)).getAdapter();
        await(() -> mine.getData().size() == 1);
        // The main list still shows the original title, and the status is back to 1.
        assertEquals("Need a driver", mine.getItem(0).getTitle());
        assertEquals(1, mine.getItem(0).getStatus());
    }

    @Test
    public void theAskerRepliesToAPrivateAnswer() throws Exception {
        Accounts.User asker = login("13910000035");
        publish("Is the tax office open on Saturday?");
        login("13910000036");
        SeekHelpDetailActivity detail = newestDetail();
        // btn_answer_privately opens the same answer screen as btn_answer, for a private answer.
        detail.findViewById(R.id.btn_answer_privately).performClick();
        AnswerSeekHelpActivity answer = start(AnswerSeekHelpActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) answer.findViewById(R.id.edt_content)).setText("Only in the morning");
        answer.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        await(answer::isFinishing);

        use(asker);
        RecyclerView replies = newestDetail().findViewById(R.id.rv_seekhelp_detail);
        BaseQuickAdapter<Assist.ReplyInfo, ?> adapter = (BaseQuickAdapter<Assist.ReplyInfo, ?>) replies.getAdapter();
        await(() -> adapter.getData().size() == 1);
        // The reply is flagged private, and the asker sees it at data item 0.
        assertTrue(adapter.getItem(0).getPrivately());
        row(replies, 1).findViewById(R.id.btn_seekhelp_reply).performClick();
        // The reply button opens a popup window, whose content view holds the reply bar.
        View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        bar.findViewById(R.id.iv_send_reply).performClick();
        // Sending an empty reply gives the same content toast as an empty answer.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        row(replies, 1).findViewById(R.id.btn_seekhelp_reply).performClick();
        ((EditText) bar.findViewById(R.id.edt_reply)).setText("Thanks, I will go early");
        bar.findViewById(R.id.iv_send_reply).performClick();
        await(() -> adapter.getData().size() == 2);
        // The reply is addressed to the answerer, whose name login formed as "Member " plus the
        // mobile.
        assertEquals("Member 13910000036", adapter.getItem(1).getBeReplyMemberName());
        assertTrue(adapter.getItem(1).getPrivately());
    }

    @Test
    public void aDeletedAssistIsOnlyToldInTheAnswerersMessages() throws Exception {
        Accounts.User asker = login("13910000038");
        publish("Who rents out vans?");
        answerFirstAssist("13910000039", "My cousin does");
        // Keeps the answerer's UserInfo, which answerFirstAssist left logged in, to restore it
        // after the asker deletes.
        UserInfo answerer = TaltatraApplication.getInstance().getUserInfo();
        use(asker);
        SeekHelpDetailActivity detail = newestDetail();
        detail.findViewById(R.id.iv_help_more).performClick();
        pick(R.id.menu_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(detail::isFinishing);

        TaltatraApplication.getInstance().setUserInfo(answerer);
        SeekHelpMainActivity main = start(SeekHelpMainActivity.class, null);
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.rv_list);
        BaseQuickAdapter<Assist.AssistNoticeInfo, ?> notices = (BaseQuickAdapter<Assist.AssistNoticeInfo, ?>) list.getAdapter();
        await(() -> notices.getData().size() == 1);
        row(list, 0).performClick();
        // Tapping the notice of a deleted assist shows a toast with its title instead of opening
        // it.
        assertEquals("求助「Who rents out vans?」已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity()); // the deleted assist is not opened
    }

    @Test
    public void aMemberWithoutAProfileIsAskedToFillItInFirst() throws Exception {
        StubServer.start();
        // Registering with an empty name leaves the profile unfilled, so publishing asks for it
        // first.
        use(Accounts.register("13910000040", "secret1", ""));
        Activity host = start(Activity.class, null);
        PublishSeekHelpActivity.startWithMainPage(host, true);
        PublishSeekHelpActivity publish = start(PublishSeekHelpActivity.class, shadowOf(host).getNextStartedActivity());
        String ask = publish.getString(R.string.publish_need_info_title);
        // Waits for a MaterialDialog whose text is publish_need_info_title; other dialogs do not
        // count.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ask.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        await(publish::isFinishing);
    }

    @Test
    public void anAssistIsSharedToTheDynamics() throws Exception {
        login("13910000041");
        publish("Who lends a projector?");
        login("13910000042");
        SeekHelpDetailActivity detail = newestDetail();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share_seekhelp));
        // renmaiQuanLl in the share dialog starts the dynamics editor with the share text.
        ShadowDialog.getLatestDialog().findViewById(R.id.renmaiQuanLl).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        AddMessageBoardActivity write = start(AddMessageBoardActivity.class, share);
        String text = ((EditText) write.findViewById(R.id.contentEdt)).getText().toString();
        // The text ends with the assist's page path built from the detail's "helpId".
        assertTrue(text, text.endsWith("/assist/" + detail.getIntent().getIntExtra("helpId", 0) + ".html"));
    }

    /** The newest assist of the hall, opened. */
    static SeekHelpDetailActivity newestDetail() throws Exception {
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, null);
        RecyclerView list = hall.findViewById(R.id.rv_list);
        // Waits for the hall to list at least one assist before tapping row 0.
        await(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        SeekHelpDetailActivity detail = start(SeekHelpDetailActivity.class, shadowOf(hall).getNextStartedActivity());
        await(() -> detail.findViewById(R.id.rv_seekhelp_detail).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** A second member answers the newest assist from its detail screen; gives the assist's id. */
    static int answerFirstAssist(String mobile, String text) throws Exception {
        // Logs in as a new member, who stays logged in after the method returns.
        login(mobile);
        SeekHelpMainActivity hall = start(SeekHelpMainActivity.class, null);
        RecyclerView list = hall.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        // The intent is kept so its "helpId" can be returned once the answer is sent.
        Intent open = shadowOf(hall).getNextStartedActivity();
        SeekHelpDetailActivity detail = start(SeekHelpDetailActivity.class, open);
        await(() -> detail.findViewById(R.id.rv_seekhelp_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_answer).performClick();
        AnswerSeekHelpActivity answer = start(AnswerSeekHelpActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) answer.findViewById(R.id.edt_content)).setText(text);
        answer.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        // The answer screen finishes only after the server accepted the answer.
        await(answer::isFinishing);
        return open.getIntExtra("helpId", 0);
    }

    /** Picks an item of the first row's option menu. */
    static void menu(RecyclerView list, int itemId) {
        // Position 1 is the first assist row, which the menu comment calls the first row.
        row(list, 1).findViewById(R.id.optionMenu).performClick();
        pick(itemId);
    }

    /** Picks an item of the menu that popped up last. */
    static void pick(int itemId) {
        // The latest popup's content is expected to be a ListView of menu items.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            // Clicks every entry whose item id matches; when none does, nothing happens.
            if (menu.getItemIdAtPosition(i) == itemId) {
                menu.performItemClick(null, i, itemId);
            }
        }
    }

    /** The list's row at this adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView binds no holders before it is measured and laid out, so it is given a
        // 1080 by 5000 area first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // then reading itemView throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts a screen with this intent; each is destroyed after the test (the event bus outlives tests). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyScreens() {
        // Destroying every screen lets each one detach from whatever the process keeps alive
        // across tests.
        started.forEach(ActivityController::destroy);
        started.clear();
    }

    static void tab(Activity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The tab's custom view is clicked, not the tab itself, so the screen's own click handling
        // switches pages; idling applies the switch.
        tabs.getTabAt(index).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Accounts.User login(String mobile) throws Exception {
        StubServer.start();
        // The name "Member " plus mobile is what later tests see as reply names.
        Accounts.User user = Accounts.register(mobile, "secret1", "Member " + mobile);
        use(user);
        return user;
    }

    /** The app logged in as this member. */
    static void use(Accounts.User user) {
        // A fresh UserInfo carries only sid, adSId and name; the profile fields stay unset.
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        TaltatraApplication.getInstance().setUserInfo(info);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms looper time and a 50 ms sleep, about five seconds of real
        // time, before failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after each idle, so a true condition returns after a single
            // round.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
