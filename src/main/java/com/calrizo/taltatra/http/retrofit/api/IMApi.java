/*
 * Declares private-message endpoints: the contact list, a message listing keyed by toImId and
 * msgId, and sending a body to a recipient, all as query-string POSTs. All three paths start with
 * a slash, so they resolve from the host root.
 */
package com.calrizo.taltatra.http.retrofit.api;

import com.calrizo.taltatra.bean.MsgListRes;
import com.calrizo.taltatra.bean.SendMsgRes;
import com.calrizo.taltatra.bean.SessionListBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 私信相关接口
 */

public interface IMApi {

    @POST("/im/contactList.shtml")
    Observable<SessionListBean> getContactList();

    @POST("/msg/listMessage.shtml")
    Observable<MsgListRes> listMessage(@Query("toImId") String toImId, @Query("msgId") int msgId);

    @POST("/msg/sendMessage.shtml")
    Observable<SendMsgRes> sendMessage(@Query("to") String to, @Query("body") String body);
}
