/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    InvocationFuture<List<Team>> queryTeamList();

    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    InvocationFuture<TeamMember> queryTeamMember(String teamId, String account);
}
