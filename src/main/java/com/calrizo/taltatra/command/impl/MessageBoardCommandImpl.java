/*
 * Turns each message-board and notice action of a member into one HTTP request. Every method
 * starts from a fresh parameter map holding the two session ids and adds the action's own fields.
 * It then hands the map, an endpoint from Constants.Http and the expected answer class to
 * HttpUtil.request, and returns the parsed result. Nothing is kept between calls, so one instance
 * can serve any number of requests, and any exception from the request reaches the caller
 * unchanged.
 */
package com.calrizo.taltatra.command.impl;

import android.content.Context;

import com.calrizo.taltatra.command.IMessageBoardCommand;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.PersonalMessageBoards;
import com.calrizo.taltatra.dto.ReplyMessageBoard;
import com.calrizo.taltatra.dto.ReplyUnMessageBoard;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageBoardCommandImpl implements IMessageBoardCommand {

	public MessageBoardCommandImpl() {
	}

	/**
	 * Each call builds a new map, so keys one request adds never show up in another. Note the
	 * argument order, adSId first; getPersonalMessageBoards takes sId first in its own parameters
	 * and swaps them back when calling here.
	 */
	private static Map<String, Object> session(String adSId, String sId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", sId);
		params.put("adSId", adSId);
		return params;
	}

	@Override
	public MessageBoardOperation likeMessageBoard(String adSId, String sId, String messageBoardId, String messageBoardObjectId, Context ctx) throws Exception {
		Map<String, Object> params = session(adSId, sId);
		params.put("messageBoardId", messageBoardId);
		params.put("messageBoardObjectId", messageBoardObjectId);
		return HttpUtil.request(Constants.Http.LIKE_MESSAGE_BOARD, params, MessageBoardOperation.class, ctx);
	}

	@Override
	public MessageBoardOperation likeNotice(String adSId, String sId, String noticeId, String noticeObjectId, Context ctx) throws Exception {
		Map<String, Object> params = session(adSId, sId);
		params.put("noticeId", noticeId);
		params.put("noticeObjectId", noticeObjectId);
		return HttpUtil.request(Constants.Http.LIKE_NOTICE, params, MessageBoardOperation.class, ctx);
	}

	/**
	 * Posts to the same like endpoint as likeMessageBoard but sends only the object id, with no
	 * messageBoardId key at all.
	 */
	@Override
	public MessageBoardOperation likeByObjectId(String adSId, String sId, String messageBoardObjectId, Context ctx) throws Exception {
		Map<String, Object> params = session(adSId, sId);
		params.put("messageBoardObjectId", messageBoardObjectId);
		return HttpUtil.request(Constants.Http.LIKE_MESSAGE_BOARD, params, MessageBoardOperation.class, ctx);
	}

	@Override
	public ReplyMessageBoard replyMessageBoard(String adSId, String sId, String messageBoardId, String messageBoardObjectId, String content, Boolean isAnonymous, String replyMessageBoardId, String replyMessageBoardObjectId, Context ctx) throws Exception {
		Map<String, Object> params = session(adSId, sId);
		params.put("messageBoardId", messageBoardId);
		params.put("messageBoardObjectId", messageBoardObjectId);
		params.put("content", content);
		params.put("isAnonymous", isAnonymous);
		// A reply is never sent as a forward from here; this key is false on every call.
		params.put("forwardMessageBoard", false);
		params.put("replyMessageBoardId", replyMessageBoardId);
		params.put("replyMessageBoardObjectId", replyMessageBoardObjectId);
		return HttpUtil.request(Constants.Http.REPLY_MESSAGE_BOARD, params, ReplyMessageBoard.class, ctx);
	}

	@Override
	public ReplyUnMessageBoard replyUnMessageBoard(String adSId, String sId, String noticeId, String noticeObjectId, String content, Boolean isAnonymous, String reNoticeCommentId, String reNoticeCommentObjectId, Context ctx) throws Exception {
		Map<String, Object> params = session(adSId, sId);
		params.put("noticeId", noticeId);
		params.put("noticeObjectId", noticeObjectId);
		params.put("content", content);
		params.put("isAnonymous", isAnonymous);
		// Notice comments carry a fixed deviceType of 0 on every call.
		params.put("deviceType", 0);
		// The reNoticeComment parameters are sent under the longer replyNoticeComment keys.
		params.put("replyNoticeCommentId", reNoticeCommentId);
		params.put("replyNoticeCommentObjectId", reNoticeCommentObjectId);
		return HttpUtil.request(Constants.Http.REPLY_UN_MESSAGE_BOARD, params, ReplyUnMessageBoard.class, ctx);
	}

	@Override
	public PersonalMessageBoards getPersonalMessageBoards(String sId, String adSId, String viewSId, int pageNo, String type, int pageSize, long minCreatedDate, long maxCreatedDate, long maxLastUpdatedDate, int screenType, Context ctx) throws Exception {
		Map<String, Object> params = session(adSId, sId);
		params.put("viewSId", viewSId);
		params.put("pageNo", pageNo);
		// "renew" asks for the newest boards, "more" for those older than minCreatedDate.
		params.put("type", type);
		// The page size and the three timestamps go out exactly as given, next to pageNo and type.
		params.put("pageSize", pageSize);
		params.put("minCreatedDate", minCreatedDate);
		params.put("maxCreatedDate", maxCreatedDate);
		params.put("maxLastUpdatedDate", maxLastUpdatedDate);
		params.put("screenType", screenType);
		return HttpUtil.request(Constants.Http.PERSONAL_MESSAGE_BOARDS, params, PersonalMessageBoards.class, ctx);
	}
}
