/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

public interface LuceneService {
    InvocationFuture<List<MsgIndexRecord>> searchAllSession(String query, int limit);

    InvocationFuture<List<MsgIndexRecord>> searchSessionPage(String query, SessionTypeEnum sessionType, String sessionId, int offset, int limit);
}
