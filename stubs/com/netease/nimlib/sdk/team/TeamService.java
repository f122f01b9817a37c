/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface TeamService {
    InvocationFuture<Team> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members);

    InvocationFuture<List<Team>> queryTeamList();

    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    InvocationFuture<TeamMember> queryTeamMember(String teamId, String account);
}
