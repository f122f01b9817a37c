/*
 * Part of the stand-in server (see StubServer): the gRPC services that GrpcController and
 * SeekHelpGrpcController call, with their state in memory. The member of a call is the user whose
 * sid the request's BaseRequest carries (Accounts); a call without a known sid fails with
 * UNAUTHENTICATED. Business refusals answer with an error code in the response's BaseResponse: a
 * negative code for a failed action (the app reports it as a failure), a positive one for an answer
 * the screen shows itself.
 */
package stubserver;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;
import cn.taltatra.heliao.idl.anonymity.AnonymityMomentServiceGrpc;
import cn.taltatra.heliao.idl.assist.Assist;
import cn.taltatra.heliao.idl.assist.AssistLike;
import cn.taltatra.heliao.idl.assist.AssistLikeServiceGrpc;
import cn.taltatra.heliao.idl.assist.AssistServiceGrpc;
import cn.taltatra.heliao.idl.assist.v2.AssistServiceV2Grpc;
import cn.taltatra.heliao.idl.assist.v2.V2Assist;
import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseResponse;
import cn.taltatra.heliao.idl.collection.CollectServiceGrpc;
import cn.taltatra.heliao.idl.collection.MyCollection;
import cn.taltatra.heliao.idl.contact.ImportContact;
import cn.taltatra.heliao.idl.contact.ImportContactServiceGrpc;
import cn.taltatra.heliao.idl.member.MemberAccountRed;
import cn.taltatra.heliao.idl.member.MemberAccountRedServiceGrpc;
import cn.taltatra.heliao.idl.member.MemberRecommend;
import cn.taltatra.heliao.idl.member.MemberRecommendServiceGrpc;
import cn.taltatra.heliao.idl.member.RemarkMember;
import cn.taltatra.heliao.idl.member.RemarkMemberServiceGrpc;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusRequest;
import cn.taltatra.heliao.idl.money.pay.ConfirmPayStatusResponse;
import cn.taltatra.heliao.idl.money.pay.HeliaoPayServiceGrpc;
import cn.taltatra.heliao.idl.money.pay.PayBizType;
import cn.taltatra.heliao.idl.money.pay.PayMethod;
import cn.taltatra.heliao.idl.money.red.AddFriendRed;
import cn.taltatra.heliao.idl.money.red.HeliaoAddFriendRedServiceGrpc;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRedServiceGrpc;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRed;
import cn.taltatra.heliao.idl.money.red.HeliaoSendRedServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.HeliaoTrade;
import cn.taltatra.heliao.idl.money.trade.HeliaoTradeServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.RenhebiServiceGrpc;
import cn.taltatra.heliao.idl.money.trade.TaltatraBi;
import cn.taltatra.heliao.idl.payupgrade.PayUpgradeServiceGrpc;
import cn.taltatra.heliao.idl.payupgrade.Payupgrade;
import cn.taltatra.heliao.idl.register.RegisterStep;
import cn.taltatra.heliao.idl.register.RegisterStepServiceGrpc;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerServiceGrpc;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanList;
import cn.taltatra.heliao.idl.renmaiquan.RenmaiquanListServiceGrpc;
import cn.taltatra.heliao.idl.search.KeyWordServiceGrpc;
import cn.taltatra.heliao.idl.search.MemberSearch;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;
import cn.taltatra.heliao.idl.taggroup.FriendTagGroupServiceGrpc;
import cn.taltatra.heliao.idl.vip.HeliaoVipInfo;
import cn.taltatra.heliao.idl.vip.HeliaoVipInfoServiceGrpc;
import cn.taltatra.heliao.idl.voice.VoicePay;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import com.calrizo.taltatra.http.grpc.GrpcController;

public final class GrpcServices implements StubServer.Area {

    /** One method: the answer to a request from a member. */
    interface Rpc<Q extends Message> {
        Message answer(Q request, Accounts.User member);
    }

    /** A service's methods by name. */
    static final class Methods {
        final Map<String, Rpc<?>> map = new HashMap<>();

        <Q extends Message> Methods on(String name, Rpc<Q> rpc) {
            map.put(name, rpc);
            return this;
        }
    }

    @Override
    public void register(StubServer server) {
        server.service(AnonymityMomentServiceGrpc.bindService(service(AnonymityMomentServiceGrpc.AnonymityMomentService.class, moments())));
        server.service(AssistServiceGrpc.bindService(service(AssistServiceGrpc.AssistService.class, assists())));
        server.service(AssistServiceV2Grpc.bindService(service(AssistServiceV2Grpc.AssistServiceV2.class, assistsV2())));
        server.service(AssistLikeServiceGrpc.bindService(service(AssistLikeServiceGrpc.AssistLikeService.class, new Methods()
                .on("assistReplyLike", GrpcServices::likeReply))));
        server.service(CollectServiceGrpc.bindService(service(CollectServiceGrpc.CollectService.class, collections())));
        server.service(HeliaoSendRedServiceGrpc.bindService(service(HeliaoSendRedServiceGrpc.HeliaoSendRedService.class, sendRed())));
        server.service(HeliaoRobRedServiceGrpc.bindService(service(HeliaoRobRedServiceGrpc.HeliaoRobRedService.class, robRed())));
        server.service(MemberAccountRedServiceGrpc.bindService(service(MemberAccountRedServiceGrpc.MemberAccountRedService.class, accountRed())));
        server.service(HeliaoAddFriendRedServiceGrpc.bindService(service(HeliaoAddFriendRedServiceGrpc.HeliaoAddFriendRedService.class, addFriendRed())));
        server.service(HeliaoPayServiceGrpc.bindService(service(HeliaoPayServiceGrpc.HeliaoPayService.class, new Methods()
                .on("confirmPayStatus", GrpcServices::confirmPayStatus))));
        server.service(HeliaoTradeServiceGrpc.bindService(service(HeliaoTradeServiceGrpc.HeliaoTradeService.class, trade())));
        server.service(RenhebiServiceGrpc.bindService(service(RenhebiServiceGrpc.RenhebiService.class, renhebi())));
        server.service(voicePay());
        server.service(KeyWordServiceGrpc.bindService(service(KeyWordServiceGrpc.KeyWordService.class, search())));
        server.service(FriendTagGroupServiceGrpc.bindService(service(FriendTagGroupServiceGrpc.FriendTagGroupService.class, tags())));
        server.service(RemarkMemberServiceGrpc.bindService(service(RemarkMemberServiceGrpc.RemarkMemberService.class, remarks())));
        server.service(MemberRecommendServiceGrpc.bindService(service(MemberRecommendServiceGrpc.MemberRecommendService.class, new Methods()
                .on("getNextRecommendMemberInfo", (MemberRecommend.NextRecommendMemberRequest r, Accounts.User u) -> {
                    MemberRecommend.NextRecommendMemberResponse.Builder b = MemberRecommend.NextRecommendMemberResponse.newBuilder().setBase(ok());
                    Accounts.User last = Accounts.bySid(r.getMinMemberSid());
                    for (Accounts.User m : others(u)) {
                        if (last == null || m.id > last.id) {
                            return b.setRecommendMemberInfo(MemberRecommend.RecommendMemberInfo.newBuilder().setSid(m.sid).setName(name(m))
                                    .setTitle(text(m.title)).setCompany(text(m.company)).setUserFaceUrl(text(m.userface))).build();
                        }
                    }
                    return b.build();
                }))));
        server.service(ImportContactServiceGrpc.bindService(service(ImportContactServiceGrpc.ImportContactService.class, new Methods()
                .on("importContact", (ImportContact.ImportContactRequest r, Accounts.User u) -> {
                    MoneyEndpoints.phoneBookImported.add(u.id);
                    return ImportContact.ImportContactResponse.newBuilder().setBase(ok()).build();
                }))));
        server.service(RegisterStepServiceGrpc.bindService(service(RegisterStepServiceGrpc.RegisterStepService.class, new Methods()
                .on("recommendContacts", (RegisterStep.RecommendRequest r, Accounts.User u) -> {
                    RegisterStep.RecommendReponse.Builder b = RegisterStep.RecommendReponse.newBuilder().setBase(ok());
                    for (Accounts.User m : page(others(u), 1, r.getPageSize() > 0 ? r.getPageSize() : 5)) {
                        b.addPersonInfo(RegisterStep.PersonInfo.newBuilder().setMemberSid(m.sid).setName(name(m)).setTitle(text(m.title))
                                .setCompany(text(m.company)).setUserFaceUrl(text(m.userface)));
                    }
                    return b.build();
                })
                .on("recommendWeixinAccount", (RegisterStep.WeixinRequest r, Accounts.User u) -> RegisterStep.WeixinResponse.newBuilder()
                        .setBase(ok()).setTitle("关注公众号").setAccount("taltatra").setDesc("及时获取人脉动态")
                        .setQrCodeInfo(RegisterStep.QrCodeInfo.newBuilder().setOriginalUrl(MoneyEndpoints.qrcodeUrl("taltatra"))
                                .setThumbnailUrl(MoneyEndpoints.qrcodeUrl("taltatra"))).build()))));
        server.service(HeliaoVipInfoServiceGrpc.bindService(service(HeliaoVipInfoServiceGrpc.HeliaoVipInfoService.class, new Methods()
                .on("getVipInfo", GrpcServices::vipInfo)
                .on("getVipInfoV2", GrpcServices::vipInfo))));
        server.service(PayUpgradeServiceGrpc.bindService(service(PayUpgradeServiceGrpc.PayUpgradeService.class, new Methods()
                .on("getPayUpgrade", (Payupgrade.PayUpgradeRequest r, Accounts.User u) -> Payupgrade.PayUpgradeResponse.newBuilder()
                        .setBase(ok()).setIsPayUpgrade(u.accountType == 0).build()))));
        server.service(RenmaiquanBannerServiceGrpc.bindService(service(RenmaiquanBannerServiceGrpc.RenmaiquanBannerService.class, new Methods()
                .on("getRenmaiquanBanner", (RenmaiquanBannerOuterClass.RenmaiquanBannerRequest r, Accounts.User u) ->
                        RenmaiquanBannerOuterClass.RenmaiquanBannerResponse.newBuilder().setBase(ok()).build()))));
        server.service(RenmaiquanListServiceGrpc.bindService(service(RenmaiquanListServiceGrpc.RenmaiquanListService.class, new Methods()
                .on("shieldAd", (RenmaiquanList.ShieldRequest r, Accounts.User u) -> {
                    shielded.computeIfAbsent(key(u), k -> new LinkedHashSet<>()).add(r.getObjectId());
                    return RenmaiquanList.ShieldResponse.newBuilder().setBase(ok()).build();
                }))));
    }

