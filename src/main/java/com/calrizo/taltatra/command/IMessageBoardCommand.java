/*
 * Declares the server calls for 人脉圈 boards. Boards and notices are each addressed by an id paired
 * with an object id. Every call takes the viewer's sId and adSId and a Context, returns a result
 * DTO, and may throw any Exception.
 */
package com.calrizo.taltatra.command;

import android.content.Context;

import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.PersonalMessageBoards;
import com.calrizo.taltatra.dto.ReplyMessageBoard;
import com.calrizo.taltatra.dto.ReplyUnMessageBoard;

/**
 * The 人脉圈 message boards on the server: likes and replies of one board (a dynamic, types 1 and
 * 27) or notice (other types), and one member's own boards page by page.
 */
public interface IMessageBoardCommand {
	MessageBoardOperation likeMessageBoard(String adSId, String sId, String messageBoardId, String messageBoardObjectId, Context ctx) throws Exception;

	MessageBoardOperation likeNotice(String adSId, String sId, String noticeId, String noticeObjectId, Context ctx) throws Exception;

	/**
	 * Addresses the board by its object id alone, without the separate board id the other like
	 * calls take.
	 */
	MessageBoardOperation likeByObjectId(String adSId, String sId, String messageBoardObjectId, Context ctx) throws Exception;

	/**
	 * isAnonymous is a boxed Boolean, so null can be passed. What null means is left to the
	 * implementation.
	 */
	ReplyMessageBoard replyMessageBoard(String adSId, String sId, String messageBoardId, String messageBoardObjectId, String content, Boolean isAnonymous, String replyMessageBoardId, String replyMessageBoardObjectId, Context ctx) throws Exception;

	ReplyUnMessageBoard replyUnMessageBoard(String adSId, String sId, String noticeId, String noticeObjectId, String content, Boolean isAnonymous, String reNoticeCommentId, String reNoticeCommentObjectId, Context ctx) throws Exception;

	/**
	 * Takes sId before adSId, the reverse of the other calls, so arguments must be given in this
	 * order. Paging combines pageNo and pageSize with the created-date and last-updated bounds.
	 */
	PersonalMessageBoards getPersonalMessageBoards(String sId, String adSId, String viewSId, int pageNo, String type, int pageSize, long minCreatedDate, long maxCreatedDate, long maxLastUpdatedDate, int screenType, Context ctx) throws Exception;
}
