/*
 * Part of the stand-in server (see StubServer): the feed's HTTP endpoints, with their state in memory.
 * A dynamic (message board entry) that is published (its text, then its photos one by one) is listed
 * newest first, and can be liked, disliked, commented, replied to, shared (its poster checked) and
 * deleted; the caller is the user of the session (sid) the app sends.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class FeedEndpoints implements StubServer.Area {

    /** A dynamic: its text, photos, likes, dislikes and comments. */
    static final class Post {
        int id;
        String objectId;
        Accounts.User author;
        String content;
        String address;
        long createdDate;
        final List<Map<String, Object>> pictures = new ArrayList<>();
        final Set<String> likers = new LinkedHashSet<>();
        final Set<String> dislikers = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        // photos still to come: resource ids in order
        final LinkedList<String> pendingPhotos = new LinkedList<>();
        // times opened in the legacy detail screen
        int reads;
    }

    static final class Comment {
        int id;
        String objectId;
        Accounts.User author;
        Accounts.User repliedTo;
        String content;
    }

    private static final Object lock = new Object();
    private static final LinkedList<Post> posts = new LinkedList<>();
    private static final Map<String, Post> publications = new HashMap<>();
    private static int nextId = 1;
    // the industry headlines (by the editors; each is a message board that takes comments)
    private static final List<Post> headlines = new ArrayList<>();
    // who blocks whom: member sid -> blocked sids
    private static final Map<String, Set<String>> blocks = new HashMap<>();
    // reports sent: reporter sid, reported (spamSid), type, reason (spamType), free text (spamExtra)
    private static final List<String[]> reports = new ArrayList<>();
    // texts searched with the global search, by search type: text -> times
    private static final Map<Integer, Map<String, Integer>> searched = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("notice/v18/renmaiquan.shtml", this::list);
        server.route("v12/messageboard/prePublishMessageBoardCheck.shtml", call -> state(me(call) == null ? -1 : 1));
        server.route("v7/messageboard/prePublishMessageBoard.shtml", this::prePublish);
        server.route("v2/messageboard/uploadMessageboardPhoto.shtml", this::uploadPhoto);
        server.route("v2/messageboard/likeMessageBoard.shtml", call -> like(call, true));
        server.route("messageboard/unlikeMessageBoard.shtml", call -> like(call, false));
        server.route("messageboard/dislikeMessageBoard.shtml", call -> dislike(call, true));
        server.route("messageboard/unDislikeMessageBoard.shtml", call -> dislike(call, false));
        server.route("v12/messageboard/replyMessageBoard.shtml", this::reply);
        server.route("v2/messageboard/deleteMessageBoard.shtml", this::delete);
        server.route("notice/v18/checkSharePoster.shtml", this::checkSharePoster);
        server.route("v14/messageboard/viewFullMessageBoard.shtml", this::viewFull);
        server.route("notice/likeRenmaiquan.shtml", call -> like(call, true));
        server.route("notice/v7/commentRenmaiquan.shtml", this::reply);
        server.route("v2/messageboard/viewFullMessageBoard.shtml", this::viewBoard);
        server.route("v2/messageboard/replyList.shtml", this::replyList);
        server.route("v2/messageboard/personalMessageBoards.shtml", this::personal);
        server.route("v3/messageboard/deleteMessageBoardComment.shtml", this::deleteComment);
        server.route("member/addBlockedMember.shtml", this::block);
        server.route("member/blockedMembers.shtml", this::blockedMembers);
        server.route("member/removeBlockedMember.shtml", this::unblock);
        server.route("v2/toutiao/showToutiao.shtml", this::headlines);
        server.route("discover/index.shtml", this::discover);
        server.route("search/global.shtml", this::searchGlobal);
        server.route("search/hotWords.shtml", this::hotWords);
        server.route("toutiao/view.shtml", call -> "<html><body>" + call.param("id") + "</body></html>");
        server.route("spam/view.shtml", this::viewSpam);
        server.route("spam/spam.shtml", this::spam);
    }

    private static Accounts.User me(StubServer.Call call) {
        return Accounts.bySid(call.param("sid"));
    }

    private static Map<String, Object> state(int state) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", state);
        result.put("errorInfo", state == 1 ? "" : "操作失败");
        return result;
    }

    private static Post find(StubServer.Call call) {
        // a 人脉圈 notice is named by noticeObjectId
        String objectId = call.param("messageBoardObjectId") != null ? call.param("messageBoardObjectId") : call.param("noticeObjectId");
        for (Post post : headlines) {
            if (post.objectId.equals(objectId))
                return post;
        }
        for (Post post : posts) {
            if (post.objectId.equals(objectId) && post.pendingPhotos.isEmpty())
                return post;
        }
        return null;
    }

    private Object list(StubServer.Call call) {
        Accounts.User me = me(call);
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int pageSize = Math.max(1, intParam(call, "pageSize", 10));
        String viewSid = call.param("viewSid");
        List<Object> page = new ArrayList<>();
        synchronized (lock) {
            List<Post> shown = new ArrayList<>();
            for (Post post : posts) {
                if (post.pendingPhotos.isEmpty() && (viewSid == null || viewSid.isEmpty() || viewSid.equals(post.author.sid))
                        && (me == null || !blocks.getOrDefault(me.sid, Collections.emptySet()).contains(post.author.sid)))
                    shown.add(post);
            }
            for (int i = (pageNo - 1) * pageSize; i < shown.size() && i < pageNo * pageSize; i++)
                page.add(entity(shown.get(i), me));
        }
        Map<String, Object> result = state(me == null ? -1 : 1);
        result.put("list", page);
        result.put("pageNo", pageNo);
        result.put("pageSize", pageSize);
        result.put("regulatorNumber", 0);
        result.put("regulatorUrl", "");
        return result;
    }

    /** A text dynamic published by a member on another phone (for tests); its objectId. */
    public static String publish(Accounts.User author, String content) {
        synchronized (lock) {
            Post post = new Post();
            post.id = nextId++;
            post.objectId = UUID.randomUUID().toString().replace("-", "");
            post.author = author;
            post.content = content;
            post.address = "";
            post.createdDate = System.currentTimeMillis();
            posts.addFirst(post);
            return post.objectId;
        }
    }

    /** The texts of a member's dynamics on the server, newest first (for tests). */
    public static List<String> dynamicsOf(Accounts.User author) {
        List<String> texts = new ArrayList<>();
        synchronized (lock) {
            for (Post post : posts) {
                if (post.author == author)
                    texts.add(post.content);
            }
        }
        return texts;
    }

    /** The sids of the members who like a dynamic, and its comments' texts (for tests). */
    public static List<String> likersOf(String objectId) {
        synchronized (lock) {
            for (Post post : posts) {
                if (post.objectId.equals(objectId))
                    return new ArrayList<>(post.likers);
            }
        }
        return Collections.emptyList();
    }

    public static List<String> dislikersOf(String objectId) {
        synchronized (lock) {
            for (Post post : posts) {
                if (post.objectId.equals(objectId))
                    return new ArrayList<>(post.dislikers);
            }
        }
        return Collections.emptyList();
    }

    public static List<String> commentsOf(String objectId) {
        List<String> texts = new ArrayList<>();
        synchronized (lock) {
            for (Post post : posts) {
                if (post.objectId.equals(objectId))
                    post.comments.forEach(c -> texts.add(c.content));
            }
        }
        return texts;
    }

    /**
     * The global search: circles (type 0; the IM teams whose name holds the text) or dynamics (other
     * types; the listed dynamics whose text holds it), one page of them. Each text searched counts
     * towards the hot words of its type.
     */
    private Object searchGlobal(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        String text = call.param("text") == null ? "" : call.param("text").trim();
        int type = intParam(call, "type", 0);
        int page = Math.max(1, intParam(call, "page", 1));
        int size = Math.max(1, intParam(call, "size", 20));
        List<Map<String, Object>> found = new ArrayList<>();
        if (type == 0) {
            for (com.netease.nimlib.sdk.team.model.Team team : com.netease.nimlib.LocalNim.get().allTeams()) {
                if (!text.isEmpty() && team.getName() != null && team.getName().contains(text)) {
                    Map<String, Object> circle = new LinkedHashMap<>();
                    circle.put("id", found.size() + 1);
                    circle.put("imConversationId", team.getId());
                    circle.put("creatorMemberId", team.getCreator());
                    circle.put("name", team.getName());
                    circle.put("avatar", team.getIcon());
                    circle.put("memberCount", team.getMemberCount());
                    circle.put("memberMaxCount", 500);
                    circle.put("memberExists", team.isMyTeam());
                    found.add(circle);
                }
            }
        }
        synchronized (lock) {
            if (!text.isEmpty())
                searched.computeIfAbsent(type, k -> new LinkedHashMap<>()).merge(text, 1, Integer::sum);
            if (type != 0) {
                for (Post post : posts) {
                    if (!text.isEmpty() && post.pendingPhotos.isEmpty() && post.content.contains(text)) {
                        Map<String, Object> dynamic = new LinkedHashMap<>();
                        dynamic.put("id", post.objectId);
                        dynamic.put("sid", post.author.sid);
                        dynamic.put("name", post.author.name);
                        dynamic.put("userFace", post.author.userface);
                        dynamic.put("curTitle", post.author.title);
                        dynamic.put("curCompany", post.author.company);
                        dynamic.put("content", post.content);
                        dynamic.put("createdDate", post.createdDate / 1000); // seconds, as the result rows read it
                        found.add(dynamic);
                    }
                }
            }
        }
        List<Map<String, Object>> shown = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        Map<String, Object> result = state(1);
        result.put(type == 0 ? "circleList" : "memberCircleList", new ArrayList<>(shown));
        result.put("isEnd", page * size >= found.size());
        return result;
    }

    /**
     * The discover page's rows: whether each kind of content has something newer than the member
     * last saw (the dates and headline id the app sends), and his notices there: comments by others
     * on his dynamics, his assists' notices, and the comments on his anonymous moments.
     */
    private Object discover(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        long dynamicsSeen = longParam(call, "memberCircleLastCreatedDate");
        long assistsSeen = longParam(call, "assistLastCreatedDate");
        long momentsSeen = longParam(call, "anonymityLastCreatedDate");
        int headlineSeen = intParam(call, "toutiaoId", 0);
        boolean newDynamics = false, newHeadlines = false;
        int comments = 0;
        synchronized (lock) {
            for (Post post : posts) {
                newDynamics |= post.pendingPhotos.isEmpty() && post.author != me && post.createdDate > dynamicsSeen;
                if (post.author == me)
                    for (Comment comment : post.comments)
                        comments += comment.author != me ? 1 : 0;
            }
            for (Post headline : headlines)
                newHeadlines |= headline.id > headlineSeen;
        }
        boolean newAssists = false, newMoments = false;
        int assistNotices, momentNotices;
        synchronized (GrpcServices.class) {
            for (GrpcServices.Help help : GrpcServices.helps)
                newAssists |= help.owner != me && help.updated > assistsSeen;
            for (GrpcServices.Moment moment : GrpcServices.moments)
                newMoments |= !moment.deleted && moment.author != me && moment.createDate > momentsSeen;
            assistNotices = GrpcServices.helpNotices.getOrDefault(GrpcServices.key(me), Collections.emptyList()).size();
            momentNotices = GrpcServices.momentNotices.getOrDefault(GrpcServices.key(me), Collections.emptyList()).size();
        }
        String base = System.getProperty(StubServer.BASE_URL_PROPERTY, "");
        Map<String, Object> result = state(1);
        result.put("memberCircleContentHasNew", newDynamics);
        result.put("memberCircleNotifyCount", comments);
        result.put("assistContentHasNew", newAssists);
        result.put("assistNotifyCount", assistNotices);
        result.put("assistWord", "求助");
        result.put("toutiaoContentHasNew", newHeadlines);
        result.put("anonymityContentHasNew", newMoments);
        result.put("anonymityNotifyCount", momentNotices);
        result.put("selfPopulariseWord", "自我推广");
        result.put("selfPopulariseBanner", base + "selfPopularise/banner.shtml");
        result.put("investmentIndexUrl", base + "investment/index.shtml");
        result.put("taltatraUIndexUrl", base + "taltatraU/index.shtml");
        result.put("specialSupplyWord", "");
        return result;
    }

    private static long longParam(StubServer.Call call, String name) {
        try {
            return Long.parseLong(call.param(name));
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The texts searched most often with this type, at most eight. */
    private Object hotWords(StubServer.Call call) {
        if (me(call) == null)
            return state(-1);
        List<Map.Entry<String, Integer>> counted;
        synchronized (lock) {
            counted = new ArrayList<>(searched.getOrDefault(intParam(call, "type", 0), Collections.emptyMap()).entrySet());
        }
        counted.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (int i = 0; i < counted.size() && i < 8; i++)
            words.add(counted.get(i).getKey());
        Map<String, Object> result = state(1);
        result.put("hotWords", words);
        return result;
    }

    private Object prePublish(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        String content = call.param("content");
        int photoNum = intParam(call, "photoNum", 0);
        if ((content == null || content.trim().isEmpty()) && photoNum == 0)
            return state(-2);
        Post post = new Post();
        Map<String, Object> result = state(1);
        synchronized (lock) {
            post.id = nextId++;
            post.objectId = UUID.randomUUID().toString().replace("-", "");
            post.author = me;
            post.content = content == null ? "" : content;
            post.address = call.param("address") == null ? "" : call.param("address");
            post.createdDate = System.currentTimeMillis();
            for (int i = 0; i < photoNum; i++)
                post.pendingPhotos.add(post.objectId + "-" + i);
            posts.addFirst(post);
            String publicationId = "pub" + post.id;
            if (photoNum > 0)
                publications.put(publicationId, post);
            result.put("messageboardPublicationId", publicationId);
            result.put("messageboardPhotoResourceIds", new ArrayList<>(post.pendingPhotos));
        }
        result.put("messageboardId", post.id);
        result.put("messageboardObjectId", post.objectId);
        result.put("createdDate", post.createdDate);
        result.put("publishComplete", photoNum == 0);
        return result;
    }

    private Object uploadPhoto(StubServer.Call call) throws java.io.IOException {
        Map<String, String> parts = multipart(call);
        Post post;
        String resourceId = parts.get("resourceId");
        byte[] photo = call.files.get("messageboardPhoto");
        if (photo == null)
            return state(-2);
        synchronized (lock) {
            post = publications.get(parts.get("messageboardPublicationId"));
            if (post == null || !post.pendingPhotos.remove(resourceId))
                return state(-1);
            if (post.pendingPhotos.isEmpty())
                publications.values().remove(post);
        }
        // the photo is kept and served back (StubServer.store), with its own size (0: not an image read here)
        String url = StubServer.get().store(photo, resourceId + ".jpg");
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
        int width = image == null ? 0 : image.getWidth(), height = image == null ? 0 : image.getHeight();
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("hight", height);
        picture.put("originalPicUrl", url);
        picture.put("thumbnailPicUrl", url);
        picture.put("width", width);
        post.pictures.add(picture);
        Map<String, Object> result = state(1);
        result.put("publishComplete", post.pendingPhotos.isEmpty());
        result.put("messageboardId", post.id);
        result.put("messageboardObjectId", post.objectId);
        result.put("thumbnailPicUrl", url);
        result.put("bmiddlePicUrl", url);
        result.put("bmiddlePicWidth", width);
        result.put("bmiddlePicHeight", height);
        return result;
    }

    private Object like(StubServer.Call call, boolean like) {
        Accounts.User me = me(call);
        synchronized (lock) {
            Post post = find(call);
            if (me == null || post == null)
                return state(post == null ? -20 : -1);
            if (like ? post.dislikers.contains(me.sid) || !post.likers.add(me.sid) : !post.likers.remove(me.sid))
                return state(-2);
        }
        return state(1);
    }

    private Object dislike(StubServer.Call call, boolean dislike) {
        Accounts.User me = me(call);
        synchronized (lock) {
            Post post = find(call);
            if (me == null || post == null)
                return state(post == null ? -20 : -1);
            boolean changed = dislike ? post.dislikers.add(me.sid) : post.dislikers.remove(me.sid);
            if (dislike)
                post.likers.remove(me.sid);
            Map<String, Object> result = state(changed ? 1 : -2);
            result.put("dislikeCount", post.dislikers.size());
            return result;
        }
    }

    private Object reply(StubServer.Call call) {
        Accounts.User me = me(call);
        String content = call.param("content");
        synchronized (lock) {
            Post post = find(call);
            if (me == null || post == null)
                return state(post == null ? -20 : -1);
            if (content == null || content.trim().isEmpty())
                return state(-2);
            if (!me.realName)
                return state(-4); // -4: identity not verified (the app shows its verify prompt)
            Comment comment = new Comment();
            comment.id = nextId++;
            comment.objectId = UUID.randomUUID().toString().replace("-", "");
            comment.author = me;
            comment.content = content;
            String replyTo = call.param("replyMessageBoardObjectId") != null ? call.param("replyMessageBoardObjectId") : call.param("replyNoticeCommentObjectId");
            for (Comment c : post.comments) {
                if (c.objectId.equals(replyTo))
                    comment.repliedTo = c.author;
            }
            post.comments.add(comment);
            Map<String, Object> result = comments(post);
            result.put("messageboardId", comment.id);
            result.put("messageboardObjectId", comment.objectId);
            result.put("noticeCommentObjectId", comment.objectId);
            return result;
        }
    }

    private Object delete(StubServer.Call call) {
        Accounts.User me = me(call);
        synchronized (lock) {
            Post post = find(call);
            // a reply may be named by its own objectId: the dynamic it is on
            for (Post p : posts) {
                for (Comment c : p.comments)
                    post = post == null && c.objectId.equals(call.param("messageBoardObjectId")) ? p : post;
            }
            if (me == null || post == null)
                return state(post == null ? -20 : -1);
            if ("replyMessageBoard".equals(call.param("type"))) {
                String id = call.param("messageBoardId");
                Comment gone = null;
                for (Comment c : post.comments) {
                    if (String.valueOf(c.id).equals(id) || c.objectId.equals(call.param("messageBoardObjectId")))
                        gone = c;
                }
                if (gone == null || (gone.author != me && post.author != me))
                    return state(-1);
                post.comments.remove(gone);
                return comments(post);
            }
            if (post.author != me)
                return state(-1);
            posts.remove(post);
            return state(1);
        }
    }

    /**
     * A dynamic as the legacy detail screen reads it (ViewFullMessageBoard): its fields at the top,
     * the first pageSize replies; each such view counts as a read. -4: the dynamic is gone.
     */
    private Object viewBoard(StubServer.Call call) {
        Accounts.User me = me(call);
        synchronized (lock) {
            Post post = find(call);
            if (me == null || post == null)
                return state(post == null ? -4 : -1);
            post.reads++;
            Map<String, Object> result = board(post, me);
            result.put("createdDateSeconds", post.createdDate); // the detail reads milliseconds, the lists seconds
            result.putAll(state(1));
            result.put("replyList", replies(post, 0, Math.max(1, intParam(call, "pageSize", 20))));
            result.put("readNum", post.reads);
            return result;
        }
    }

    /** One page of a dynamic's replies, from offset on. */
    private Object replyList(StubServer.Call call) {
        synchronized (lock) {
            Post post = find(call);
            if (me(call) == null || post == null)
                return state(post == null ? -4 : -1);
            Map<String, Object> result = state(1);
            result.put("replyList", replies(post, Math.max(0, intParam(call, "offset", 0)), Math.max(1, intParam(call, "pageSize", 20))));
            result.put("replyNum", post.comments.size());
            return result;
        }
    }

    /**
     * A member's own dynamics (viewSId), newest first: "renew" the newest page, "more" the page
     * older than minCreatedDate; the page's dates bound the next request.
     */
    private Object personal(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        String viewSid = call.param("viewSId") == null ? me.sid : call.param("viewSId");
        long before = "more".equals(call.param("type")) ? longParam(call, "minCreatedDate") : Long.MAX_VALUE;
        int pageSize = Math.max(1, intParam(call, "pageSize", 20));
        List<Object> page = new ArrayList<>();
        long min = 0, max = 0;
        synchronized (lock) {
            for (Post post : posts) {
                if (page.size() < pageSize && post.pendingPhotos.isEmpty() && viewSid.equals(post.author.sid) && post.createdDate < before) {
                    page.add(board(post, me));
                    min = post.createdDate;
                    max = Math.max(max, post.createdDate);
                }
            }
        }
        Map<String, Object> result = state(1);
        result.put("newMessageBoardList", page);
        result.put("minCreatedDate", min);
        result.put("maxCreatedDate", max);
        result.put("maxLastUpdatedDate", max);
        return result;
    }

    /** A dynamic with the field names of the app's legacy dtos (MessageBoards' parts). */
    private static Map<String, Object> board(Post post, Accounts.User me) {
        Map<String, Object> sender = new LinkedHashMap<>();
        sender.put("sid", post.author.sid);
        sender.put("name", post.author.name);
        sender.put("userface", post.author.userface);
        sender.put("title", post.author.title);
        sender.put("company", post.author.company);
        sender.put("industry", post.author.industry);
        sender.put("location", post.author.location == null ? "" : post.author.location);
        sender.put("accountType", post.author.accountType);
        sender.put("realname", post.author.realName);
        List<Object> likers = new ArrayList<>();
        for (String sid : post.likers) {
            Accounts.User user = Accounts.bySid(sid);
            if (user != null) {
                Map<String, Object> liker = new LinkedHashMap<>();
                liker.put("sid", user.sid);
                liker.put("name", user.name);
                liker.put("userface", user.userface);
                likers.add(liker);
            }
        }
        List<Object> pictures = new ArrayList<>();
        for (Map<String, Object> picture : post.pictures) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("thumbnailPicUrl", picture.get("thumbnailPicUrl"));
            pic.put("bmiddlePicUrl", picture.get("originalPicUrl"));
            pic.put("bmiddlePicWidth", picture.get("width"));
            pic.put("bmiddlePicHeight", picture.get("hight"));
            pictures.add(pic);
        }
        Map<String, Object> board = new LinkedHashMap<>();
        board.put("id", post.id);
        board.put("objectId", post.objectId);
        board.put("type", 1);
        board.put("content", post.content);
        board.put("createdDateSeconds", post.createdDate / 1000);
        board.put("senderInfo", sender);
        board.put("atMembers", new ArrayList<>());
        board.put("picList", pictures);
        board.put("likedList", likers);
        board.put("likedNum", post.likers.size());
        board.put("liked", me != null && post.likers.contains(me.sid));
        board.put("replyNum", post.comments.size());
        // a dynamic of the member's own, not a forward: forward type 0
        Map<String, Object> forward = new LinkedHashMap<>();
        forward.put("type", 0);
        forward.put("forwardTaltatra", false);
        board.put("forwardMessageBoardInfo", forward);
        return board;
    }

    /** Replies from offset on, at most size, with the field names of MessageBoards.ReplyList. */
    private static List<Object> replies(Post post, int offset, int size) {
        List<Object> list = new ArrayList<>();
        for (int i = offset; i < post.comments.size() && i < offset + size; i++) {
            Comment c = post.comments.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("objectId", c.objectId);
            m.put("content", c.content);
            m.put("senderSid", c.author.sid);
            m.put("senderName", c.author.name);
            m.put("senderUserface", c.author.userface);
            m.put("reSenderSid", c.repliedTo == null ? "" : c.repliedTo.sid);
            m.put("reSenderMemberName", c.repliedTo == null ? "" : c.repliedTo.name);
            list.add(m);
        }
        return list;
    }

    /** Today's headlines: one day's group, one page. */
    private Object headlines(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        synchronized (lock) {
            if (headlines.isEmpty()) {
                String[][] seed = {{"Hiring picks up in logistics", "Warehouses add night shifts.", "Trade Daily"},
                        {"New rules for remote work", "What changes for contracts.", "Work Weekly"}};
                for (String[] h : seed) {
                    Post post = new Post();
                    post.id = nextId++;
                    post.objectId = UUID.randomUUID().toString().replace("-", "");
                    post.content = h[0] + "\n" + h[1] + "\n" + h[2];
                    post.createdDate = System.currentTimeMillis();
                    headlines.add(post);
                }
            }
            for (Post post : headlines) {
                String[] h = post.content.split("\n");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commentsNum", post.comments.size());
                m.put("content", h[1]);
                m.put("createdDate", post.createdDate);
                m.put("id", post.id);
                m.put("image", "");
                m.put("messageId", post.id);
                m.put("messageBoardId", post.id);
                m.put("messageBoardObjectId", post.objectId);
                m.put("orders", list.size());
                m.put("source", h[2]);
                m.put("title", h[0]);
                m.put("url", System.getProperty(StubServer.BASE_URL_PROPERTY) + "toutiao/view.shtml?id=" + post.id);
                list.add(m);
            }
        }
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("createdDate", System.currentTimeMillis());
        day.put("id", 1);
        day.put("toutiaoList", list);
        List<Object> messages = new ArrayList<>();
        messages.add(day);
        Map<String, Object> result = state(1);
        result.put("messageList", messages);
        result.put("pageNo", 1);
        result.put("pageSize", 20);
        result.put("totalPage", 1);
        result.put("totalSize", list.size());
        result.put("maxToutiaoId", list.size());
        return result;
    }

    /** Comments on a headline, by its objectId (for tests). */
    public static List<String> headlineComments(String objectId) {
        List<String> texts = new ArrayList<>();
        synchronized (lock) {
            for (Post post : headlines) {
                if (post.objectId.equals(objectId))
                    post.comments.forEach(c -> texts.add(c.content));
            }
        }
        return texts;
    }

    /** A comment, by its own objectId, taken off by its author or the dynamic's. */
    private Object deleteComment(StubServer.Call call) {
        Accounts.User me = me(call);
        String objectId = call.param("messageBoardObjectId");
        synchronized (lock) {
            for (Post post : posts) {
                for (Comment c : post.comments) {
                    if (c.objectId.equals(objectId)) {
                        if (me == null || (c.author != me && post.author != me))
                            return state(-1);
                        post.comments.remove(c);
                        return comments(post);
                    }
                }
            }
        }
        return state(-20);
    }

    /** The member's dynamics are no longer listed to the one who blocks them. */
    private Object block(StubServer.Call call) {
        Accounts.User me = me(call);
        String blocked = call.param("blockedMemberSId");
        if (me == null || Accounts.bySid(blocked) == null)
            return state(-1);
        synchronized (lock) {
            blocks.computeIfAbsent(me.sid, k -> new LinkedHashSet<>()).add(blocked);
        }
        return state(1);
    }

    /** The sids a member has blocked (for tests). */
    public static List<String> blockedBy(Accounts.User member) {
        synchronized (lock) {
            return new ArrayList<>(blocks.getOrDefault(member.sid, Collections.emptySet()));
        }
    }

    /** The members the caller has shielded, in the order he shielded them. */
    private Object blockedMembers(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        List<Map<String, Object>> members = new ArrayList<>();
        synchronized (lock) {
            for (String sid : blocks.getOrDefault(me.sid, new LinkedHashSet<>())) {
                Accounts.User u = Accounts.bySid(sid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sid", u.sid);
                m.put("name", u.name);
                m.put("userface", u.userface);
                m.put("title", u.title);
                m.put("company", u.company);
                members.add(m);
            }
        }
        Map<String, Object> result = state(1);
        result.put("blockedMembers", members);
        return result;
    }

    /** The caller sees blockedMemberSId's dynamics again (-3 when he had not shielded him). */
    private Object unblock(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        synchronized (lock) {
            Set<String> mine = blocks.get(me.sid);
            return state(mine != null && mine.remove(call.param("blockedMemberSId")) ? 1 : -3);
        }
    }

    /** The share's dynamic; personalizedShare (the poster) is a member's privilege: the caller's accountType above 0. */
    private Object checkSharePoster(StubServer.Call call) {
        synchronized (lock) {
            Post post = find(call);
            Accounts.User me = me(call);
            Map<String, Object> result = state(post == null ? -20 : 1);
            result.put("data", post == null ? null : entity(post, me));
            result.put("personalizedShare", me != null && me.accountType > 0);
            return result;
        }
    }

    private Object viewFull(StubServer.Call call) {
        synchronized (lock) {
            Post post = find(call);
            // -4: the dynamic is gone
            Map<String, Object> result = state(post == null ? -4 : 1);
            result.put("data", post == null ? null : entity(post, me(call)));
            return result;
        }
    }

    /**
     * What a report is about, shown above the report form: type 1 a dynamic (by entityObjectId, else
     * entityId): its author's name and text; other types the member reported (spamSid).
     */
    private Object viewSpam(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null)
            return state(-1);
        int type = intParam(call, "type", 0);
        if (type == 1) {
            synchronized (lock) {
                for (Post post : posts) {
                    if (post.objectId.equals(call.param("entityObjectId")) || String.valueOf(post.id).equals(call.param("entityId"))) {
                        Map<String, Object> result = state(1);
                        result.put("memberName", post.author.name);
                        result.put("messageBoard", Collections.singletonMap("content", post.content));
                        return result;
                    }
                }
            }
            return state(-20);
        }
        Accounts.User member = Accounts.bySid(call.param("spamSid"));
        if (member == null)
            return state(-20);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", member.id);
        m.put("name", member.name);
        m.put("sid", member.sid);
        m.put("title", member.title);
        m.put("company", member.company);
        m.put("curTitle", member.title);
        m.put("accountType", member.accountType);
        m.put("realnameAuthValidateState", member.realName);
        m.put("userFaceImageUrl", member.userface);
        Map<String, Object> result = state(1);
        result.put("member", m);
        result.put("sid", me.sid);
        result.put("spamSid", member.sid);
        result.put("type", type);
        result.put("entityId", intParam(call, "entityId", 0));
        return result;
    }

    /** A report: recorded with its reason (required) and free text. */
    private Object spam(StubServer.Call call) {
        Accounts.User me = me(call);
        String reason = call.param("spamType");
        if (me == null || reason == null || reason.trim().isEmpty())
            return state(-1);
        String[] report = {me.sid, call.param("spamSid"), call.param("type"), reason,
                call.param("spamExtra") == null ? "" : call.param("spamExtra")};
        synchronized (lock) {
            reports.add(report);
        }
        Map<String, Object> result = state(1);
        result.put("result", "举报成功");
        return result;
    }

    /** The reports sent, each as reporter sid, reported, type, reason and free text (for tests). */
    public static List<List<String>> reports() {
        List<List<String>> list = new ArrayList<>();
        synchronized (lock) {
            for (String[] report : reports)
                list.add(Arrays.asList(report));
        }
        return list;
    }

    private static Map<String, Object> comments(Post post) {
        Map<String, Object> result = state(1);
        List<Object> list = new ArrayList<>();
        for (Comment c : post.comments) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("objectId", c.objectId);
            m.put("beReplyedMemberSid", c.repliedTo == null ? "" : c.repliedTo.sid);
            m.put("commentMemberUserface", "");
            m.put("commentMemberSid", c.author.sid);
            m.put("commentMemberName", c.author.name);
            m.put("beReplyedMemberName", c.repliedTo == null ? "" : c.repliedTo.name);
            m.put("content", c.content);
            m.put("subCommentList", new ArrayList<>());
            list.add(m);
        }
        result.put("commentCount", post.comments.size());
        result.put("commentList", list);
        return result;
    }

    private static Map<String, Object> member(Accounts.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountType", user.accountType);
        m.put("company", user.company == null ? "" : user.company);
        m.put("name", user.name == null ? "" : user.name);
        m.put("sid", user.sid);
        m.put("title", user.title == null ? "" : user.title);
        m.put("isJobAuth", user.realName);
        m.put("userFace", user.userface == null ? "" : user.userface);
        m.put("identityType", 0);
        m.put("isVip", false);
        return m;
    }

    /** A post as the app's DynamicEntity reads it (every field given: the app's entities take no null). */
    private static Map<String, Object> entity(Post post, Accounts.User me) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("qrcode", MoneyEndpoints.qrcodeUrl(System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "messageboard/" + post.objectId));
        content.put("atMemberList", new ArrayList<>());
        content.put("address", post.address);
        content.put("content", post.content);
        content.put("createdDate", post.createdDate);
        content.put("id", post.id);
        content.put("objectId", post.objectId);
        content.put("hotAwarded", false);
        content.put("isPrivate", false);
        Map<String, Object> forward = new LinkedHashMap<>();
        forward.put("messageBoardObjectId", "");
        forward.put("messageBoardId", 0);
        forward.put("atMemberList", new ArrayList<>());
        forward.put("picList", new ArrayList<>());
        forward.put("forwardType", 0);
        forward.put("shareImage", "");
        forward.put("assistReadNum", 0);
        forward.put("assistCommentNum", 0);
        forward.put("content", "");
        forward.put("forwardKey", "");
        forward.put("forwardKey2", "");
        forward.put("answerCount", 0);
        List<Object> likers = new ArrayList<>();
        for (String sid : post.likers) {
            Accounts.User user = Accounts.bySid(sid);
            if (user != null)
                likers.add(member(user));
        }
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("dislikedCount", post.dislikers.size());
        like.put("count", post.likers.size());
        like.put("disliked", me != null && post.dislikers.contains(me.sid));
        like.put("liked", me != null && post.likers.contains(me.sid));
        like.put("memberInfoList", likers);
        like.put("isForwarded", false);
        like.put("forwardCount", 0);
        Map<String, Object> popularise = new LinkedHashMap<>();
        popularise.put("supplyContent", "");
        popularise.put("wantContent", "");
        popularise.put("selfPopulariseContent", "");
        popularise.put("title", "");
        popularise.put("link", "");
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("commentInfoList", comments(post).get("commentList"));
        entity.put("contentInfo", content);
        entity.put("forwardInfo", forward);
        entity.put("likeInfo", like);
        entity.put("memberInfo", member(post.author));
        entity.put("pictureInfoList", new ArrayList<>(post.pictures));
        entity.put("populariseInfo", popularise);
        entity.put("type", 1);
        entity.put("commentCount", post.comments.size());
        entity.put("readNum", 0);
        return entity;
    }

    private static int intParam(StubServer.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The text parts of a multipart/form-data body, by name (file parts give their file name). */
    static Map<String, String> multipart(StubServer.Call call) {
        Map<String, String> parts = new HashMap<>(call.params);
        String type = call.headers.get("content-type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0)
            return parts;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find())
                continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n"))
                value = value.substring(0, value.length() - 2);
            parts.put(name.group(1), file.find() ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

}