    // ---------------------------------------------------------------- plumbing

    /** The service interface answered by the given methods; any other method is UNIMPLEMENTED. */
    @SuppressWarnings("unchecked")
    static <T> T service(Class<T> type, Methods methods) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getName();
                }
            }
            StreamObserver<Object> observer = (StreamObserver<Object>) args[1];
            answer(methods.map.get(method.getName()), (Message) args[0], observer);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static void answer(Rpc<?> rpc, Message request, StreamObserver<Object> observer) {
        if (rpc == null) {
            observer.onError(Status.UNIMPLEMENTED.asRuntimeException());
            return;
        }
        Accounts.User member = member(request);
        if (member == null) {
            observer.onError(Status.UNAUTHENTICATED.withDescription("not logged in").asRuntimeException());
            return;
        }
        Message response;
        try {
            synchronized (GrpcServices.class) {
                response = ((Rpc<Message>) rpc).answer(request, member);
            }
        } catch (RuntimeException e) {
            observer.onError(Status.INTERNAL.withDescription(e.toString()).asRuntimeException());
            return;
        }
        observer.onNext(response);
        observer.onCompleted();
    }

    private static Accounts.User member(Message request) {
        Descriptors.FieldDescriptor field = request.getDescriptorForType().findFieldByName("base");
        Object base = field == null ? null : request.getField(field);
        return base instanceof BaseRequest ? Accounts.bySid(((BaseRequest) base).getSid()) : null;
    }

    /** A member's key in this server's state: the id, which outlives sessions. */
    static String key(Accounts.User user) {
        return String.valueOf(user.id);
    }

    private static Accounts.User byKey(String key) {
        for (Accounts.User user : Accounts.all()) {
            if (key(user).equals(key)) {
                return user;
            }
        }
        return null;
    }

    static BaseResponse ok() {
        return BaseResponse.getDefaultInstance();
    }

    static BaseResponse error(int code, String info) {
        return BaseResponse.newBuilder().setErrorCode(code).setErrorInfo(info).build();
    }

    private static long lastTime;

    /** Milliseconds, strictly increasing, so that everything made has its own time. */
    static synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static int nextId = 1;

    static synchronized int nextId() {
        return nextId++;
    }

    private static String name(Accounts.User user) {
        return user.name != null ? user.name : user.mobile;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---------------------------------------------------------------- anonymous moments

    static final class Moment {
        String id;
        Accounts.User author;
        String content;
        long createDate;
        int views;
        boolean deleted;
        final Set<String> likes = new HashSet<>();
        final List<AnonymityMoment.MomentCommentRpcVo> comments = new ArrayList<>();
    }

    static final List<Moment> moments = new ArrayList<>();
    static final Map<String, List<AnonymityMoment.MyMessageRpcVo.Builder>> momentNotices = new HashMap<>();

    private static Moment moment(String id) {
        for (Moment m : moments) {
            if (m.id.equals(id) && !m.deleted) {
                return m;
            }
        }
        return null;
    }

    /** An author's anonymous face within one moment: the same member keeps it there. */
    private static int colorIndex(Accounts.User user) {
        return (int) (user.id % 8);
    }

    private static AnonymityMoment.MomentRpcVo vo(Moment m, Accounts.User viewer) {
        return AnonymityMoment.MomentRpcVo.newBuilder().setMomentObjectId(m.id).setContent(m.content)
                .setAuthorName("匿名" + colorIndex(m.author)).setAuthorShortName("匿").setColorIndex(colorIndex(m.author))
                .setCreateDate(m.createDate).setViews(m.views).setCommentNum(m.comments.size()).setLikeNum(m.likes.size())
                .setLike(m.likes.contains(key(viewer))).setSelf(m.author == viewer).build();
    }

    private static List<Moment> live(Predicate<Moment> filter) {
        return moments.stream().filter(m -> !m.deleted && filter.test(m))
                .sorted(Comparator.comparingLong((Moment m) -> m.createDate).reversed()).collect(Collectors.toList());
    }

    /** The texts of the live anonymous moments, newest first (for tests). */
    public static List<String> momentTexts() {
        return live(m -> true).stream().map(m -> m.content).collect(Collectors.toList());
    }

    private static AnonymityMoment.MomentCommentRpcVo comment(Moment m, Accounts.User author, Accounts.User replyTo, String content) {
        AnonymityMoment.MomentCommentRpcVo.Builder c = AnonymityMoment.MomentCommentRpcVo.newBuilder()
                .setMomentObjectId(m.id).setCommentObjectId("c" + nextId()).setContent(content)
                .setAuthorId(key(author)).setAuthorName("匿名" + colorIndex(author)).setAuthorShortName("匿")
                .setColorIndex(colorIndex(author)).setType(AnonymityMoment.MomentCommentRpcVo.Type.COMMENT);
        if (replyTo != null) {
            c.setType(AnonymityMoment.MomentCommentRpcVo.Type.REPLY).setReplyAuthorId(key(replyTo))
                    .setReplyAuthorName("匿名" + colorIndex(replyTo)).setReplyAuthorShortName("匿").setReplyColorIndex(colorIndex(replyTo));
        }
        AnonymityMoment.MomentCommentRpcVo vo = c.build();
        m.comments.add(vo);
        Accounts.User told = replyTo != null ? replyTo : m.author;
        if (told != author) {
            momentNotices.computeIfAbsent(key(told), k -> new ArrayList<>()).add(AnonymityMoment.MyMessageRpcVo.newBuilder()
                    .setMomentObjectId(m.id).setContent(m.content).setCommentContent(content)
                    .setAuthorName(vo.getAuthorName()).setAuthorShortName("匿").setColorIndex(vo.getColorIndex()).setCreateDate(now()));
        }
        return vo.toBuilder().setSelf(true).build();
    }

    private static Methods moments() {
        return new Methods()
                .on("publishAnonymityMoment", (AnonymityMoment.PublishRequest r, Accounts.User u) -> {
                    Moment m = new Moment();
                    m.id = "m" + nextId();
                    m.author = u;
                    m.content = r.getContent();
                    m.createDate = now();
                    moments.add(m);
                    return AnonymityMoment.PublishResponse.newBuilder().setBase(ok()).setMomentObjectId(m.id).build();
                })
                .on("momentsNew", (AnonymityMoment.MomentNewRequest r, Accounts.User u) ->
                        index(u, live(m -> m.createDate > r.getTopTime()), r.getSpan(), r.getTopTime()))
                .on("momentsMore", (AnonymityMoment.MomentMoreRequest r, Accounts.User u) ->
                        index(u, live(m -> r.getBottomTime() == 0 || m.createDate < r.getBottomTime()), r.getSpan(), r.getBottomTime()))
                .on("myMoments", (AnonymityMoment.MyMomentRequest r, Accounts.User u) -> {
                    List<Moment> mine = live(m -> m.author == u && (r.getEndTime() == 0 || m.createDate < r.getEndTime()));
                    int span = r.getSpan() > 0 ? r.getSpan() : 20;
                    AnonymityMoment.MyMomentResponse.Builder b = AnonymityMoment.MyMomentResponse.newBuilder().setBase(ok())
                            .setEnd(mine.size() <= span).setEndTime(r.getEndTime());
                    for (Moment m : mine.subList(0, Math.min(span, mine.size()))) {
                        b.addMomentRpcVo(vo(m, u)).setEndTime(m.createDate);
                    }
                    return b.build();
                })
                .on("momentDetail", (AnonymityMoment.DetailRequest r, Accounts.User u) -> {
                    Moment m = moment(r.getMomentObjectId());
                    if (m == null) {
                        return AnonymityMoment.DetailResponse.newBuilder().setBase(ok()).setMomentCode(AnonymityMoment.MomentCode.MOMENTDELETE).build();
                    }
                    m.views++;
                    AnonymityMoment.MomentDetailRpcVo.Builder d = AnonymityMoment.MomentDetailRpcVo.newBuilder().setMomentRpcVo(vo(m, u));
                    for (AnonymityMoment.MomentCommentRpcVo c : m.comments) {
                        d.addMomentCommentRpcVo(c.toBuilder().setSelf(c.getAuthorId().equals(key(u))));
                    }
                    return AnonymityMoment.DetailResponse.newBuilder().setBase(ok()).setMomentCode(AnonymityMoment.MomentCode.NORMAL)
                            .setMomentDetailRpcVo(d).build();
                })
                .on("momentCommentAnonymity", (AnonymityMoment.CommentRequest r, Accounts.User u) -> {
                    Moment m = moment(r.getMomentObjectId());
                    AnonymityMoment.CommentResponse.Builder b = AnonymityMoment.CommentResponse.newBuilder().setBase(ok());
                    return m == null ? b.setMomentCode(AnonymityMoment.MomentCode.MOMENTDELETE).build()
                            : b.setMomentCommentRpcVo(comment(m, u, null, r.getContent())).build();
                })
                .on("momentReplyAnonymity", (AnonymityMoment.ReplyRequest r, Accounts.User u) -> {
                    Moment m = moment(r.getMomentObjectId());
                    AnonymityMoment.ReplyResponse.Builder b = AnonymityMoment.ReplyResponse.newBuilder().setBase(ok());
                    return m == null ? b.setMomentCode(AnonymityMoment.MomentCode.MOMENTDELETE).build()
                            : b.setMomentCommentRpcVo(comment(m, u, byKey(r.getReplyAuthorId()), r.getContent())).build();
                })
                .on("likeMomentReplyAnonymity", (AnonymityMoment.LikeRequest r, Accounts.User u) -> {
                    Moment m = moment(r.getMomentObjectId());
                    if (m != null) {
                        m.likes.add(key(u));
                    }
                    return AnonymityMoment.LikeResponse.newBuilder().setBase(ok())
                            .setMomentCode(m == null ? AnonymityMoment.MomentCode.MOMENTDELETE : AnonymityMoment.MomentCode.NORMAL).build();
                })
                .on("deleteMoment", (AnonymityMoment.DeleteMomentRequest r, Accounts.User u) -> {
                    Moment m = moment(r.getMomentObjectId());
                    if (m != null && m.author != u) {
                        return AnonymityMoment.DeleteMomentResponse.newBuilder().setBase(error(-1, "只能删除自己的匿名")).build();
                    }
                    if (m != null) {
                        m.deleted = true;
                    }
                    return AnonymityMoment.DeleteMomentResponse.newBuilder().setBase(ok()).build();
                })
                .on("deleteReply", (AnonymityMoment.DeleteReplyRequest r, Accounts.User u) -> {
                    Moment m = moment(r.getMomentObjectId());
                    AnonymityMoment.DeleteReplyResponse.Builder b = AnonymityMoment.DeleteReplyResponse.newBuilder().setBase(ok());
                    if (m == null) {
                        return b.setMomentCode(AnonymityMoment.MomentCode.MOMENTDELETE).build();
                    }
                    boolean removed = m.comments.removeIf(c -> c.getCommentObjectId().equals(r.getCommentObjectId())
                            && (c.getAuthorId().equals(key(u)) || m.author == u));
                    return b.setMomentCode(removed ? AnonymityMoment.MomentCode.NORMAL : AnonymityMoment.MomentCode.COMMENTELETE).build();
                })
                .on("memberNotify", (AnonymityMoment.NotifyRequest r, Accounts.User u) -> {
                    AnonymityMoment.NotifyResponse.Builder b = AnonymityMoment.NotifyResponse.newBuilder().setBase(ok());
                    for (AnonymityMoment.MyMessageRpcVo.Builder n : momentNotices.getOrDefault(key(u), Collections.emptyList())) {
                        b.addMyMessageRpcVo(n.setMomentExist(moment(n.getMomentObjectId()) != null).build());
                    }
                    return b.build();
                });
    }

    /** An empty page carries the request's time, or the server's time for a first load (time 0): the app's next refresh then asks only for newer moments. */
    private static AnonymityMoment.MomentIndexResponse index(Accounts.User u, List<Moment> found, int span, long from) {
        int n = span > 0 ? Math.min(span, found.size()) : found.size();
        long at = from > 0 ? from : now();
        AnonymityMoment.MomentIndexResponse.Builder b = AnonymityMoment.MomentIndexResponse.newBuilder().setBase(ok())
                .setEnd(found.size() <= n).setStartTime(at).setEndTime(at);
        List<Moment> page = found.subList(0, n);
        for (Moment m : page) {
            b.addMomentRpcVo(vo(m, u));
        }
        if (!page.isEmpty()) {
            b.setStartTime(Math.max(from, page.get(0).createDate)).setEndTime(page.get(page.size() - 1).createDate);
        }
        for (Moment m : moments) {
            if (m.deleted) {
                b.addDeleteMomentObjectId(m.id);
            } else if (!page.contains(m)) {
                b.addUpdateMomentMessage(AnonymityMoment.UpdateMomentMessage.newBuilder().setMomentObjectId(m.id)
                        .setCommentNum(m.comments.size()).setLikeNum(m.likes.size()).setLike(m.likes.contains(key(u))));
            }
        }
        return b.build();
    }

    // ---------------------------------------------------------------- seek help (assists)

    static final int OPEN = 1;
    static final int SOLVED = 3;
    static final int CLOSED = 4;

    static final class Help {
        Assist.AssistInfo.Builder info;
        /** The version before a modification that waits for review. */
        Assist.AssistInfo.Builder before;
        Accounts.User owner;
        long updated;
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        Assist.ReplyInfo.Builder info;
        Accounts.User author;
        final Set<String> likes = new HashSet<>();
    }

    static final List<Help> helps = new ArrayList<>();
    static final Map<String, List<Assist.AssistNoticeInfo>> helpNotices = new HashMap<>();

    private static Help help(int id) {
        for (Help h : helps) {
            if (h.info.getId() == id) {
                return h;
            }
        }
        return null;
    }

    /** The assist as this member may see it: private answers only to the asker and their author. */
    private static Assist.AssistInfo info(Help h, Accounts.User viewer) {
        Assist.AssistInfo.Builder b = h.info.clone().clearReplyInfo()
                .setAnswerNum((int) h.replies.stream().filter(r -> !r.info.getPrivately()).count())
                .setPrivateAnswerNum((int) h.replies.stream().filter(r -> r.info.getPrivately()).count())
                .setLastUpdatedDateStr(date(h.updated));
        for (Reply r : h.replies) {
            if (!r.info.getPrivately() || viewer == h.owner || viewer == r.author) {
                b.addReplyInfo(r.info.clone().setLike(r.likes.contains(key(viewer))).setLikeNum(r.likes.size())
                        .setSelf(viewer == r.author));
            }
        }
        return b.build();
    }

    private static List<Help> helpList(Predicate<Help> filter) {
        return helps.stream().filter(filter).sorted(Comparator.comparingLong((Help h) -> h.updated).reversed())
                .collect(Collectors.toList());
    }

    private static Assist.AssistPaginationResponse helpPage(Accounts.User u, List<Help> all, Assist.AssistPaginationRequest r) {
        Assist.AssistPaginationResponse.Builder b = Assist.AssistPaginationResponse.newBuilder().setBase(ok());
        int size = r.getPageSize() > 0 ? r.getPageSize() : 20;
        for (Help h : page(all, r.getPageNo(), size)) {
            b.addAssistInfoList(info(h, u));
        }
        return b.setPageInfo(pageInfo(r.getPageNo(), size, all.size())).build();
    }

    private static Assist.PageInfo pageInfo(int pageNo, int size, int total) {
        return Assist.PageInfo.newBuilder().setPageNo(Math.max(pageNo, 1)).setTotalSize(total)
                .setTotalPage((total + size - 1) / size).build();
    }

    /** An action of the asker on their own assist. */
    interface HelpAction {
        void apply(Help help);
    }

    private static Rpc<Assist.AssistIdRequest> ownHelp(HelpAction action) {
        return (r, u) -> {
            Help h = help(r.getId());
            if (h == null || h.owner != u) {
                return Assist.AssistBaseResponse.newBuilder().setBase(error(-1, "求助不存在")).build();
            }
            action.apply(h);
            return Assist.AssistBaseResponse.newBuilder().setBase(ok()).build();
        };
    }

    private static Message reply(Accounts.User u, int id, String content, boolean privately, int beReplyReplyId) {
        Help h = help(id);
        if (h == null || h.info.getStatus() == CLOSED) {
            return Assist.AssistBaseResponse.newBuilder().setBase(error(-1, "求助已关闭")).build();
        }
        Reply reply = new Reply();
        reply.author = u;
        reply.info = Assist.ReplyInfo.newBuilder().setId(nextId()).setContent(content).setPrivately(privately)
                .setReplyMemberSid(u.sid).setReplyMemberName(name(u)).setCreatedDate(date(now()));
        for (Reply to : h.replies) {
            if (to.info.getId() == beReplyReplyId) {
                reply.info.setBeReplyReplyId(beReplyReplyId).setBeReplyMemberId((int) to.author.id)
                        .setBeReplyMemberName(name(to.author));
            }
        }
        h.replies.add(reply);
        // A reply notice (status 0) opens the assist; status 1 is a notice the app only toasts.
        if (h.owner != u) {
            helpNotices.computeIfAbsent(key(h.owner), k -> new ArrayList<>()).add(Assist.AssistNoticeInfo.newBuilder()
                    .setAssistId(id).setTitle(h.info.getTitle()).setContent(content).setStatus(0)
                    .setCreatedDate(now() / 1000).setReplyMemberSid(u.sid).setReplyMemberName(name(u)).build());
        }
        return Assist.AssistBaseResponse.newBuilder().setBase(ok()).build();
    }

    private static Methods assists() {
        return new Methods()
                .on("publishAble", (Assist.AssistBaseRequest r, Accounts.User u) -> Assist.PublishAbleResponse.newBuilder()
                        .setBase(ok()).setNeedInfo(u.name == null || u.name.isEmpty()).build())
                .on("publishAssist", (Assist.PublishAssistRequest r, Accounts.User u) -> {
                    if (r.getTitle().trim().isEmpty()) {
                        return Assist.AssistBaseResponse.newBuilder().setBase(error(-1, "请输入标题")).build();
                    }
                    Help h = new Help();
                    h.owner = u;
                    h.updated = now();
                    h.info = Assist.AssistInfo.newBuilder().setId(nextId()).setTitle(r.getTitle()).setContent(r.getContent())
                            .addAllTags(tags(r.getTag())).setValidDate(r.getValidDateStr()).setStatus(OPEN)
                            .setMemberSid(u.sid).setMemberName(name(u)).setCompanyName(u.company == null ? "" : u.company);
                    h.info.setH5Url(System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "assist/" + h.info.getId() + ".html");
                    helps.add(h);
                    return Assist.AssistBaseResponse.newBuilder().setBase(ok()).build();
                })
                .on("modifyAssist", (Assist.ModifyAssistRequest r, Accounts.User u) -> {
                    Help h = help(r.getId());
                    if (h == null || h.owner != u) {
                        return Assist.AssistBaseResponse.newBuilder().setBase(error(-1, "求助不存在")).build();
                    }
                    // a modification waits for review (listVerifyingAssistPagination) until given up
                    h.before = h.before != null ? h.before : h.info.clone();
                    h.info.setTitle(r.getTitle()).setContent(r.getContent()).clearTags().addAllTags(tags(r.getTag()))
                            .setValidDate(r.getValidDateStr()).setModified(true).setModifying(true);
                    h.updated = now();
                    return Assist.AssistBaseResponse.newBuilder().setBase(ok()).build();
                })
                .on("getAssistDetail", (Assist.AssistIdRequest r, Accounts.User u) -> {
                    Help h = help(r.getId());
                    if (h == null) {
                        return Assist.AssistDetailResponse.newBuilder().setBase(error(1, "该求助已删除")).build();
                    }
                    h.info.setVisitLogNumber(h.info.getVisitLogNumber() + 1);
                    return Assist.AssistDetailResponse.newBuilder().setBase(ok()).setAssistDetail(info(h, u))
                            .setSharePicUrl(System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "assist/" + r.getId() + ".png").build();
                })
                .on("listAssistPagination", (Assist.AssistPaginationRequest r, Accounts.User u) ->
                        helpPage(u, helpList(h -> h.info.getStatus() != CLOSED), r))
                .on("listMyAssistPagination", (Assist.AssistPaginationRequest r, Accounts.User u) ->
                        helpPage(u, helpList(h -> h.owner == u), r))
                .on("listMyReplyAssistPagination", (Assist.AssistPaginationRequest r, Accounts.User u) ->
                        helpPage(u, helpList(h -> h.replies.stream().anyMatch(x -> x.author == u)), r))
                .on("listVerifyingAssistPagination", (Assist.AssistPaginationRequest r, Accounts.User u) ->
                        helpPage(u, helpList(h -> h.owner == u && h.info.getModifying()), r))
                .on("listAssistNotice", (Assist.AssistPaginationRequest r, Accounts.User u) -> {
                    List<Assist.AssistNoticeInfo> all = new ArrayList<>(helpNotices.getOrDefault(key(u), Collections.emptyList()));
                    Collections.reverse(all);
                    int size = r.getPageSize() > 0 ? r.getPageSize() : 20;
                    return Assist.AssistNoticeResponse.newBuilder().setBase(ok()).addAllAssistInfoList(page(all, r.getPageNo(), size))
                            .setPageInfo(pageInfo(r.getPageNo(), size, all.size())).build();
                })
                .on("getAssistRemind", (Assist.AssistBaseRequest r, Accounts.User u) -> Assist.RemindNumberResponse.newBuilder()
                        .setBase(ok()).setNumber(helpNotices.getOrDefault(key(u), Collections.emptyList()).size()).build())
                .on("getLatestAssistCreatedDate", (Assist.AssistBaseRequest r, Accounts.User u) -> Assist.LatestCreatedDateResponse
                        .newBuilder().setBase(ok()).setLatestCreatedDate(helps.isEmpty() ? "" : date(helpList(h -> true).get(0).updated)).build())
                .on("replyAssist", (Assist.ReplyAssistRequest r, Accounts.User u) ->
                        reply(u, r.getId(), r.getContent(), r.getIsPrivate(), r.getBeReplyReplyId()))
                .on("deleteReply", (Assist.ReplyIdRequest r, Accounts.User u) -> {
                    for (Help h : helps) {
                        if (h.replies.removeIf(x -> x.info.getId() == r.getId() && (x.author == u || h.owner == u))) {
                            return Assist.AssistBaseResponse.newBuilder().setBase(ok()).build();
                        }
                    }
                    return Assist.AssistBaseResponse.newBuilder().setBase(error(-1, "回复不存在")).build();
                })
                .on("refreshAssist", ownHelp(h -> h.updated = now()))
                .on("closeAssist", ownHelp(h -> h.info.setStatus(h.info.getStatus() == OPEN ? SOLVED : CLOSED)))
                .on("reOpenAssist", ownHelp(h -> {
                    h.info.setStatus(OPEN);
                    h.updated = now();
                }))
                .on("giveUpAssist", ownHelp(h -> {
                    if (h.before != null) { // the modification is dropped; the former version stays
                        h.info = h.before;
                        h.before = null;
                    } else {
                        h.info.setStatus(CLOSED).setModifying(false);
                    }
                }))
                .on("deleteAssist", ownHelp(h -> {
                    helps.remove(h);
                    // those who answered are told with a notice that opens nothing (status 1)
                    h.replies.stream().map(x -> x.author).filter(a -> a != h.owner).distinct().forEach(a ->
                            helpNotices.computeIfAbsent(key(a), k -> new ArrayList<>()).add(Assist.AssistNoticeInfo.newBuilder()
                                    .setAssistId(h.info.getId()).setTitle(h.info.getTitle()).setStatus(1)
                                    .setContent("求助「" + h.info.getTitle() + "」已被删除").setCreatedDate(now() / 1000)
                                    .setReplyMemberSid(h.owner.sid).setReplyMemberName(name(h.owner)).build()));
                }))
                .on("shareAssist", (Assist.AssistShareRequest r, Accounts.User u) -> Assist.AssistBaseResponse.newBuilder()
                        .setBase(help(r.getId()) == null ? error(-1, "求助不存在") : ok()).build());
    }

    private static List<String> tags(String tag) {
        List<String> tags = new ArrayList<>();
        for (String t : tag.split("[,，]")) {
            if (!t.trim().isEmpty()) {
                tags.add(t.trim());
            }
        }
        return tags;
    }

    private static Methods assistsV2() {
        return new Methods()
                .on("listAssistPagination", (V2Assist.AssistPaginationOrderV2Request r, Accounts.User u) -> {
                    List<Help> all = helpList(h -> h.info.getStatus() != CLOSED);
                    if (r.getOrderType() == 1) {
                        all.sort(Comparator.comparingInt((Help h) -> h.replies.size()).reversed());
                    }
                    int size = r.getPageSize() > 0 ? r.getPageSize() : 20;
                    V2Assist.AssistPaginationV2Response.Builder b = V2Assist.AssistPaginationV2Response.newBuilder().setBase(ok())
                            .setPageInfo(pageInfo(r.getPageNo(), size, all.size()));
                    for (Help h : page(all, r.getPageNo(), size)) {
                        Assist.AssistInfo i = info(h, u);
                        b.addAssistInfoList(V2Assist.AssistInfoV2.newBuilder().setId(i.getId()).setTitle(i.getTitle())
                                .setContent(i.getContent()).addAllTags(i.getTagsList()).setStatus(i.getStatus())
                                .setModified(i.getModified()).setLastUpdatedDateStr(i.getLastUpdatedDateStr())
                                .setMemberSid(i.getMemberSid()).setMemberName(i.getMemberName()).setMemberTitle(h.owner.title == null ? "" : h.owner.title)
                                .setCompanyName(i.getCompanyName()).setCommentNum(i.getAnswerNum() + i.getPrivateAnswerNum()));
                    }
                    return b.build();
                })
                .on("replyAssist", (V2Assist.ReplyAssistV2Request r, Accounts.User u) ->
                        reply(u, r.getId(), r.getContent(), r.getIsPrivate(), r.getBeReplyReplyId()))
                .on("shareAssist", (V2Assist.AssistShareV2Request r, Accounts.User u) -> Assist.AssistBaseResponse.newBuilder()
                        .setBase(help(r.getId()) == null ? error(-1, "求助不存在") : ok()).build());
    }

    private static Message likeReply(AssistLike.AssistReplyLikeRequest r, Accounts.User u) {
        for (Help h : helps) {
            for (Reply x : h.replies) {
                if (x.info.getId() == r.getAssistReplyId()) {
                    boolean first = x.likes.add(key(u));
                    return AssistLike.AssistReplyLikeResponse.newBuilder().setBase(first ? ok() : error(-1, "已点赞")).build();
                }
            }
        }
        return AssistLike.AssistReplyLikeResponse.newBuilder().setBase(error(-1, "回复不存在")).build();
    }

    // ---------------------------------------------------------------- collections

    static final Map<String, List<MyCollection.CollectionInfo>> collections = new HashMap<>();

    private static Methods collections() {
        Rpc<MyCollection.ListCollectionsResquest> list = (r, u) -> MyCollection.ListCollectionsResponse.newBuilder().setBase(ok())
                .addAllCollectionInfo(page(collections.getOrDefault(key(u), Collections.emptyList()), r.getPage(),
                        r.getPageSize() > 0 ? r.getPageSize() : 20)).build();
        return new Methods()
                .on("collect", (MyCollection.CollectResquest r, Accounts.User u) -> {
                    List<MyCollection.CollectionInfo> mine = collections.computeIfAbsent(key(u), k -> new ArrayList<>());
                    String key = !r.getCustomId().isEmpty() ? r.getCustomId() : r.getUrl();
                    for (MyCollection.CollectionInfo c : mine) {
                        if (c.getCollectionType() == r.getCollectionType() && key.equals(customId(c))) {
                            return MyCollection.CollectResponse.newBuilder().setBase(error(1, "已收藏")).build();
                        }
                    }
                    MyCollection.CollectionInfo.Builder c = MyCollection.CollectionInfo.newBuilder().setId(nextId())
                            .setCollectionType(r.getCollectionType()).setCreatedDate(now() / 1000); // seconds, as the rows read it
                    if (r.getCollectionType() == MyCollection.CollectResquest.CollectionType.TOUTIAO) {
                        c.setCollectionToutiaoInfo(MyCollection.CollectionToutiaoInfo.newBuilder().setId(r.getObjectId())
                                .setTitle(r.getUrl()).setUrl(r.getUrl()));
                    } else if (r.getCollectionType() == MyCollection.CollectResquest.CollectionType.RENMAI) {
                        Accounts.User member = Accounts.bySid(key);
                        c.setCollectionMemberInfo(MyCollection.CollectionMemberInfo.newBuilder().setSid(key)
                                .setName(member == null ? key : name(member)));
                    } else {
                        c.setMessageBoardInfo(MyCollection.MessageBoardInfo.newBuilder().setObjectId(key));
                    }
                    mine.add(0, c.build());
                    return MyCollection.CollectResponse.newBuilder().setBase(ok()).build();
                })
                .on("listCollections", list)
                .on("listCollectionsV1", list)
                .on("deleteCollection", (MyCollection.DeleteCollectionResquest r, Accounts.User u) -> {
                    boolean removed = collections.getOrDefault(key(u), new ArrayList<>()).removeIf(c -> r.getId() != 0 ? c.getId() == r.getId()
                            : c.getCollectionType() == r.getCollectionType() && r.getCustomId().equals(customId(c)));
                    return MyCollection.DeleteCollectionResponse.newBuilder().setBase(removed ? ok() : error(-1, "收藏不存在")).build();
                });
    }

    private static String customId(MyCollection.CollectionInfo c) {
        switch (c.getCollectionType()) {
            case TOUTIAO:
                return c.getCollectionToutiaoInfo().getUrl();
            case RENMAI:
                return c.getCollectionMemberInfo().getSid();
            default:
                return c.getMessageBoardInfo().getObjectId();
        }
    }

    // ---------------------------------------------------------------- money

    static final Map<String, BigDecimal> balances = new HashMap<>();
    static final Map<String, List<HeliaoTrade.TradeRecord>> trades = new HashMap<>();

    /** An order the member pays outside these services (balance or a payment SDK). */
    static final class Order {
        String sid;
        Accounts.User payer;
        PayBizType type;
        BigDecimal amount;
        boolean paid;
        Red red;
        /** The membership level this order buys, 0 for none. */
        int vipType;
    }

    static final class Red {
        String sid;
        Accounts.User sender;
        String note;
        /** The chat it is sent in (a member's IM id, or a team) and whether that is a team (1). */
        String conversationId;
        int conversationType;
        boolean account;
        final List<BigDecimal> shares = new ArrayList<>();
        final Map<String, BigDecimal> opened = new LinkedHashMap<>();
        boolean sent;
    }

    static final Map<String, Order> orders = new HashMap<>();
    /** Members' pay passwords (6 digits), set through resetPayPassword. */
    static final Map<String, String> payPasswords = new HashMap<>();
    static final Map<String, Red> reds = new HashMap<>();

    static final BigDecimal MIN_RED = new BigDecimal("0.01");
    static final BigDecimal MAX_RED = new BigDecimal("200.00");

    /** The member's pay password as the server keeps it (null when none is set). */
    public static synchronized String payPassword(Accounts.User user) {
        return payPasswords.get(key(user));
    }

    public static synchronized BigDecimal balance(Accounts.User user) {
        return balances.getOrDefault(key(user), BigDecimal.ZERO.setScale(2));
    }

    /** Moves the member's balance by amount (negative: a payment) and keeps the record. */
    public static synchronized void move(Accounts.User user, BigDecimal amount, String title) {
        balances.put(key(user), balance(user).add(amount).setScale(2, RoundingMode.HALF_UP));
        // As the records list reads it: type 0 money in, any other type money out; the amount unsigned.
        trades.computeIfAbsent(key(user), k -> new ArrayList<>()).add(0, HeliaoTrade.TradeRecord.newBuilder().setTitle(title)
                .setSubTitle(date(now())).setAmount(amount.abs().setScale(2, RoundingMode.HALF_UP).toPlainString())
                .setTime(date(now())).setType(amount.signum() > 0 ? 0 : 1).build());
    }

    /**
     * Pays an order from the member's balance (what the balance payment endpoint does); false when
     * the order is unknown or already paid or the balance is short.
     */
    public static synchronized boolean payFromBalance(String orderSid) {
        Order order = orders.get(orderSid);
        if (order == null || order.paid || balance(order.payer).compareTo(order.amount) < 0) {
            return false;
        }
        move(order.payer, order.amount.negate(), title(order.type));
        order.paid = true;
        if (order.red != null) {
            order.red.sent = true;
            deliverRed(order.red);
        }
        if (order.vipType > 0) {
            order.payer.accountType = order.vipType;
        }
        return true;
    }

    /** A paid red packet goes into its chat as the sender's red-packet card, as the IM server sends it. */
    private static void deliverRed(Red red) {
        if (red.conversationId == null || red.conversationId.isEmpty()) {
            return;
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("type", red.account ? "member_account_red" : "red");
        card.put("red_sid", red.sid);
        card.put("red_name", red.note);
        card.put("description", "和聊红包");
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("SELF", card);
        com.netease.nimlib.LocalNim.get().sendCustomFrom(String.valueOf(red.sender.imId), red.conversationId,
                red.conversationType == 1 ? com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team
                        : com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P,
                "[红包]", new com.google.gson.Gson().toJson(envelope));
    }

    /** An order for membership level vipType (1 to 3) at its price. */
    static synchronized Order vipOrder(Accounts.User u, int vipType) {
        Order order = order(u, PayBizType.BIZ_PAYVIP, new BigDecimal(VIP_PRICES[vipType]));
        order.vipType = vipType;
        return order;
    }

    private static String title(PayBizType type) {
        switch (type) {
            case BIZ_RED:
                return "发红包";
            case BIZ_RENHEBI:
                return "充值人和币";
            case BIZ_VOICE:
                return "语音订单";
            case BIZ_PAYVIP:
                return "会员升级";
            default:
                return "支付";
        }
    }

    private static Order order(Accounts.User u, PayBizType type, BigDecimal amount) {
        Order order = new Order();
        order.sid = "o" + nextId();
        order.payer = u;
        order.type = type;
        order.amount = amount.setScale(2, RoundingMode.HALF_UP);
        orders.put(order.sid, order);
        return order;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A red packet of num shares; assignMode 2 (拼手气) splits at random, else evenly (1, 普通). An error text, or null. */
    private static String makeRed(Red red, int assignMode, int num, BigDecimal total) {
        if (num <= 0 || total.compareTo(MIN_RED.multiply(BigDecimal.valueOf(num))) < 0) {
            return "红包金额不能少于" + MIN_RED + "元/个";
        }
        if (total.compareTo(MAX_RED.multiply(BigDecimal.valueOf(num))) > 0) {
            return "单个红包金额不能超过" + MAX_RED + "元";
        }
        long cents = total.movePointRight(2).longValue();
        java.util.Random random = new java.util.Random();
        for (int i = num; i > 0; i--) {
            long share = i == 1 ? cents : assignMode == 2 ? 1 + (long) (random.nextDouble() * (cents / i * 2 - 1)) : cents / i;
            share = Math.max(1, Math.min(share, cents - (i - 1)));
            red.shares.add(BigDecimal.valueOf(share, 2));
            cents -= share;
        }
        reds.put(red.sid, red);
        return null;
    }

    private static Methods sendRed() {
        Rpc<HeliaoSendRed.RedConfigRequest> config = (r, u) -> redConfig();
        return new Methods()
                .on("redConfig", config)
                .on("redConfigV2", (HeliaoSendRed.RedConfigV2Request r, Accounts.User u) -> redConfig())
                .on("payRed", (HeliaoSendRed.PayRedRequest r, Accounts.User u) -> {
                    // The balance payment: the pay password first, then the order from the balance.
                    Order order = orders.get(r.getRedSid());
                    String error = !payPasswords.containsKey(key(u)) ? "请先设置支付密码"
                            : !r.getPayPassword().equals(payPasswords.get(key(u))) ? "支付密码错误"
                            : order == null || order.payer != u ? "订单不存在"
                            : !payFromBalance(order.sid) ? "余额不足" : null;
                    return HeliaoSendRed.PayRedResponse.newBuilder().setBase(error == null ? ok() : error(-1, error)).build();
                })
                .on("sendRedV3", (HeliaoSendRed.SendRedV3Request r, Accounts.User u) -> {
                    Red red = new Red();
                    red.sid = "r" + nextId();
                    red.sender = u;
                    red.note = r.getNote();
                    red.conversationId = r.getConversationId();
                    red.conversationType = r.getConversationType();
                    BigDecimal total = amount(r.getAmount());
                    String error = makeRed(red, r.getAssignMode(), r.getNum(), total);
                    if (error != null) {
                        return HeliaoSendRed.SendRedV2Response.newBuilder().setBase(error(-1, error)).build();
                    }
                    Order order = order(u, PayBizType.BIZ_RED, total);
                    order.red = red;
                    orders.remove(order.sid);
                    order.sid = red.sid;
                    orders.put(order.sid, order);
                    return HeliaoSendRed.SendRedV2Response.newBuilder().setBase(ok()).setRedSid(red.sid).setBizType(PayBizType.BIZ_RED)
                            .setPayAmount(order.amount.toPlainString()).setBalance(balance(u).toPlainString())
                            .setHasPayPassword(payPasswords.containsKey(key(u)))
                            .addPayMethod(PayMethod.BALANCE).addPayMethod(PayMethod.WEIXIN).addPayMethod(PayMethod.ALIPAY)
                            .setDefaultPayMethod(PayMethod.BALANCE).build();
                });
    }

    private static HeliaoSendRed.RedConfigResponse redConfig() {
        return HeliaoSendRed.RedConfigResponse.newBuilder().setBase(ok()).setDefaultNote("恭喜发财，大吉大利")
                .setMaxRedAmount(MAX_RED.toPlainString()).setMinRedAmount(MIN_RED.toPlainString()).setMaxRedCount(100)
                .setNoteMaxLength(25).build();
    }

    private static HeliaoRobRed.CheckRemainResponse checkRed(String redSid, Accounts.User u) {
        Red red = reds.get(redSid);
        HeliaoRobRed.CheckRemainResponse.Builder b = HeliaoRobRed.CheckRemainResponse.newBuilder().setBase(ok());
        if (red == null || !red.sent) {
            return b.setBase(error(1, "红包不存在")).setHandleType(HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.ALERT).build();
        }
        b.setName(name(red.sender)).setNote(red.note);
        if (red.opened.containsKey(key(u))) {
            return b.setHandleType(HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.NEXT).build();
        }
        if (red.opened.size() >= red.shares.size()) {
            return b.setBase(error(1, "手慢了，红包派完了")).setHandleType(HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.ALERT).build();
        }
        return b.setHandleType(HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.ROB).build();
    }

    /** The member's share, once per member; null with the reason in why[0] when there is none. */
    private static BigDecimal openRed(String redSid, Accounts.User u, String[] why) {
        Red red = reds.get(redSid);
        if (red == null || !red.sent) {
            why[0] = "红包不存在";
        } else if (red.opened.containsKey(key(u))) {
            why[0] = "你已领取过该红包";
        } else if (red.opened.size() >= red.shares.size()) {
            why[0] = "手慢了，红包派完了";
        } else {
            BigDecimal share = red.shares.get(red.opened.size());
            red.opened.put(key(u), share);
            if (red.account) {
                addCoins(u, share.intValue(), "领取红包");
            } else {
                move(u, share, "领取红包");
            }
            return share;
        }
        return null;
    }

    private static Methods robRed() {
        Rpc<HeliaoRobRed.OpenRedRequest> open = (r, u) -> {
            String[] why = new String[1];
            BigDecimal share = openRed(r.getRedSid(), u, why);
            return share == null ? HeliaoRobRed.OpenRedResponse.newBuilder().setBase(error(1, why[0])).build()
                    : HeliaoRobRed.OpenRedResponse.newBuilder().setBase(ok()).setRobbed(true).setAmount(share.toPlainString()).build();
        };
        return new Methods()
                .on("checkRemain", (HeliaoRobRed.CheckRemainRequest r, Accounts.User u) -> checkRed(r.getRedSid(), u))
                .on("openRed", open)
                .on("openRedV1", open)
                .on("getRedResult", (HeliaoRobRed.GetRedResultRequest r, Accounts.User u) -> redResult(r.getRedSid(), u));
    }

    private static HeliaoRobRed.GetRedResultResponse redResult(String redSid, Accounts.User u) {
        Red red = reds.get(redSid);
        if (red == null) {
            return HeliaoRobRed.GetRedResultResponse.newBuilder().setBase(error(-1, "红包不存在")).build();
        }
        BigDecimal mine = red.opened.get(key(u));
        return HeliaoRobRed.GetRedResultResponse.newBuilder().setBase(ok()).setAmount(mine == null ? "" : mine.toPlainString())
                .setRobbedCount(red.opened.size()).setTotalCount(red.shares.size()).build();
    }

    private static Methods accountRed() {
        // The coin (人和币) red packet: whole coins from the member's coins, split in whole coins.
        Rpc<MemberAccountRed.SendMemberAccountRedRequestV2> send = (r, u) -> {
            BigDecimal total = amount(r.getAmount());
            if (BigDecimal.valueOf(coins(u)).compareTo(total) < 0) {
                return MemberAccountRed.MemberAccountRedResponse.newBuilder().setBase(error(-1, "人和币不足")).build();
            }
            Red red = new Red();
            red.sid = "r" + nextId();
            red.sender = u;
            red.note = r.getNote();
            red.account = true;
            red.conversationId = r.getConversationId();
            red.conversationType = com.netease.nimlib.LocalNim.get().queryTeamBlock(red.conversationId) != null ? 1 : 0;
            String error = makeRed(red, r.getAssignMode(), r.getNum(), total.movePointLeft(2));
            if (error != null) {
                return MemberAccountRed.MemberAccountRedResponse.newBuilder().setBase(error(-1, error)).build();
            }
            red.shares.replaceAll(share -> share.movePointRight(2));
            addCoins(u, -total.intValue(), "发红包");
            red.sent = true;
            deliverRed(red);
            return MemberAccountRed.MemberAccountRedResponse.newBuilder().setBase(ok()).setRedSid(red.sid)
                    .setBalance(String.valueOf(coins(u))).build();
        };
        return new Methods()
                .on("sendMemberAccountRedV2", send)
                .on("checkMemberAccountRed", (MemberAccountRed.CheckMemberAccountRedRequest r, Accounts.User u) -> checkRed(r.getRedSid(), u))
                .on("receiveMemberAccountRed", (MemberAccountRed.ReceiveMemberAccountRedRequest r, Accounts.User u) -> {
                    String[] why = new String[1];
                    BigDecimal share = openRed(r.getRedSid(), u, why);
                    return MemberAccountRed.MemberAccountRedResponse.newBuilder().setBase(share == null ? error(1, why[0]) : ok())
                            .setRedSid(r.getRedSid()).setBalance(String.valueOf(coins(u))).build();
                })
                .on("memberAccountRedInfo", (MemberAccountRed.MemberAccountRedInfoRequest r, Accounts.User u) -> redResult(r.getRedSid(), u));
    }

    private static Methods addFriendRed() {
        return new Methods()
                .on("addFriendRedConfig", (AddFriendRed.AddFriendRedConfigRequest r, Accounts.User u) -> AddFriendRed.AddFriendRedConfigResponse
                        .newBuilder().setBase(ok()).setMaxRedAmount(MAX_RED.toPlainString()).setMinRedAmount("1.00").build())
                .on("sendAddFriendRed", (AddFriendRed.SendAddFriendRedRequest r, Accounts.User u) -> {
                    BigDecimal total = amount(r.getAmount());
                    if (total.compareTo(BigDecimal.ONE) < 0 || total.compareTo(MAX_RED) > 0) {
                        return AddFriendRed.SendAddFriendRedResponse.newBuilder().setBase(error(-1, "金额需在1.00到" + MAX_RED + "元之间")).build();
                    }
                    Order order = order(u, PayBizType.BIZ_RED, total);
                    return AddFriendRed.SendAddFriendRedResponse.newBuilder().setBase(ok()).setRedSid(order.sid).setBizType(order.type)
                            .setPayAmount(order.amount.toPlainString()).setBalance(balance(u).toPlainString())
                            .setHasPayPassword(payPasswords.containsKey(key(u)))
                            .addPayMethod(PayMethod.BALANCE).addPayMethod(PayMethod.WEIXIN).addPayMethod(PayMethod.ALIPAY)
                            .setDefaultPayMethod(PayMethod.BALANCE).build();
                });
    }

    private static Message confirmPayStatus(ConfirmPayStatusRequest r, Accounts.User u) {
        Order order = orders.get(r.getBizSid());
        if (order == null || order.payer != u) {
            return ConfirmPayStatusResponse.newBuilder().setBase(error(-1, "订单不存在")).build();
        }
        return ConfirmPayStatusResponse.newBuilder().setBase(order.paid ? ok() : error(-2, "支付未完成")).build();
    }

    private static Methods trade() {
        return new Methods()
                .on("getMemberBalance", (HeliaoTrade.MemberBalanceRequest r, Accounts.User u) -> HeliaoTrade.MemberBalanceResponse.newBuilder()
                        .setBase(ok()).setBalance(balance(u).toPlainString()).setTaltatraBalance(String.valueOf(coins(u))).setWithdrawal(u.realName)
                        .setQuestionUrl(System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "help/wallet.html").build())
                .on("viewWithdrawal", (HeliaoTrade.ViewWithdrawalRequest r, Accounts.User u) -> HeliaoTrade.ViewWithdrawalResponse.newBuilder()
                        .setBase(ok()).setBalance(balance(u).toPlainString()).build())
                .on("withdrawal", (HeliaoTrade.WithdrawalRequest r, Accounts.User u) -> {
                    BigDecimal amount = amount(r.getAmount());
                    synchronized (GrpcServices.class) {
                        if (amount.signum() <= 0) {
                            return HeliaoTrade.WithdrawalResponse.newBuilder().setBase(error(-1, "请输入提现金额")).build();
                        }
                        if (amount.compareTo(balance(u)) > 0) {
                            return HeliaoTrade.WithdrawalResponse.newBuilder().setBase(error(-1, "提现金额超过余额")).build();
                        }
                        move(u, amount.negate(), "提现到" + r.getAccount());
                    }
                    return HeliaoTrade.WithdrawalResponse.newBuilder().setBase(ok()).build();
                })
                .on("checkPayPassword", (HeliaoTrade.CheckPayPasswordRequest r, Accounts.User u) -> HeliaoTrade.CheckPayPasswordResponse.newBuilder()
                        .setBase(ok()).setCorrect(r.getPayPassword().equals(payPasswords.get(key(u)))).build())
                .on("checkLoginPassword", (HeliaoTrade.CheckLoginPasswordRequest r, Accounts.User u) -> HeliaoTrade.CheckLoginPasswordResponse.newBuilder()
                        .setBase(ok()).setCorrect(Accounts.checkPassword(u, r.getPassword())).build())
                .on("resetPayPassword", (HeliaoTrade.ResetPayPasswordRequest r, Accounts.User u) -> {
                    if (!r.getPayPassword().matches("\\d{6}")) {
                        return HeliaoTrade.ResetPayPasswordResponse.newBuilder().setBase(error(-1, "支付密码为6位数字")).build();
                    }
                    payPasswords.put(key(u), r.getPayPassword());
                    return HeliaoTrade.ResetPayPasswordResponse.newBuilder().setBase(ok()).build();
                })
                .on("getTradeRecordList", (HeliaoTrade.TradeRecordListRequest r, Accounts.User u) -> {
                    List<HeliaoTrade.TradeRecord> all = trades.getOrDefault(key(u), Collections.emptyList());
                    int size = r.getPageSize() > 0 ? r.getPageSize() : 20;
                    List<HeliaoTrade.TradeRecord> page = page(all, r.getPage(), size);
                    HeliaoTrade.TradeRecordListResponse.Builder b = HeliaoTrade.TradeRecordListResponse.newBuilder().setBase(ok())
                            .setEnd(Math.max(r.getPage(), 1) * size >= all.size());
                    if (!page.isEmpty()) {
                        BigDecimal sum = BigDecimal.ZERO;
                        for (HeliaoTrade.TradeRecord t : page) {
                            sum = sum.add(new BigDecimal(t.getAmount().replace("+", "")));
                        }
                        b.addRecordModule(HeliaoTrade.RecordModule.newBuilder().setTitle("交易记录").setTotalAmount(sum.toPlainString())
                                .addAllTradeRecord(page));
                    }
                    return b.build();
                });
    }

    static final int[] CHARGE_NUMBERS = {6, 30, 98, 298};

    /** Members' coins (人和币) from task rewards, and their lines of the coin ledger, newest first. */
    static final Map<String, Integer> coins = new HashMap<>();
    static final Map<String, List<TaltatraBi.Info>> coinRecords = new HashMap<>();

    public static synchronized int coins(Accounts.User user) {
        return coins.getOrDefault(key(user), 0);
    }

    /** Gives the member coins (a task's reward) and keeps the ledger line. */
    public static synchronized void addCoins(Accounts.User user, int count, String title) {
        coins.put(key(user), coins(user) + count);
        coinRecords.computeIfAbsent(key(user), k -> new ArrayList<>()).add(0, TaltatraBi.Info.newBuilder().setTitle(title)
                .setDate(date(now())).setMoney(String.valueOf(count)).setType(1).build());
    }

    private static Methods renhebi() {
        return new Methods()
                .on("chargeInfo", (TaltatraBi.ChargeInfoRequest r, Accounts.User u) -> {
                    TaltatraBi.ChargeInfoResponse.Builder b = TaltatraBi.ChargeInfoResponse.newBuilder().setBase(ok())
                            .setBizType(PayBizType.BIZ_RENHEBI_VALUE).setBizSId(order(u, PayBizType.BIZ_RENHEBI, BigDecimal.ZERO).sid);
                    for (int n : CHARGE_NUMBERS) {
                        b.addChargeInfo(TaltatraBi.ChargeInfo.newBuilder().setNumber(n).setFee(BigDecimal.valueOf(n).setScale(2).toPlainString()));
                    }
                    return b.build();
                })
                .on("biDetailed", (TaltatraBi.DetailedRequest r, Accounts.User u) -> {
                    List<TaltatraBi.Info> all = new ArrayList<>(coinRecords.getOrDefault(key(u), Collections.emptyList()));
                    for (Order o : orders.values()) {
                        if (o.payer == u && o.type == PayBizType.BIZ_RENHEBI && o.paid) {
                            all.add(TaltatraBi.Info.newBuilder().setTitle("充值").setDate(o.sid).setMoney(o.amount.toPlainString()).setType(1).build());
                        }
                    }
                    List<TaltatraBi.Info> page = page(all, r.getPage(), 20);
                    return TaltatraBi.DetailedRespone.newBuilder().setBase(ok()).addAllInfo(page)
                            .setEnd(Math.max(r.getPage(), 1) * 20 >= all.size()).build();
                });
    }

    private ServerServiceDefinition voicePay() {
        return ServerServiceDefinition.builder("cn.taltatra.heliao.idl.voice.VoicePayService")
                .addMethod(GrpcController.METHOD_VOICE_PAY_ORDER, ServerCalls.asyncUnaryCall(
                        (VoicePay.VoicePayOrderRequest request, StreamObserver<VoicePay.VoicePayOrderResponse> observer) ->
                                answer((Rpc<VoicePay.VoicePayOrderRequest>) (r, u) -> {
                                    Order order = order(u, PayBizType.BIZ_VOICE, new BigDecimal("1.00"));
                                    return VoicePay.VoicePayOrderResponse.newBuilder().setBase(ok()).setBizSid(order.sid)
                                            .setBizType(order.type).setFee(order.amount.toPlainString()).setBalance(balance(u).toPlainString())
                                            .setHasPayPassword(payPasswords.containsKey(key(u)))
                                            .addPayMethod(PayMethod.BALANCE).addPayMethod(PayMethod.WEIXIN).addPayMethod(PayMethod.ALIPAY)
                                            .setDefaultPayMethod(PayMethod.BALANCE).build();
                                }, request, cast(observer))))
                .build();
    }

    @SuppressWarnings("unchecked")
    private static StreamObserver<Object> cast(StreamObserver<?> observer) {
        return (StreamObserver<Object>) observer;
    }

    // ---------------------------------------------------------------- search

    static final String[][] TOPICS = {{"行业", "互联网", "金融", "教育"}, {"职能", "产品", "技术", "销售"}};
    static final Map<String, List<MemberSearch.HistorySearch>> histories = new HashMap<>();

    private static Methods search() {
        return new Methods()
                .on("keyWordList", (MemberSearch.KeyWordRequest r, Accounts.User u) -> {
                    MemberSearch.KeyWordResponse.Builder b = MemberSearch.KeyWordResponse.newBuilder().setBase(ok());
                    int id = 0;
                    for (String[] topic : TOPICS) {
                        MemberSearch.Topics.Builder t = MemberSearch.Topics.newBuilder().setName(topic[0]);
                        for (int i = 1; i < topic.length; i++) {
                            t.addTag(MemberSearch.Tags.newBuilder().setId(++id).setName(topic[i]));
                        }
                        b.addTopics(t);
                    }
                    return b.addAllHistorySearch(histories.getOrDefault(key(u), Collections.emptyList())).build();
                })
                .on("searchMemberByTag", (MemberSearch.SearchRequest r, Accounts.User u) -> {
                    String tag = tagName(r.getTagId());
                    List<MemberSearch.HistorySearch> mine = histories.computeIfAbsent(key(u), k -> new ArrayList<>());
                    if (tag != null && mine.stream().noneMatch(h -> h.getName().equals(tag))) {
                        mine.add(0, MemberSearch.HistorySearch.newBuilder().setId(nextId()).setName(tag).build());
                    }
                    // The members (not the caller) whose industry, title or company holds the tag.
                    MemberSearch.SearchResponse.Builder found = MemberSearch.SearchResponse.newBuilder().setBase(ok()).setEnd(true);
                    for (Accounts.User m : tag == null || r.getPage() > 1 ? Collections.<Accounts.User>emptyList() : Accounts.all()) {
                        boolean hit = false;
                        for (String field : new String[]{m.industry, m.title, m.company}) {
                            hit |= field != null && field.contains(tag);
                        }
                        if (m != u && hit) {
                            found.addSearchMemberVo(MemberSearch.SearchMemberVO.newBuilder().setSid(m.sid).setName(name(m))
                                    .setImId(String.valueOf(m.imId)).setAccountType(m.accountType).setRealName(m.realName)
                                    .setTitle(m.title == null ? "" : m.title).setCompany(m.company == null ? "" : m.company)
                                    .setIndustry(m.industry == null ? "" : m.industry).setConnection(ImEndpoints.areFriends(u, m)));
                        }
                    }
                    return found.build();
                })
                .on("recordKeyWord", (MemberSearch.RecordKeyWordRequest r, Accounts.User u) -> {
                    histories.computeIfAbsent(key(u), k -> new ArrayList<>()).add(0, MemberSearch.HistorySearch.newBuilder()
                            .setId(nextId()).setName(r.getKeyWord()).build());
                    return MemberSearch.RecordKeyWordResponse.newBuilder().setBase(ok()).build();
                })
                .on("clearAllHistorySearch", (MemberSearch.ClearAllRequest r, Accounts.User u) -> {
                    histories.remove(key(u));
                    return MemberSearch.ClearResponse.newBuilder().setBase(ok()).build();
                })
                .on("clearOneHistorySearch", (MemberSearch.ClearOneRequest r, Accounts.User u) -> {
                    histories.getOrDefault(key(u), new ArrayList<>()).removeIf(h -> h.getId() == r.getId());
                    return MemberSearch.ClearResponse.newBuilder().setBase(ok()).build();
                });
    }

    private static String tagName(int id) {
        int n = 0;
        for (String[] topic : TOPICS) {
            for (int i = 1; i < topic.length; i++) {
                if (++n == id) {
                    return topic[i];
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- friend tags and remarks

    static final class Tag {
        int id;
        String name;
        final List<String> members = new ArrayList<>();
    }

    static final Map<String, List<Tag>> tags = new HashMap<>();
    static final Map<String, RemarkMember.EditRemarkMemberResponse.Builder> remarks = new HashMap<>();

    private static FriendTagGroup.TagInfo tagInfo(Tag t) {
        List<String> names = new ArrayList<>();
        for (String sid : t.members) {
            Accounts.User m = Accounts.bySid(sid);
            names.add(m == null ? sid : name(m));
        }
        return FriendTagGroup.TagInfo.newBuilder().setId(t.id).setName(t.name).setFriendCount(t.members.size())
                .setMemberNames(String.join("、", names)).build();
    }

    private static Tag tag(Accounts.User u, int id) {
        for (Tag t : tags.getOrDefault(key(u), Collections.emptyList())) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private static boolean nameTaken(Accounts.User u, String name, Tag except) {
        return tags.getOrDefault(key(u), Collections.emptyList()).stream().anyMatch(t -> t != except && t.name.equals(name));
    }

    private static Methods tags() {
        return new Methods()
                .on("getTagInfo", (FriendTagGroup.GetTagInfoRequest r, Accounts.User u) -> FriendTagGroup.GetTagInfoResponse.newBuilder()
                        .setBase(ok()).addAllTagInfos(page(tags.getOrDefault(key(u), Collections.emptyList()), r.getPage(),
                                r.getPageSize() > 0 ? r.getPageSize() : 100).stream().map(GrpcServices::tagInfo).collect(Collectors.toList())).build())
                .on("getTagNames", (FriendTagGroup.GetTagNamesRequest r, Accounts.User u) -> FriendTagGroup.GetTagNamesResponse.newBuilder()
                        .setBase(ok()).addAllTagName(tags.getOrDefault(key(u), Collections.emptyList()).stream()
                                .map(t -> FriendTagGroup.TagName.newBuilder().setId(t.id).setName(t.name).build()).collect(Collectors.toList())).build())
                .on("checkTagName", (FriendTagGroup.CheckTagNameRequest r, Accounts.User u) -> FriendTagGroup.CheckTagNameResponse.newBuilder()
                        .setBase(ok()).setExists(nameTaken(u, r.getName(), null)).build())
                .on("addTagAndMember", (FriendTagGroup.AddTagAndMemberRequest r, Accounts.User u) -> {
                    if (r.getName().trim().isEmpty() || nameTaken(u, r.getName(), null)) {
                        return FriendTagGroup.AddTagAndMemberResponse.newBuilder().setBase(error(-1, "标签名已存在")).build();
                    }
                    Tag t = new Tag();
                    t.id = nextId();
                    t.name = r.getName();
                    t.members.addAll(r.getMemberSidsList());
                    tags.computeIfAbsent(key(u), k -> new ArrayList<>()).add(t);
                    return FriendTagGroup.AddTagAndMemberResponse.newBuilder().setBase(ok()).setTagInfo(tagInfo(t)).build();
                })
                .on("editTagAndMembers", (FriendTagGroup.EditTagAndMembersRequest r, Accounts.User u) -> {
                    Tag t = tag(u, r.getTagId());
                    if (t == null) {
                        return FriendTagGroup.EditTagAndMembersResponse.newBuilder().setBase(error(-1, "标签不存在")).build();
                    }
                    FriendTagGroup.EditTagAndMembersResponse.Builder b = FriendTagGroup.EditTagAndMembersResponse.newBuilder().setBase(ok())
                            .setTagName(FriendTagGroup.TagName.newBuilder().setId(t.id).setName(t.name));
                    for (String sid : t.members) {
                        Accounts.User m = Accounts.bySid(sid);
                        b.addTagMembers(FriendTagGroup.TagMember.newBuilder().setSid(sid).setName(m == null ? sid : name(m))
                                .setImId(m == null ? 0 : m.imId).setTitle(m == null || m.title == null ? "" : m.title)
                                .setCompany(m == null || m.company == null ? "" : m.company));
                    }
                    return b.build();
                })
                .on("saveEditTagAndMember", (FriendTagGroup.SaveEditTagAndMemberRequest r, Accounts.User u) -> {
                    Tag t = tag(u, r.getTagId());
                    if (t == null || r.getName().trim().isEmpty() || nameTaken(u, r.getName(), t)) {
                        return FriendTagGroup.SaveEditTagAndMemberResponse.newBuilder().setBase(error(-1, t == null ? "标签不存在" : "标签名已存在")).build();
                    }
                    t.name = r.getName();
                    t.members.removeAll(r.getRemovedSidsList());
                    for (String sid : r.getAddedSidsList()) {
                        if (!t.members.contains(sid)) {
                            t.members.add(sid);
                        }
                    }
                    return FriendTagGroup.SaveEditTagAndMemberResponse.newBuilder().setBase(ok()).setTagInfo(tagInfo(t)).build();
                })
                .on("deleteTag", (FriendTagGroup.DeleteTagRequest r, Accounts.User u) -> {
                    boolean removed = tags.getOrDefault(key(u), new ArrayList<>()).removeIf(t -> t.id == r.getTagId());
                    return FriendTagGroup.DeleteTagResponse.newBuilder().setBase(removed ? ok() : error(-1, "标签不存在")).build();
                });
    }

    private static Methods remarks() {
        return new Methods()
                .on("editRemarkMember", (RemarkMember.EditRemarkMemberRequest r, Accounts.User u) -> {
                    RemarkMember.EditRemarkMemberResponse.Builder b = remarks.getOrDefault(key(u) + "/" + r.getSid(),
                            RemarkMember.EditRemarkMemberResponse.newBuilder()).clone().setBase(ok()).clearTagNames();
                    for (Tag t : tags.getOrDefault(key(u), Collections.emptyList())) {
                        if (t.members.contains(r.getSid())) {
                            b.addTagNames(t.name);
                        }
                    }
                    return b.build();
                })
                .on("saveRemarkMember", (RemarkMember.SaveRemarkMemberRequest r, Accounts.User u) -> {
                    RemarkMember.EditRemarkMemberResponse.Builder b = remarks.computeIfAbsent(key(u) + "/" + r.getSid(),
                            k -> RemarkMember.EditRemarkMemberResponse.newBuilder().setId(nextId()));
                    b.setRemarkName(r.getRemarkName()).setDescribe(r.getDescribe());
                    return RemarkMember.SaveRemarkMemberResponse.newBuilder().setBase(ok()).build();
                })
                .on("getRemarkName", (RemarkMember.GetRemarkNameRequest r, Accounts.User u) -> {
                    RemarkMember.EditRemarkMemberResponse.Builder b = remarks.get(key(u) + "/" + r.getSid());
                    return RemarkMember.getRemarkNameResponse.newBuilder().setBase(ok()).setRemarkName(b == null ? "" : b.getRemarkName()).build();
                });
    }

    static final Map<String, Set<String>> shielded = new HashMap<>();

    // ---------------------------------------------------------------- members

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** The other members, oldest first. */
    private static List<Accounts.User> others(Accounts.User u) {
        return Accounts.all().stream().filter(m -> m.id != u.id).sorted(Comparator.comparingLong((Accounts.User m) -> m.id))
                .collect(Collectors.toList());
    }

    static final String[] VIP_TITLES = {"普通会员", "VIP会员", "黄金会员", "铂金会员"};
    static final String[] VIP_PRICES = {"0", "98", "298", "998"};
    static final String[] VIP_PERMISSIONS = {"尊贵标识", "查看档案", "添加好友", "邀请特权", "在线展示", "隐私保护"};

    /** The member's level and, for each paid level, its price and members. */
    private static Message vipInfo(HeliaoVipInfo.VipInfoRequest r, Accounts.User u) {
        HeliaoVipInfo.VipInfoResponse.Builder b = HeliaoVipInfo.VipInfoResponse.newBuilder().setBase(ok()).setAccountType(u.accountType)
                .setRemainVipDay(u.accountType > 0 ? 365 : 0);
        for (int type = 1; type < VIP_TITLES.length; type++) {
            HeliaoVipInfo.VipInfoItem.Builder item = HeliaoVipInfo.VipInfoItem.newBuilder().setVipTitle(VIP_TITLES[type])
                    .setAccountType(type).setPrice(VIP_PRICES[type]);
            for (String permission : VIP_PERMISSIONS) {
                item.addTitleItem(HeliaoVipInfo.TitleItem.newBuilder().setTitle(permission).setSubTitle(VIP_TITLES[type] + "专享"));
            }
            for (Accounts.User m : Accounts.all()) {
                if (m.accountType == type) {
                    item.addVipMember(HeliaoVipInfo.VipMember.newBuilder().setSid(m.sid).setName(name(m)).setUserface(text(m.userface))
                            .setTitle(text(m.title)).setCompany(text(m.company)));
                }
            }
            b.addVipInfoItem(item);
        }
        return b.build();
    }

    /** An anonymous moment posted by a member on another phone (for tests); its id. */
    public static String publishMoment(Accounts.User author, String content) {
        Moment m = new Moment();
        m.id = "m" + nextId();
        m.author = author;
        m.content = content;
        m.createDate = now();
        moments.add(m);
        return m.id;
    }

    /** The texts of a member's moments still up, and how many like a moment (for tests). */
    public static List<String> momentsOf(Accounts.User author) {
        return live(m -> m.author == author).stream().map(m -> m.content).collect(Collectors.toList());
    }

    public static int momentLikes(String id) {
        return moment(id).likes.size();
    }

    /** The texts of a moment's comments and replies (for tests). */
    public static List<String> momentComments(String id) {
        List<String> texts = new ArrayList<>();
        for (AnonymityMoment.MomentCommentRpcVo c : moment(id).comments) {
            texts.add(c.getContent());
        }
        return texts;
    }
}
