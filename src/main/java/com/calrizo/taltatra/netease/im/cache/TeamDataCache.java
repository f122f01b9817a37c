/*
 * Holds teams by id and member lists by team id in concurrent maps, plus two observer lists.
 * getTeamById reads the map, then the SDK's local team store. The fetch methods query the server
 * asynchronously; on success they store the result and notify the observers before answering the
 * caller's SimpleCallback. fetchTeamMember only answers its callback and neither stores nor
 * notifies. clear empties both maps but keeps every observer.
 */
package com.calrizo.taltatra.netease.im.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Teams and their members as last fetched from the IM SDK, and the screens watching them.
 */
public class TeamDataCache {

    /**
     * Within this class only onTeamChanged is called, from fetchTeamById.
     */
    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onTeamChanged(Team team);
    }

    /**
     * Within this class only onUpdateTeamMember is called, from fetchTeamMemberList.
     */
    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(List<TeamMember> members);
    }

    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    /**
     * Each successful fetchTeamMemberList replaces a team's whole list.
     */
    private final Map<String, List<TeamMember>> members = new ConcurrentHashMap<>();
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public Team getTeamById(String teamId) {
        // Null or empty ids return null, which also keeps null keys out of the map.
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        Team team = teams.get(teamId);
        if (team == null) {
            // Only a hit is cached; a miss leaves the map as it was, so the next call asks the SDK
            // again.
            team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            if (team != null) {
                teams.put(teamId, team);
            }
        }
        return team;
    }

    /** The team's name, or its id when the team is not known. */
    public String getTeamName(String teamId) {
        Team team = getTeamById(teamId);
        // For an unknown id "123", the result is "123".
        return team == null ? teamId : team.getName();
    }

    public void fetchTeamById(final String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // Success needs both the success code and a non-null team.
                boolean success = code == ResponseCode.RES_SUCCESS && team != null;
                if (success) {
                    teams.put(teamId, team);
                    // Iterates over a copy, so an observer that unregisters itself during the
                    // callback does not break the loop.
                    for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) {
                        o.onTeamChanged(team);
                    }
                }
                if (callback != null) {
                    // The callback gets the team and code even on failure, when team may be null.
                    callback.onResult(success, team, code);
                }
            }
        });
    }

    public void fetchTeamMemberList(final String teamId, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                boolean success = code == ResponseCode.RES_SUCCESS && result != null;
                if (success) {
                    members.put(teamId, result);
                    for (TeamMemberDataChangedObserver o : new ArrayList<>(memberObservers)) {
                        o.onUpdateTeamMember(result);
                    }
                }
                if (callback != null) {
                    // On failure the callback gets an empty list rather than null, so callers can
                    // iterate it.
                    callback.onResult(success, success ? result : Collections.<TeamMember>emptyList(), code);
                }
            }
        });
    }

    public void fetchTeamMember(String teamId, String account, final SimpleCallback<TeamMember> callback) {
        NIMClient.getService(TeamService.class).queryTeamMember(teamId, account).setCallback(new RequestCallbackWrapper<TeamMember>() {
            @Override
            public void onResult(int code, TeamMember member, Throwable exception) {
                if (callback != null) {
                    // A member who has left the team counts as a failure, but the member object is
                    // still passed on.
                    callback.onResult(code == ResponseCode.RES_SUCCESS && member != null && member.isInTeam(), member, code);
                }
            }
        });
    }

    /**
     * Duplicates are not checked, so registering twice means two calls per change.
     */
    public void registerTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.add(o);
    }

    public void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.add(o);
    }

    public void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }

    public void clear() {
        teams.clear();
        members.clear();
    }
}
