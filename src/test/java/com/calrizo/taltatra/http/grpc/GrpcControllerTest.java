/*
 * Calls GrpcController and SeekHelpGrpcController against StubServer and checks what comes back
 * through TaskManager callbacks. Every test first logs in with logIn, which puts the user's sid
 * into the application's UserInfo for the controllers to use. Each request then goes through call,
 * which registers a callback under a new request id, starts the request and pumps the main looper
 * until onSuccess or onFailure has set one of the two shared fields. Some tests change the gRPC
 * target or plaintext system properties to force failures, and they restore them in finally blocks
 * so later tests reach the server again.
 */
package com.calrizo.taltatra.http.grpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.function.IntConsumer;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;
import cn.taltatra.heliao.idl.assist.Assist;
import cn.taltatra.heliao.idl.assist.v2.V2Assist;
import cn.taltatra.heliao.idl.collection.MyCollection;
import cn.taltatra.heliao.idl.member.MemberAccountRed;
import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;
import cn.taltatra.heliao.idl.search.MemberSearch;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;
import stubserver.Accounts;
import stubserver.GrpcServices;
import stubserver.StubServer;

/** The gRPC calls through GrpcController and SeekHelpGrpcController against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GrpcControllerTest {
    /**
     * One controller serves every call in a test; the caller's identity comes only from the
     * UserInfo set by logIn.
     */
    private final GrpcController controller = new GrpcController();

    /** What reached the callback: the response, or the failure message. */
    private Object result;
    /**
     * Cleared at the start of every call, so after a call it describes only that call; a null
     * result with a set failure means onFailure ran.
     */
    private String failure;

    @Before
    public void setUp() throws Exception {
        // Started before each test so every controller call has a server to reach.
        StubServer.start();
    }

    /**
     * Registers the number with password "secret1" and a nickname built from the digits after
     * index 7, e.g. "13800000101" becomes "user0101". It then replaces the application's UserInfo,
     * so every later call acts as this user until the next logIn.
     */
    private static Accounts.User logIn(String mobile) {
        Accounts.User user = Accounts.register(mobile, "secret1", "user" + mobile.substring(7));
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        TaltatraApplication.getInstance().setUserInfo(info);
        return user;
    }

    /** Starts a call under a new id and waits on the main thread for its callback. */
    private Object call(IntConsumer start) throws InterruptedException {
        // Reset before the callback is registered; a leftover value would end the wait loop at
        // once.
        result = null;
        failure = null;
        int id = TaskManager.nextRequestId();
        TaskManager.getInstance().addCallback(new Callback<Object>() {
            @Override
            public void onSuccess(int requestId, Object entity) {
                result = entity;
            }

            @Override
            public void onFailure(int requestId, String error) {
                failure = error;
            }
        }, id);
        start.accept(id);
        // Waits at most 1000 × 20 ms, about 20 s. Idling the main looper runs callbacks that the
        // controller posts there; without it neither field would ever be set.
        for (int i = 0; i < 1000 && result == null && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unregistered so a late answer for this id cannot overwrite the fields during a later
        // call.
        TaskManager.getInstance().removeCallbacks(id);
        // Returns null on failure or timeout, so callers that expect failure check the failure
        // field instead.
        return result;
    }

    @Test
    public void redPacketMovesBalanceAndOpensOncePerMember() throws Exception {
        Accounts.User sender = logIn("13800000101");
        // Starts the sender with 10 coins. Sending 4.0 leaves 10 − 4 = 6, the balance the response
        // reports.
        GrpcServices.addCoins(sender, 10, "完善头像"); // a coin (人和币) red packet
        MemberAccountRed.MemberAccountRedResponse sent = (MemberAccountRed.MemberAccountRedResponse)
                call(id -> controller.sendAccountRed(id, 0, 2, 4.0, "恭喜", "team1"));
        assertEquals("6", sent.getBalance());

        // Switches the session to a second member, who opens the packet.
        logIn("13800000102");
        MemberAccountRed.MemberAccountRedResponse opened = (MemberAccountRed.MemberAccountRedResponse)
                call(id -> controller.openMemberAccountRed(id, sent.getRedSid()));
        assertEquals(0, opened.getBase().getErrorCode());
        // The opener's balance reads 2 after one opening.
        assertEquals("2", ((HeliaoTrade.MemberBalanceResponse) call(controller::getMemberBalance)).getTaltatraBalance());
        MemberAccountRed.MemberAccountRedResponse again = (MemberAccountRed.MemberAccountRedResponse)
                call(id -> controller.openMemberAccountRed(id, sent.getRedSid()));
        // A second opening by the same member answers with error code 1 inside a normal response,
        // not through onFailure, and the balance stays 2.
        assertEquals(1, again.getBase().getErrorCode());
        assertEquals("2", again.getBalance());
    }

    @Test
    public void publishedAssistIsListedAnsweredAndClosed() throws Exception {
        logIn("13800000103");
        SeekHelpGrpcController seekHelp = new SeekHelpGrpcController();
        call(id -> seekHelp.requestPublishAssist(id, "找律师", "合同纠纷", "法律", "0"));
        V2Assist.AssistPaginationV2Response hall = (V2Assist.AssistPaginationV2Response) call(id -> seekHelp.requestAssistList(id, 1, 0));
        // The hall is read as page 1, and the new assist is taken to be its first entry.
        int assistId = hall.getAssistInfoList(0).getId();
        assertEquals("找律师", hall.getAssistInfoList(0).getTitle());

        // From here on the session belongs to a different member, who replies and then tries the
        // close.
        logIn("13800000104");
        call(id -> seekHelp.requestReplyAssistV2(id, assistId, "可以帮忙", false, ""));
        Assist.AssistDetailResponse detail = (Assist.AssistDetailResponse) call(id -> seekHelp.requestAssistDetail(id, assistId));
        assertEquals(1, detail.getAssistDetail().getAnswerNum());
        call(id -> seekHelp.requestCloseAssist(id, assistId));
        // The close is made by the replier, not the publisher, and the test expects it to reach
        // onFailure; the failure text serves as the assertion message.
        assertTrue(failure, failure != null);
    }

    @Test
    public void momentIsListedLikedAndDeleted() throws Exception {
        logIn("13800000105");
        String momentId = ((AnonymityMoment.PublishResponse) call(id -> controller.publishMoment(id, "今天很开心", 0))).getMomentObjectId();
        call(id -> controller.likeMoment(id, momentId));
        AnonymityMoment.MomentIndexResponse index = (AnonymityMoment.MomentIndexResponse) call(id -> controller.refreshMoments(id, 0, 20));
        // get() throws if the new moment is missing from the first 20, which fails the test.
        AnonymityMoment.MomentRpcVo listed = index.getMomentRpcVoList().stream()
                .filter(m -> m.getMomentObjectId().equals(momentId)).findFirst().get();
        assertTrue(listed.getLike() && listed.getSelf());
        call(id -> controller.deleteMoment(id, momentId));
        // After deletion the detail request still succeeds, but it reports the deleted state
        // through its moment code.
        AnonymityMoment.DetailResponse detail = (AnonymityMoment.DetailResponse) call(id -> controller.getMomentDetail(id, momentId, 0));
        assertEquals(AnonymityMoment.MomentCode.MOMENTDELETE, detail.getMomentCode());
    }

    @Test
    public void refusalsAndAServerDownReachOnFailure() throws Exception {
        logIn("13800000106");
        // The user has no coins, so sending 5.0 must fail: no result, and the server's refusal
        // message reaches onFailure.
        assertFalse(call(id -> controller.sendAccountRed(id, 0, 1, 5.0, "", "team1")) != null);
        assertEquals("人和币不足", failure);

        // With no UserInfo the call fails before reaching the server, and the message says the
        // user is not logged in.
        TaltatraApplication.getInstance().setUserInfo(null);
        call(controller::getMemberBalance);
        assertTrue(failure, failure.contains("not logged in"));

        String target = System.getProperty(StubServer.GRPC_TARGET_PROPERTY);
        // Port 1 on the loopback address is used to make the call fail at connection time; the
        // original target is restored in finally.
        System.setProperty(StubServer.GRPC_TARGET_PROPERTY, "127.0.0.1:1");
        try {
            call(controller::getMemberBalance);
            assertTrue(failure != null);
        } finally {
            System.setProperty(StubServer.GRPC_TARGET_PROPERTY, target);
        }
    }

    @Test
    public void aHostNotSetToPlaintextIsCalledOverTls() throws Exception {
        logIn("13800000109");
        String target = System.getProperty(StubServer.GRPC_TARGET_PROPERTY);
        // Only the host name changes, so the call reaches the same port, but no longer as
        // 127.0.0.1.
        System.setProperty(StubServer.GRPC_TARGET_PROPERTY, target.replace("127.0.0.1", "localhost"));
        // Clearing the plaintext flag leaves TLS as the transport for this target; finally sets it
        // back to "true" for the other tests.
        System.clearProperty(StubServer.GRPC_PLAINTEXT_PROPERTY);
        try {
            // TLS, which the stand-in's plaintext port doesn't speak: the sid and token are not sent in the clear
            assertEquals(null, call(controller::getMemberBalance));
            assertTrue(failure != null);
        } finally {
            System.setProperty(StubServer.GRPC_TARGET_PROPERTY, target);
            System.setProperty(StubServer.GRPC_PLAINTEXT_PROPERTY, "true");
        }
    }

    @Test
    public void collectionsTagsAndSearchHistoryAreKept() throws Exception {
        logIn("13800000107");
        call(id -> controller.addCollect(id, MyCollection.CollectResquest.CollectionType.TOUTIAO, "http://news/1", "", 0));
        MyCollection.ListCollectionsResponse list = (MyCollection.ListCollectionsResponse) call(id -> controller.listCollections(id, 1, 20));
        assertEquals("http://news/1", list.getCollectionInfo(0).getCollectionToutiaoInfo().getUrl());
        // Cancels by the id and type read back from the list, then lists again expecting no
        // entries.
        call(id -> controller.cancelCollectById(id, list.getCollectionInfo(0).getId(), list.getCollectionInfo(0).getCollectionType(), ""));
        assertEquals(0, ((MyCollection.ListCollectionsResponse) call(id -> controller.listCollections(id, 1, 20))).getCollectionInfoCount());

        // Registered without logging in, so the tag below is created by user 107 with this
        // member's sid.
        Accounts.User friend = Accounts.register("13800000108", "secret1", "friend");
        call(id -> controller.addTagAndMember(id, "同事", Collections.singletonList(friend.sid)));
        FriendTagGroup.GetTagInfoResponse tags = (FriendTagGroup.GetTagInfoResponse) call(id -> controller.getTagInfo(id, 1, 100));
        // The tag lists its members by nickname, the "friend" given at registration.
        assertEquals("friend", tags.getTagInfos(0).getMemberNames());

        // The search is done for its side effect: it records one entry in the search history,
        // which the next line counts.
        call(id -> controller.searchMembersByTag(id, 1, 1));
        assertEquals(1, ((MemberSearch.KeyWordResponse) call(controller::loadSearchKeyWords)).getHistorySearchCount());
        call(controller::clearSearchHistory);
        assertEquals(0, ((MemberSearch.KeyWordResponse) call(controller::loadSearchKeyWords)).getHistorySearchCount());
    }
}
