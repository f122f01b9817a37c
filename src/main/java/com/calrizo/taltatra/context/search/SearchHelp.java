/*
 * Runs the local searches behind a chat search screen: contacts, teams and their members, message
 * history across all sessions, and paged history inside one session. Contact search runs on a
 * one-thread executor and posts its list to the main looper. Team search walks the team list one
 * team at a time through matchTeams and searchTeamMembers, carrying one shared hits list and an
 * index across asynchronous member fetches. The message searches turn SDK index records into
 * ChatLog objects, fill names and avatars from the user and team caches, and report null on
 * failure. The every flag caps most searches at four results.
 */
package com.calrizo.taltatra.context.search;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.ChatLog;
import com.calrizo.taltatra.bean.CircleBean;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.bean.SearchLocalChatBean;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.utils.HlContactsUtils;
import com.calrizo.taltatra.utils.PinyinUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SearchHelp {

    /**
     * Receives result rows for contact, team and all-session searches; the all-session search
     * passes null when it fails.
     */
    interface SearchChatCallback {
        void onResult(List<SearchLocalChatBean> items);
    }

    /**
     * Receives one page of ChatLog entries for a single session, or null when the SDK call fails.
     */
    interface SearchChatLogCallback {
        void onResult(List<ChatLog> logs);
    }

    /**
     * 在后台线程搜索通讯录
     *
     * @param keyword 搜索关键字
     */
    public static void searchInBackground(final String keyword, boolean every, SearchChatCallback onResult) {
        // A new factory and executor are built on each call, so each thread's name comes from a
        // fresh counter and reads search-pool-0.
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setNameFormat("search-pool-%d").build();

        // One core and one maximum thread with a queue bounded at 1024; AbortPolicy throws
        // RejectedExecutionException on overflow, but only one task is ever submitted here.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());
        executor.execute(() -> searchContacts(keyword, every, onResult));
        // shutdown lets the submitted search finish and then lets the thread end, so no idle
        // thread is left behind for each call.
        executor.shutdown();
    }

    // 搜索通讯录
    private static void searchContacts(String keyword, boolean every, SearchChatCallback onResult) {
        // The list lives outside the try so the callback always gets a non-null list, which is
        // empty when the contact lookup throws before any row is added.
        List<SearchLocalChatBean> localChatBeans = new ArrayList<>();
        try {
            List<HlContacts> hlContacts = new ArrayList<>();
            // The limit is 4 in every mode and Integer.MAX_VALUE otherwise; the three fresh lists
            // passed in are never read afterwards.
            HlContactsUtils.searchContacts(hlContacts, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), keyword, every ? 4 : Integer.MAX_VALUE);
            if (hlContacts.size() > 0) {
                for (HlContacts c : hlContacts) {
                    SearchLocalChatBean localChatBean = new SearchLocalChatBean();
                    // Type 1 marks a contact row; this class uses 2 for team rows and 3 for
                    // all-session message rows.
                    localChatBean.setType(1);
                    localChatBean.setItemType(SearchLocalChatBean.SEARCH_LOCAL_ITEM_CONTENT);
                    localChatBean.setContact(c);
                    localChatBeans.add(localChatBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The search runs on the search-pool thread, so the result is posted to the main looper
        // before the callback runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResult.onResult(localChatBeans);
            }
        });
    }

    // 搜索群聊，群成员
    public static void searchTeams(final String keyword, boolean every, SearchChatCallback onResult) {
        // If the query fails or returns a null or empty list, this returns early and the caller's
        // callback is never invoked.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS || result == null || result.isEmpty()) {
                    return;
                }
                // This one list is shared by every step of the team walk and is the object finally
                // passed to the callback.
                List<SearchLocalChatBean> hits = new ArrayList<>();
                matchTeams(every, keyword, hits, result, 0, onResult);
            }
        });
    }

    // 逐个匹配群名称，不匹配时再匹配群成员
    private static void matchTeams(boolean every, String keyword, @NonNull List<SearchLocalChatBean> hits, @NonNull List<Team> rows, int teamIndex, SearchChatCallback onResult) {
        // Each team adds at most one hit, and this check runs before each team, so every mode
        // stops at exactly four hits or fewer.
        if (every && hits.size() >= 4) {
            onResult.onResult(hits);
            return;
        }
        if (teamIndex < rows.size()) {
            Team team = rows.get(teamIndex);
            String teamName = team.getName();
            String pinyin = PinyinUtil.toPinyin(teamName);
            // A team matches when its name contains the keyword as typed, or when its pinyin
            // starts with the upper-cased keyword. Only otherwise are its members searched.
            if (teamName.contains(keyword) || pinyin.startsWith(keyword.toUpperCase())) {
                SearchLocalChatBean localChatBean = new SearchLocalChatBean();
                localChatBean.setItemType(SearchLocalChatBean.SEARCH_LOCAL_ITEM_CONTENT);
                localChatBean.setType(2);
                CircleBean circleBean = new CircleBean();
                circleBean.setTeam(team);
                circleBean.setAvater(team.getIcon());
                circleBean.setName(teamName);
                circleBean.setCount(team.getMemberCount());
                localChatBean.setCircleList(circleBean);
                hits.add(localChatBean);
                // A name match recurses at once, so a long run of matching teams adds one stack
                // frame per team.
                matchTeams(every, keyword, hits, rows, teamIndex + 1, onResult);
            } else {
                // The member list is fetched asynchronously and the walk resumes from the fetch
                // callback. Teams are therefore handled strictly one after another, and the final
                // callback may come from the fetch callback rather than the caller's thread.
                TeamDataCache.getInstance().fetchTeamMemberList(team.getId(), (success, result, code) -> {
                    searchTeamMembers(keyword, team, hits, every, rows, teamIndex, onResult, success, result, code);
                });
            }
        } else {
            // Reached after the last team, so an empty list is reported when nothing matched.
            onResult.onResult(hits);
        }
    }

    /**
     * success and code are ignored; a null member list counts as empty so the walk still moves on
     * to the next team.
     */
    private static void searchTeamMembers(String keyword, Team team, List<SearchLocalChatBean> hits, boolean every, List<Team> rows, int teamIndex, SearchChatCallback onResult, boolean success, List<TeamMember> result, int code) {
        if (result == null) {
            result = new ArrayList<>();
        }
        for (TeamMember teamMember : result) {
            // Members no longer in the team are skipped.
            if (!teamMember.isInTeam()) {
                continue;
            }
            // Members missing from the local user cache are skipped rather than fetched, so they
            // cannot produce a hit.
            UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(teamMember.getAccount());
            if (userInfo == null) {
                continue;
            }
            String name = userInfo.getName();
            if (name.contains(keyword) || PinyinUtil.toPinyin(name).startsWith(keyword.toUpperCase())) {
                SearchLocalChatBean localChatBean = new SearchLocalChatBean();
                localChatBean.setItemType(SearchLocalChatBean.SEARCH_LOCAL_ITEM_CONTENT);
                localChatBean.setType(2);
                CircleBean circleBean = new CircleBean();
                circleBean.setTeam(team);
                circleBean.setAvater(team.getIcon());
                circleBean.setName(team.getName());
                circleBean.setCount(team.getMemberCount());
                circleBean.setSearchName(name);
                localChatBean.setCircleList(circleBean);
                hits.add(localChatBean);
                // Stops at the first matching member, so a team gives at most one row, and
                // searchName holds only that member's name.
                break;
            }
        }
        // Always moves on to the next team, whether a member matched, none did, or the fetch
        // returned nothing.
        matchTeams(every, keyword, hits, rows, teamIndex + 1, onResult);
    }

    // 搜索所有会话的聊天记录
    public static void searchAllSessions(final String keyword, boolean every, SearchChatCallback onResult) {
        // The limit passed to the SDK is 4 in every mode and -1 otherwise; records come back
        // grouped per session with a hit count.
        NIMClient.getService(LuceneService.class).searchAllSession(keyword, every ? 4 : -1).setCallback(new RequestCallback<List<MsgIndexRecord>>() {
            @Override
            public void onSuccess(List<MsgIndexRecord> records) {
                List<SearchLocalChatBean> localChatBeans = new ArrayList<>();
                for (MsgIndexRecord record : records) {
                    SearchLocalChatBean localChatBean = new SearchLocalChatBean();
                    localChatBean.setItemType(SearchLocalChatBean.SEARCH_LOCAL_ITEM_CONTENT);
                    localChatBean.setType(3);
                    ChatLog log = new ChatLog();
                    log.setCount(record.getCount());
                    String sessionId = record.getSessionId();
                    SessionTypeEnum type = record.getSessionType();
                    // A P2P session id is looked up as a user account, and any other session type
                    // as a team id. On a cache miss, name and avatar stay unset.
                    if (type == SessionTypeEnum.P2P) {
                        UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(sessionId);
                        if (userInfo != null) {
                            log.setAvatar(userInfo.getAvatar());
                            log.setName(userInfo.getName());
                        }
                    } else {
                        Team team = TeamDataCache.getInstance().getTeamById(sessionId);
                        if (team != null) {
                            log.setAvatar(team.getIcon());
                            log.setName(team.getName());
                        }
                    }
                    log.setSessionType(type.getValue());
                    log.setSessionId(sessionId);
                    log.setContent(record.getText());
                    log.setMessage(record.getMessage());
                    localChatBean.setChatLog(log);
                    localChatBeans.add(localChatBean);
                }
                onResult.onResult(localChatBeans);
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception both report null rather than an empty list, so callers
                // must handle null separately from no results.
                onResult.onResult(null);
            }

            @Override
            public void onException(Throwable exception) {
                onResult.onResult(null);
            }
        });
    }

    // 分页搜索单个会话的聊天记录
    public static void searchSessionLogs(final String keyword, final SessionTypeEnum sessionType, final String sessionId, int offset, int pageSize, SearchChatLogCallback onResult) {
        // offset and pageSize go straight to the SDK for paging through one session's matches.
        NIMClient.getService(LuceneService.class).searchSessionPage(keyword, sessionType, sessionId, offset, pageSize).setCallback(new RequestCallback<List<MsgIndexRecord>>() {
            @Override
            public void onSuccess(List<MsgIndexRecord> records) {
                List<ChatLog> logs = new ArrayList<>();
                for (MsgIndexRecord record : records) {
                    IMMessage message = record.getMessage();
                    // Records without a message are dropped, so a page can hold fewer than
                    // pageSize logs.
                    if (message == null) {
                        continue;
                    }
                    ChatLog log = new ChatLog();
                    // Outgoing messages show the logged-in user's avatar and name. Incoming
                    // messages show the P2P peer, or in a team session the team itself rather than
                    // the member who sent it.
                    if (message.getDirect() == MsgDirectionEnum.Out) {
                        log.setAvatar(TaltatraApplication.getInstance().getLoginUser().getUserface());
                        log.setName(TaltatraApplication.getInstance().getLoginUser().getName());
                    } else {
                        if (sessionType == SessionTypeEnum.P2P) {
                            UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(sessionId);
                            if (userInfo != null) {
                                log.setAvatar(userInfo.getAvatar());
                                log.setName(userInfo.getName());
                            }
                        } else {
                            Team team = TeamDataCache.getInstance().getTeamById(sessionId);
                            if (team != null) {
                                log.setAvatar(team.getIcon());
                                log.setName(team.getName());
                            }
                        }
                    }
                    log.setSessionType(sessionType.getValue());
                    log.setSessionId(sessionId);
                    log.setContent(record.getText());
                    log.setMessage(record.getMessage());
                    logs.add(log);
                }
                onResult.onResult(logs);
            }

            @Override
            public void onFailed(int code) {
                // As in the all-session search, failure and exception both yield null.
                onResult.onResult(null);
            }

            @Override
            public void onException(Throwable exception) {
                onResult.onResult(null);
            }
        });
    }

}
