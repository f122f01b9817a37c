/*
 * The stand-in server's HTTP endpoints of the money and personal area: the member's own QR code
 * (what it encodes: the member's profile link, served as an image by qrcode.png); self-promotion
 * (a text that is paid for once, then kept and editable); membership upgrade orders (paid like any
 * order of GrpcServices; a paid one sets the member's level); daily sign-in (once a day; rewards
 * after 7, 30, 100 and 300 days in a row); the member's own resume: basic info, bound mobile, work
 * entries, specialties and the tags of what he offers and wants (shown by ContactsEndpoints'
 * viewprofile); the task list (five tasks done from the member's state, each one's coins claimed
 * once) and the member's rights (the limits of his level, what he used of them); cancelling one's
 * account with an SMS code; the wallet's help page. State: the members of Accounts, the texts,
 * sign-in days, resumes and claimed task rewards below.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class MoneyEndpoints implements StubServer.Area {
    /** The fee of self-promotion, paid once. */
    static final double SELF_PROMOTION_FEE = 30.0;
    /** Each member's self-promotion text, once submitted; paid ones in {@link #promotionsPaid}. */
    static final Map<Long, String> promotions = new ConcurrentHashMap<>();
    public static final Map<Long, Boolean> promotionsPaid = new ConcurrentHashMap<>();
    /** The days each member signed in on. */
    public static final Map<Long, Set<LocalDate>> signDays = new ConcurrentHashMap<>();
    static final int[] SIGN_PHASE_DAYS = {7, 30, 100, 300};
    static final int[] SIGN_PHASE_AWARDS = {50, 100, 200, 500};

    @Override
    public void register(StubServer server) {
        server.route("qrcode/profile.shtml", this::profileQrcode);
        server.route("qrcode.png", MoneyEndpoints::qrcodePng);
        server.route("member/sendCancelCodeAction.shtml", this::sendCancelCode);
        server.route("cancelAccount.shtml", this::cancelAccount);
        server.route("help/wallet.html", call -> ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>钱包常见问题</title>"
                + "</head><body><h3>余额</h3><p>收到的红包存入余额（元），可发红包、付款，实名认证后可提现。</p>"
                + "<h3>人和币</h3><p>完成任务、每日签到可得人和币，可发人和币红包、抵扣会员费用。</p></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        server.route("selfPopularise/checkIsPopularised.shtml", this::checkIsPopularised);
        server.route("selfPopularise/v2/submit.shtml", this::submitPromotion);
        server.route("v3/vip/accountUpgrade.shtml", this::accountUpgrade);
        server.route("v1/signintask/signInDaily.shtml", this::signInDaily);
        server.route("v1/signintask/getSignInDailyTaskDetailInfo.shtml", this::signInInfo);
        server.route("v1/viewProfileCredit.shtml", this::profileCredit);
        server.route("pay/alipay/order.shtml", this::alipayOrder);
        server.route("v2/editprofile/editBasicInfo.shtml", this::editBasicInfo);
        server.route("member/uploadUserFaceImage.shtml", this::uploadFace);
        server.route("member/bindMobile.shtml", this::bindMobile);
        server.route("editprofile/addWorkInfo.shtml", call -> saveWork(call, true));
        server.route("editprofile/editWorkInfo.shtml", call -> saveWork(call, false));
        server.route("editprofile/deleteWorkInfo.shtml", this::deleteWork);
        server.route("editprofile/editSpecialties.shtml", call -> saveTags(call, "specialties", specialties));
        server.route("editprofile/editPreferredTags.shtml", call -> saveTags(call, "tags", preferredTags));
        server.route("editprofile/editAimTags.shtml", call -> saveTags(call, "tags", aimTags));
        server.route("task/allStatus.shtml", this::taskAllStatus);
        server.route("task/reward.shtml", this::taskReward);
        server.route("task/improveImage.shtml", call -> taskDetail(call, 1));
        server.route("task/improveInformation.shtml", call -> taskDetail(call, 2));
        server.route("task/inviteContacter.shtml", call -> taskDetail(call, 3));
        server.route("task/authRealName.shtml", call -> taskDetail(call, 4));
        server.route("task/importContact.shtml", call -> taskDetail(call, 5));
        server.route("task/invitedFriendCount.shtml", call -> taskDetail(call, 6));
        server.route("v3/accountlimit/getRightsInfoList.shtml", this::rightsInfo);
        server.route("betterChoice/listPayType.shtml", this::listPayType);
    }

    /** The pay ways the store page (有能e选) takes, by name: 2 WeChat, 3 Alipay. */
    private Object listPayType(StubServer.Call call) {
        Map<String, Object> result = state(1, "");
        Map<String, Integer> types = new LinkedHashMap<>();
        types.put("weixin", 2);
        types.put("alipay", 3);
        result.put("payTypeList", types);
        return result;
    }

    /** The coins (人和币) of each task of the task list (types 1 to 5), as its page's "全部完成" line tells. */
    static final int[] TASK_COINS = {0, 10, 10, 20, 40, 20};
    static final String[] TASK_TITLES = {"", "完善头像", "完善档案", "添加联系人", "身份认证", "导入通讯录"};
    /** Friends to add and members to invite for the contacts task (and the five-friends row). */
    static final int TASK_FRIENDS_NEEDED = 5;
    static final int TASK_INVITES_NEEDED = 5;
    /** The task rewards each member has claimed (types 1 to 5). */
    public static final Map<Long, Set<Integer>> tasksRewarded = new ConcurrentHashMap<>();
    /** Members who imported their phone book (GrpcServices' importContact). */
    public static final Set<Long> phoneBookImported = ConcurrentHashMap.newKeySet();

    /** The parts of task type (1 to 5; 6 the five friends) that the member has done, in the order its page lists them. */
    static boolean[] taskParts(Accounts.User user, int type) {
        int friends = ContactsEndpoints.friendsOf(user).size();
        switch (type) {
            case 1:
                return new boolean[]{user.userface != null, !resume(user).works.isEmpty()};
            case 2:
                return new boolean[]{!preferredTags.getOrDefault(user.id, new ArrayList<>()).isEmpty()
                        || !aimTags.getOrDefault(user.id, new ArrayList<>()).isEmpty(),
                        !specialties.getOrDefault(user.id, new ArrayList<>()).isEmpty(),
                        !ContactsEndpoints.educations.getOrDefault(user.id, new ArrayList<>()).isEmpty()};
            case 3:
                return new boolean[]{friends >= TASK_FRIENDS_NEEDED, ContactsEndpoints.invitesFrom(user) >= TASK_INVITES_NEEDED};
            case 4:
                return new boolean[]{user.realName, AccountEndpoints.authStatus(user)[1] == 1};
            case 5:
                // the phone book or the mailbox: either one does it (mailboxes are not imported here)
                return new boolean[]{phoneBookImported.contains(user.id)};
            default:
                return new boolean[]{friends >= TASK_FRIENDS_NEEDED};
        }
    }

    /** A task's row as the task list reads it: 0 not done, 1 done and its reward to claim, 2 claimed. */
    static int taskStatus(Accounts.User user, int type) {
        if (tasksRewarded.getOrDefault(user.id, new TreeSet<>()).contains(type)) {
            return 2;
        }
        for (boolean done : taskParts(user, type)) {
            if (!done) {
                return 0;
            }
        }
        return 1;
    }

    private Object taskAllStatus(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-6, "请重新登录");
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("improveImageStatus", taskStatus(user, 1));
        status.put("improveInformationStatus", taskStatus(user, 2));
        status.put("inviteContacterStatus", taskStatus(user, 3));
        status.put("authRealNameStatus", taskStatus(user, 4));
        status.put("synAddressBookStatus", taskStatus(user, 5));
        status.put("signInEveryDayStatus", signDays.getOrDefault(user.id, new TreeSet<>()).contains(LocalDate.now()) ? 1 : 0);
        status.put("addSpecifyCountContacterStatus", taskStatus(user, 6));
        Map<String, Object> result = state(1, "");
        result.put("result", status);
        return result;
    }

    /** Claims the coins of a done task, once: a task not done is refused (-2), a second claim too (-3). */
    private Object taskReward(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        int type;
        try {
            type = Integer.parseInt(call.param("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (user == null || type < 1 || type >= TASK_COINS.length) {
            return state(-1, "参数错误");
        }
        synchronized (MoneyEndpoints.class) {
            int status = taskStatus(user, type);
            if (status != 1) {
                return status == 2 ? state(-3, "奖励已领取") : state(-2, "任务未完成");
            }
            tasksRewarded.computeIfAbsent(user.id, k -> new TreeSet<>()).add(type);
            GrpcServices.addCoins(user, TASK_COINS[type], TASK_TITLES[type] + "奖励");
        }
        return state(1, "");
    }

    /** One task's parts, with the field names of that task's bean (bean.HeliaoTaskStatusDetailsBean). */
    private Object taskDetail(StubServer.Call call, int type) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-6, "请重新登录");
        }
        boolean[] parts = taskParts(user, type);
        Map<String, Object> detail = new LinkedHashMap<>();
        Map<String, Object> result = state(1, "");
        switch (type) {
            case 1:
                detail.put("hasUploadImage", parts[0]);
                detail.put("hasAddWorkExperience", parts[1]);
                break;
            case 2:
                detail.put("hasAddDemandSupply", parts[0]);
                detail.put("hasAddSpecialSkill", parts[1]);
                detail.put("hasAddEductaionsExp", parts[2]);
                break;
            case 3:
                detail.put("invitedFriendCount", Math.min(ContactsEndpoints.friendsOf(user).size(), TASK_FRIENDS_NEEDED));
                detail.put("invitedFriendNeedCount", TASK_FRIENDS_NEEDED);
                detail.put("invitedContacterCount", Math.min(ContactsEndpoints.invitesFrom(user), TASK_INVITES_NEEDED));
                detail.put("invitedContacterNeedCount", TASK_INVITES_NEEDED);
                break;
            case 4:
                detail.put("hasAuthRealName", parts[0]);
                detail.put("hasAuthcompany", parts[1]);
                break;
            case 5:
                // this one's answer carries its flags beside the state
                result.put("mobile", parts[0]);
                result.put("email", false);
                return result;
            default:
                detail.put("invitedDailyFriendCount", Math.min(ContactsEndpoints.friendsOf(user).size(), TASK_FRIENDS_NEEDED));
                detail.put("invitedDailyFriendNeedCount", TASK_FRIENDS_NEEDED);
                break;
        }
        result.put("result", detail);
        return result;
    }

    /** Friends a member of each level may have, searches he may make, invitations a day (0 ordinary to 3 platinum). */
    static final int[] FRIEND_LIMITS = {500, 1000, 2000, 5000};
    static final int[] SEARCH_LIMITS = {10, 50, 100, 300};
    static final int[] DAILY_INVITE_LIMITS = {20, 50, 100, 200};
    static final int[] FAST_INVITE_LIMITS = {0, 50, 100, 300};
    static final int[] SECRETARY_LIMITS = {0, 0, 1, 3};

    /** The member's rights: his level's limits and what he used of them, and his progress in the contacts tasks. */
    private Object rightsInfo(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-6, "请重新登录");
        }
        int level = Math.max(0, Math.min(user.accountType, FRIEND_LIMITS.length - 1));
        int friends = ContactsEndpoints.friendsOf(user).size();
        int invites = ContactsEndpoints.invitesFrom(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accoutType", user.accountType);
        data.put("isRealName", user.realName);
        data.put("remainVipDay", user.accountType > 0 ? 365 : 0);
        data.put("renmaiSearchAllCount", SEARCH_LIMITS[level]);
        data.put("fastInvitedStatus", counts("usedFastInvitedCount", 0, "fastInvitedAllCount", FAST_INVITE_LIMITS[level]));
        Map<String, Object> amount = counts("usedFriendCount", friends, "friendAllCount", FRIEND_LIMITS[level]);
        amount.putAll(counts("usedFriendSecretaryCount", 0, "friendSecretaryAllCount", SECRETARY_LIMITS[level]));
        data.put("friendAmountStatus", amount);
        data.put("friendSecretaryStatus", counts("usedFriendSecretaryCount", 0, "friendSecretaryAllCount", SECRETARY_LIMITS[level]));
        data.put("dailyInvitedStatus", counts("usedDailyInvitedCount", Math.min(invites, DAILY_INVITE_LIMITS[level]), "dailyInvitedAllCount", DAILY_INVITE_LIMITS[level]));
        data.put("taskFriendStatus", counts("taskUsedFriendCount", Math.min(friends, TASK_FRIENDS_NEEDED), "taskAllFriendCount", TASK_FRIENDS_NEEDED));
        data.put("taskFastInvitedStatus", counts("taskUsedFastInvitedCount", Math.min(invites, TASK_INVITES_NEEDED), "taskFastInvitedAllCount", TASK_INVITES_NEEDED));
        data.put("taskDailyAddFriendStauts", counts("taskUsedDailyAddFriendCount", Math.min(friends, TASK_FRIENDS_NEEDED), "taskDailyFriendAllCount", TASK_FRIENDS_NEEDED));
        data.put("taskLookUnfriendStatus", counts("taskUsedLookUnfriendCount", 0, "taskLookUnfriendAllCount", 0));
        data.put("taskLookVisitorCount", 0);
        data.put("taskRenMaiSearchCount", 0);
        Map<String, Object> result = state(1, "");
        result.put("data", data);
        return result;
    }

    private static Map<String, Object> counts(String usedName, int used, String allName, int all) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put(usedName, used);
        counts.put(allName, all);
        return counts;
    }

    /** A member's resume beyond Accounts.User: gender, industry and city ids. */
    static final class Resume {
        int gender = 1;
        int industryId;
        int addressId;
        boolean bindMobile = true;
        int nextWorkId = 1;
        /** The work entries, the current one first; made from the title and company when first asked. */
        List<Map<String, Object>> works;
    }

    static final Map<Long, Resume> resumes = new ConcurrentHashMap<>();
    static final Map<Long, List<String>> specialties = new ConcurrentHashMap<>();
    static final Map<Long, List<String>> preferredTags = new ConcurrentHashMap<>();
    static final Map<Long, List<String>> aimTags = new ConcurrentHashMap<>();

    static synchronized Resume resume(Accounts.User user) {
        Resume resume = resumes.computeIfAbsent(user.id, k -> new Resume());
        if (resume.works == null) {
            resume.works = new ArrayList<>();
            if (user.title != null || user.company != null) {
                resume.works.add(work(resume.nextWorkId++, user.company, user.title, "至今", ""));
            }
        }
        return resume;
    }

    private static Map<String, Object> work(int id, String company, String title, String timeInfo, String content) {
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("id", id);
        work.put("company", company);
        work.put("title", title);
        work.put("timeInfo", timeInfo);
        work.put("content", content);
        return work;
    }

    /** The resume's fields of viewprofile's userInfo (ContactsEndpoints), for the member viewed. */
    static synchronized void putResume(Accounts.User user, Map<String, Object> info) {
        Resume resume = resume(user);
        info.put("gender", resume.gender);
        info.put("industryId", resume.industryId);
        info.put("addressId", resume.addressId);
        info.put("bindMobile", resume.bindMobile && user.mobile != null);
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("imId", user.imId);
        contact.put("mobile", user.mobile);
        contact.put("email", user.email);
        info.put("contactInfo", contact);
        info.put("workExperienceInfo", new ArrayList<>(resume.works));
        info.put("specialtiesInfo", titled(specialties.get(user.id)));
        info.put("preferredTagInfo", titled(preferredTags.get(user.id)));
        info.put("aimTagInfo", titled(aimTags.get(user.id)));
        info.put("connectionNum", ContactsEndpoints.friendsOf(user).size());
        info.put("messageBoardNum", FeedEndpoints.dynamicsOf(user).size());
        synchronized (GrpcServices.class) {
            info.put("collectionCount", GrpcServices.collections.getOrDefault(GrpcServices.key(user), new ArrayList<>()).size());
        }
    }

    private static List<Map<String, Object>> titled(List<String> titles) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (titles != null) {
            for (String title : titles) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", list.size() + 1);
                tag.put("title", title);
                list.add(tag);
            }
        }
        return list;
    }

    /**
     * The order string the Alipay SDK is given to pay (the Alipay stand-in answers unpaid): the
     * trade number and a positive fee are needed.
     */
    private Object alipayOrder(StubServer.Call call) throws Exception {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        String tradeNo = call.param("outTradeNo");
        double fee;
        try {
            fee = Double.parseDouble(call.param("totalFee"));
        } catch (NumberFormatException | NullPointerException e) {
            fee = 0;
        }
        if (user == null || tradeNo == null || tradeNo.isEmpty() || fee <= 0) {
            return state(-1, "订单有误");
        }
        Map<String, Object> result = state(1, "");
        result.put("sign", "out_trade_no=\"" + java.net.URLEncoder.encode(tradeNo, "UTF-8") + "\"&subject=\""
                + java.net.URLEncoder.encode(String.valueOf(call.param("subject")), "UTF-8") + "\"&total_fee=\"" + fee + "\"");
        return result;
    }

    /**
     * A member's credit: 60, and 20 more each for a passed real-name check and a passed profession
     * check (AccountEndpoints' states); the reviewed profession proofs listed.
     */
    private Object profileCredit(StubServer.Call call) {
        Accounts.User viewed = Accounts.bySid(call.param("viewSId"));
        if (Accounts.bySid(call.param("sid")) == null || viewed == null) {
            return state(-1, "请重新登录");
        }
        int jobStatus = AccountEndpoints.authStatus(viewed)[1];
        Map<String, Object> realName = new LinkedHashMap<>();
        realName.put("isRealName", viewed.realName);
        realName.put("realNameDate", "");
        List<Map<String, Object>> jobs = new ArrayList<>();
        if (jobStatus > 0) {
            Map<String, Object> job = new LinkedHashMap<>();
            job.put("status", jobStatus);
            job.put("typeName", "职业认证");
            job.put("time", "");
            jobs.add(job);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("creditTotal", 60 + (viewed.realName ? 20 : 0) + (jobStatus == 1 ? 20 : 0));
        data.put("realNameData", realName);
        data.put("authJobData", jobs);
        data.put("authJobStatus", jobStatus);
        data.put("punishment", new ArrayList<>());
        Map<String, Object> result = state(1, "");
        result.put("data", data);
        return result;
    }

    /** Name, gender, industry and city of the caller; an empty name is refused (-3). */
    private Object editBasicInfo(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-1, "请重新登录");
        }
        String name = call.param("name") == null ? "" : call.param("name").trim();
        if (name.isEmpty()) {
            return state(-3, "姓名不能为空");
        }
        try {
            synchronized (MoneyEndpoints.class) {
                Resume resume = resume(user);
                resume.gender = Integer.parseInt(call.param("gender"));
                resume.industryId = Integer.parseInt(call.param("industryId"));
                resume.addressId = Integer.parseInt(call.param("addressId"));
                user.name = name;
            }
        } catch (NumberFormatException e) {
            return state(-1, "参数错误");
        }
        return state(1, "");
    }

    /** A new avatar (the multipart file "image"): kept and served back (StubServer.store) as the member's picture, in chats too. */
    private Object uploadFace(StubServer.Call call) throws java.io.IOException {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        byte[] file = call.files.get("image");
        if (user == null || file == null || file.length == 0) {
            return state(-1, "上传失败");
        }
        user.userface = StubServer.get().store(file, "face-" + user.id + ".jpg");
        com.netease.nimlib.LocalNim.get().putUser(String.valueOf(user.imId), user.name, user.userface, null);
        Map<String, Object> result = state(1, "");
        result.put("userface", user.userface);
        return result;
    }

    /** Binds a mobile of 11 digits that no other member uses. */
    private Object bindMobile(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        String mobile = call.param("mobile");
        if (user == null || mobile == null || !mobile.matches("\\d{11}")) {
            return state(-1, "手机号有误");
        }
        Accounts.User other = Accounts.byMobile(mobile);
        if (other != null && other != user) {
            return state(-3, "该手机号已被绑定");
        }
        user.mobile = mobile;
        resume(user).bindMobile = true;
        return state(1, "");
    }

    /**
     * Adds a work entry, or changes one: the one of "id", or without an id the current one (the
     * first). The current entry's title and company are the member's own.
     */
    private Object saveWork(StubServer.Call call, boolean add) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        String company = call.param("company");
        String title = call.param("title");
        if (user == null) {
            return state(-1, "请重新登录");
        }
        if (company == null || company.trim().isEmpty() || title == null || title.trim().isEmpty()) {
            return state(-3, "公司和职位不能为空");
        }
        synchronized (MoneyEndpoints.class) {
            Resume resume = resume(user);
            Map<String, Object> work = null;
            if (add) {
                work = work(resume.nextWorkId++, null, null, "", "");
                resume.works.add(work);
            } else if (call.param("id") == null) {
                if (resume.works.isEmpty()) {
                    resume.works.add(work(resume.nextWorkId++, null, null, "至今", ""));
                }
                work = resume.works.get(0);
            } else {
                for (Map<String, Object> w : resume.works) {
                    if (String.valueOf(w.get("id")).equals(call.param("id"))) {
                        work = w;
                    }
                }
                if (work == null) {
                    return state(-3, "该工作经历不存在");
                }
            }
            work.put("company", company.trim());
            work.put("title", title.trim());
            if (call.param("timeInfo") != null) {
                work.put("timeInfo", call.param("timeInfo"));
            }
            if (call.param("content") != null) {
                work.put("content", call.param("content"));
            }
            if (work == resume.works.get(0)) {
                user.company = company.trim();
                user.title = title.trim();
            }
        }
        return state(1, "");
    }

    private Object deleteWork(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-1, "请重新登录");
        }
        synchronized (MoneyEndpoints.class) {
            boolean removed = resume(user).works.removeIf(w -> String.valueOf(w.get("id")).equals(call.param("id")));
            return removed ? state(1, "") : state(-3, "该工作经历不存在");
        }
    }

    /** Replaces the caller's list (specialties, or the tags of what he offers or wants) with the values sent. */
    private Object saveTags(StubServer.Call call, String key, Map<Long, List<String>> into) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-1, "请重新登录");
        }
        into.put(user.id, new ArrayList<>(call.values.getOrDefault(key, new ArrayList<>())));
        return state(1, "");
    }

    private static Map<String, Object> state(int state, String errorInfo) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", state);
        result.put("errorInfo", errorInfo);
        return result;
    }

    /** Cancelling one's account: an SMS code to the member's own mobile (AccountEndpoints' codes) ... */
    private Object sendCancelCode(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null || !String.valueOf(call.param("mobile")).equals(user.mobile)) {
            return state(-1, "手机号与账号不符");
        }
        AccountEndpoints.issueCode(user.mobile);
        return state(1, "");
    }

    /** ... that code ends the account: its mobile and sessions are forgotten. */
    private Object cancelAccount(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null || !String.valueOf(call.param("code")).equals(AccountEndpoints.lastCode(user.mobile))) {
            return state(-1, "验证码错误");
        }
        Accounts.remove(user);
        return state(1, "");
    }

    /** An order for the asked level (1 VIP, 2 gold, 3 platinum), to be paid by a chosen way. */
    private Object accountUpgrade(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        int type;
        try {
            type = Integer.parseInt(call.param("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (user == null || type < 1 || type >= GrpcServices.VIP_PRICES.length) {
            return state(-1, "会员类型有误");
        }
        GrpcServices.Order order = GrpcServices.vipOrder(user, type);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isGoPay", true);
        data.put("bizType", order.type.getNumber());
        data.put("bizSId", order.sid);
        data.put("bizSubject", GrpcServices.VIP_TITLES[type]);
        data.put("totalFee", order.amount.toPlainString());
        data.put("payFee", order.amount.toPlainString());
        data.put("couponFee", "0");
        data.put("originalFee", order.amount.toPlainString());
        data.put("renhebiDeductible", "0");
        data.put("useTaltatraBi", false);
        Map<String, Object> result = state(1, "");
        result.put("data", data);
        return result;
    }

    /** Counts today once: a second sign-in on the same day fails (state "2"). */
    private Object signInDaily(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        Map<String, Object> result = new LinkedHashMap<>();
        boolean first = user != null && signDays.computeIfAbsent(user.id, k -> new TreeSet<>()).add(LocalDate.now());
        result.put("state", first ? "1" : "2");
        result.put("result", first ? "签到成功" : "今天已签到");
        return result;
    }

    /** The days signed in a row (up to today, or yesterday while today is unsigned) and the next reward. */
    private Object signInInfo(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-6, "请重新登录");
        }
        Set<LocalDate> days = signDays.getOrDefault(user.id, new TreeSet<>());
        LocalDate today = LocalDate.now();
        boolean signedToday = days.contains(today);
        LocalDate end = signedToday ? today : today.minusDays(1);
        LocalDate start = end;
        while (days.contains(start.minusDays(1))) {
            start = start.minusDays(1);
        }
        int run = days.contains(end) ? (int) (end.toEpochDay() - start.toEpochDay() + 1) : 0;
        int phase = 0;
        while (phase < SIGN_PHASE_DAYS.length - 1 && run >= SIGN_PHASE_DAYS[phase]) {
            phase++;
        }
        List<Map<String, Object>> phases = new ArrayList<>();
        if (run > 0) {
            Map<String, Object> range = new LinkedHashMap<>();
            range.put("start_date", seconds(start));
            range.put("end_date", seconds(end));
            phases.add(range);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("currentPhase", phase + 1);
        detail.put("needDayCount", SIGN_PHASE_DAYS[phase]);
        detail.put("isReceiveAwared", 0);
        detail.put("awaredCount", SIGN_PHASE_AWARDS[phase]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signPhaseList", phases);
        data.put("phaseDetailInfo", detail);
        data.put("hasTodaySignIn", signedToday);
        data.put("nextReceiveAwearedDayCount", Math.max(0, SIGN_PHASE_DAYS[phase] - run));
        data.put("currentTime", System.currentTimeMillis() / 1000);
        Map<String, Object> result = state(1, "");
        result.put("data", data);
        return result;
    }

    private static long seconds(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private Object checkIsPopularised(StubServer.Call call) {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        if (user == null) {
            return state(-6, "请重新登录");
        }
        Map<String, Object> result = state(1, "");
        result.put("isSelfPopularised", promotionsPaid.containsKey(user.id));
        result.put("selfPopulariseContent", promotions.getOrDefault(user.id, ""));
        return result;
    }

    /** A paid member's text is saved at once; otherwise it waits for its order to be paid. */
    private Object submitPromotion(StubServer.Call call) throws Exception {
        Accounts.User user = Accounts.bySid(call.param("sid"));
        String content = null;
        // the app sends this form in GBK
        for (String pair : new String(call.body, "ISO-8859-1").split("&")) {
            if (pair.startsWith("supplyContent=")) {
                content = URLDecoder.decode(pair.substring(14), "GBK");
            }
        }
        if (user == null || content == null || content.trim().isEmpty()) {
            return state(-1, "请输入推广内容");
        }
        promotions.put(user.id, content);
        boolean paid = promotionsPaid.containsKey(user.id);
        Map<String, Object> result = state(1, "");
        result.put("bizType", 12);
        result.put("bizSId", "push" + user.id);
        result.put("payFee", paid ? 0.0 : SELF_PROMOTION_FEE);
        result.put("productId", "selfPopularise");
        result.put("bizSubject", "自我推广");
        return result;
    }

    private Object profileQrcode(StubServer.Call call) {
        Map<String, Object> result = new LinkedHashMap<>();
        Accounts.User viewer = Accounts.bySid(call.param("sid"));
        String viewSid = call.param("viewSId");
        Accounts.User member = viewSid == null || viewSid.isEmpty() ? viewer : Accounts.bySid(viewSid);
        if (viewer == null || member == null) {
            result.put("state", -6);
            result.put("errorInfo", "请重新登录");
            return result;
        }
        String url = System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "profile/" + member.id;
        result.put("state", 1);
        result.put("qrcode", qrcodeUrl(url));
        result.put("url", url);
        result.put("name", member.name);
        result.put("title", member.title == null ? "" : member.title);
        result.put("company", member.company == null ? "" : member.company);
        result.put("mobile", member.mobile);
        result.put("accountType", member.accountType);
        return result;
    }

    /** The address of a QR code image (qrcode.png) of this text. */
    static String qrcodeUrl(String text) {
        try {
            return System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "qrcode.png?text=" + java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A QR code of the text it is asked for, as a PNG. */
    private static Object qrcodePng(StubServer.Call call) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(call.param("text"), BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
