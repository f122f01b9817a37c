/*
 * Declares Retrofit endpoints for posting, replying to, liking, disliking, un-disliking and
 * deleting entries and comments, split into messageboard paths and renmaiquan/notice paths. Each
 * method returns an Observable of a plain response type rather than HttpModle, so nothing is sent
 * until subscription. Form endpoints send a HashMap as the body; the others put every argument in
 * the query string of the POST URL.
 */
package com.calrizo.taltatra.http.retrofit.api;

import com.calrizo.taltatra.bean.CheckSharePoster;
import com.calrizo.taltatra.dto.DisLikeResponse;
import com.calrizo.taltatra.dto.DynamicCommentResponse;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.entity.DeleteDynamicCommentEntity;
import com.calrizo.taltatra.entity.DynamicDetailEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 人脉圈相关接口
 *
 */

public interface DynamicApi {

    /**
     * FormUrlEncoded with FieldMap encodes each map entry as a form field; Retrofit rejects a null
     * map, a null key or a null value.
     */
    @FormUrlEncoded
    @POST("notice/v7/commentRenmaiquan.shtml")
    Observable<DynamicCommentResponse> commentRenmaiquan(@FieldMap HashMap<String, Object> dynamicMap);

    /**
     * A path that starts with a slash resolves against the host root and replaces any path in the
     * base URL, unlike the relative paths here.
     */
    @POST("/v14/messageboard/viewFullMessageBoard.shtml")
    Observable<DynamicDetailEntity> viewFullMessageBoard(@Query("messageBoardObjectId") String messageBoardObjectId);

    @FormUrlEncoded
    @POST("notice/v3/deleteNoticeComments.shtml")
    Observable<MessageBoardOperation> deleteNoticeComments(@FieldMap HashMap<String, Object> deleteCommentMap);

    /**
     * Both ids travel in the query string. An int is sent as its string form, and a null String
     * query value is left out.
     */
    @POST("v2/messageboard/likeMessageBoard.shtml")
    Observable<MessageBoardOperation> likeMessageBoard(@Query("messageBoardId") int messageBoardId, @Query("messageBoardObjectId") String messageBoardObjectId);

    @POST("notice/unDislikeRenmaiquan.shtml")
    Observable<MessageBoardOperation> unDislikeRenmaiquan(@Query("noticeId") int noticeId, @Query("noticeObjectId") String noticeObjectId);

    @POST("notice/v18/checkSharePoster.shtml")
    Observable<CheckSharePoster> checkSharePoster(@Query("messageBoardId") int messageBoardId, @Query("messageBoardObjectId") String messageBoardObjectId);

    @POST("messageboard/unDislikeMessageBoard.shtml")
    Observable<MessageBoardOperation> unDislikeMessageBoard(@Query("messageBoardId") int messageBoardId, @Query("messageBoardObjectId") String messageBoardObjectId);

    @FormUrlEncoded
    @POST("v12/messageboard/replyMessageBoard.shtml")
    Observable<DynamicCommentResponse> replyMessageBoard(@FieldMap HashMap<String, Object> replyMap);

    /**
     * reason is sent as a plain int next to the ids. The reply type DisLikeResponse differs from
     * the MessageBoardOperation that the undo calls return.
     */
    @POST("messageboard/dislikeMessageBoard.shtml")
    Observable<DisLikeResponse> dislikeMessageBoard(@Query("reason") int reason, @Query("messageBoardId") int messageBoardId, @Query("messageBoardObjectId") String messageBoardObjectId);

    @POST("/messageboard/unlikeMessageBoard.shtml")
    Observable<MessageBoardOperation> unlikeMessageBoard(@Query("messageBoardId") int messageBoardId, @Query("messageBoardObjectId") String messageBoardObjectId);

    /**
     * Unlike the other delete calls, this one returns DeleteDynamicCommentEntity.
     */
    @FormUrlEncoded
    @POST("v3/messageboard/deleteMessageBoardComment.shtml")
    Observable<DeleteDynamicCommentEntity> deleteMessageBoardComment(@FieldMap HashMap<String, Object> deleteCommentMap);

    @POST("/notice/unlikeRenmaiquan.shtml")
    Observable<MessageBoardOperation> unlikeRenmaiquan(@Query("noticeId") int noticeId, @Query("noticeObjectId") String noticeObjectId);

    @FormUrlEncoded
    @POST("v2/messageboard/deleteMessageBoard.shtml")
    Observable<MessageBoardOperation> deleteMessageBoard(@FieldMap HashMap<String, Object> deleteCommentMap);

    @POST("notice/dislikeRenmaiquan.shtml")
    Observable<DisLikeResponse> dislikeRenmaiquan(@Query("reason") int reason, @Query("noticeId") int noticeId, @Query("noticeObjectId") String noticeObjectId);

    @POST("notice/likeRenmaiquan.shtml")
    Observable<MessageBoardOperation> likeRenmaiquan(@Query("noticeId") int noticeId, @Query("noticeObjectId") String noticeObjectId);

}
