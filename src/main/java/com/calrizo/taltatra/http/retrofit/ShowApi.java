/*
 * Declares Retrofit endpoints as RxJava Observables, each path relative to the client's base URL.
 * Most calls pass plain values as query parameters, getVisitorList takes an arbitrary query map
 * and submitAuth uploads a multipart part. Many replies are wrapped in HttpModle, while others
 * parse straight into their own bean type. Nothing is sent until an Observable is subscribed, and
 * each subscription issues its own request.
 */
package com.calrizo.taltatra.http.retrofit;

import com.calrizo.taltatra.bean.AuthInfoBean;
import com.calrizo.taltatra.bean.BasePayBean;
import com.calrizo.taltatra.bean.ContactDistrBean;
import com.calrizo.taltatra.bean.ContactRecommendSearchBean;
import com.calrizo.taltatra.bean.CreditUnderstandDetailBean;
import com.calrizo.taltatra.bean.DailySign;
import com.calrizo.taltatra.bean.DailySignInfo;
import com.calrizo.taltatra.bean.InformMemberBean;
import com.calrizo.taltatra.bean.InformViewBean;
import com.calrizo.taltatra.bean.JobAuthBean;
import com.calrizo.taltatra.bean.MyContactBean;
import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.bean.RenhebiPaybean;
import com.calrizo.taltatra.bean.TaskprivilegeCallBean;
import com.calrizo.taltatra.bean.URLBean;
import com.calrizo.taltatra.bean.VisitorListBean;
import com.calrizo.taltatra.dto.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ShowApi {

    @POST("identityAuth/index.shtml")
    Observable<HttpModle<AuthInfoBean>> getAuthInfo();

    /**
     * All four ints go into the query string even though this is a POST, so the request body is
     * empty.
     */
    @POST("contact/module/contactList.shtml")
    Observable<HttpModle<ContactDistrBean>> getContactList(@Query("type")int type,@Query("id")int id,@Query("page")int pageNo,@Query("pageSize")int pageSize);
    /**
     * The reply payload is a plain String inside HttpModle, so the caller reads the apply state
     * from its text.
     */
    @POST("apply/viewApply.shtml")
    Observable<HttpModle<String>> getApplyState(@Query("type")int type,@Query("viewMemberId")String viewMemberId);


    @POST("v1/viewProfileCredit.shtml")
    Observable<HttpModle<ProfileCreditBean>> getProfileCredit(@Query("viewSId") String viewSId);
    @POST("v1/signintask/getSignInDailyTaskDetailInfo.shtml")
    Observable<HttpModle<DailySignInfo>> getSignInDailyTaskInfo(@Query("sid") String sid, @Query("adSId") String adSId);

    /**
     * Login is a GET, and any null argument, such as a null createImUser, is left out of the query
     * string.
     */
    @GET("userLogin.shtml")
    Observable<UserInfo> login(@Query("username") String  username, @Query("password") String password, @Query("createImUser") Boolean createImUser,
                               @Query("token") String  token, @Query("bundle") String  bundle, @Query("version") String  version);
    /**
     * Asks whether the given other member's details may be viewed. The reply parses into a nested
     * TaskprivilegeCallBean type rather than HttpModle.
     */
    @POST("v1/lookrecentcontacter/getLookUnfriendInfoPrivilege.shtml")
    Observable<TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo> getLookUnfriendPrivilege(@Query("sid") String sid, @Query("adSId") String adSId, @Query("otherMemberId") String otherMemberId);
    /**
     * Uses the same path and parameters as getSpamMemberView below; only the bean the reply is
     * parsed into differs.
     */
    @POST("spam/view.shtml")
    Observable<InformViewBean> getSpamView(@Query("sid") String sid, @Query("adSId") String adSId, @Query("spamSid") String spamSid
                                                    ,@Query("type") int type,@Query("entityId") int entityId,@Query("entityObjectId") String entityObjectId);
    /**
     * The report kind goes out as a String under the key spamType, next to the separate int type
     * parameter.
     */
    @POST("spam/spam.shtml")
    Observable<HttpModle<String>> submitSpam(@Query("sid") String sid,@Query("adSId") String adSId,@Query("spamSid") String spamSid,
                                              @Query("type") int type,@Query("spamType") String spamTypeString, @Query("spamExtra") String spamExtra);


    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value in the
     * map.
     */
    @POST("notice/vistor/getVisitorList.shtml")
     Observable<VisitorListBean> getVisitorList(@QueryMap Map<String,Object> options);
    /**
     * Multipart POST with a single part. The caller builds the MultipartBody.Part, including its
     * part name and content type.
     */
    @Multipart
    @POST("identityAuth/submitAuth.shtml")
    Observable<HttpModle<String>> submitAuth(@Part MultipartBody.Part file);
    @POST("identityAuth/getPayResult.shtml")
    Observable<HttpModle<BasePayBean>> getPayResult();

    /**
     * GET whose reply parses directly into RenhebiPaybean, keyed by the business type and business
     * sid.
     */
    @GET("pay/renhebi/callback.shtml")
    Observable<RenhebiPaybean> getRenhebiPayCallback(@Query("bizType") int bizType,@Query("bizSId") String bizSId);
    @POST("identityAuth/viewImage.shtml")
    Observable<HttpModle<URLBean>> getViewImage(@Query("viewMemberId") String viewMemberId);

    //每日任务
    @POST("v1/signintask/signInDaily.shtml")
    Observable<DailySign> signInDaily(@Query("sid") String sid, @Query("adSId") String adSId);

    @POST("spam/view.shtml")
    Observable<InformMemberBean> getSpamMemberView(@Query("sid") String sid, @Query("adSId") String adSId, @Query("spamSid") String spamSid,
                                             @Query("type") int type, @Query("entityId") int entityId, @Query("entityObjectId") String entityObjectId);

    @POST("identityAuth/getAuthResult.shtml")
    Observable<HttpModle<JobAuthBean>> getAuthResult();

    @POST("creditDetail.shtml")
    Observable<HttpModle<CreditUnderstandDetailBean>> getCreditDetail(@Query("viewSId") String viewSId);

    /**
     * Sends the sid and adSId pair that several other endpoints here also take.
     */
    @POST("v3/accountlimit/getRightsInfoList.shtml")
    Observable<HttpModle<MyEquitInfo>> getRightsInfoList(@Query("sid") String sid, @Query("adSId") String adSId);

    //检测更新
    @POST("editprofile/checkUpdate.shtml")
    Observable<HttpModle<String>> checkUpdate();

    //检测是否具有上传封面的权限
    @POST("v1/taskprivilege/hasPrivilegeToUploadCustomerCover.shtml")
    Observable<TaskprivilegeCallBean.HasPrivilegeToUploadCustomerCover> hasPrivilegeToUploadCover(@Query("sid") String sid, @Query("adSId") String adSId);
    @POST("contact/module/myContact.shtml")
    Observable<HttpModle<MyContactBean>> getMyContact();
    /**
     * The privilege answer arrives as a raw String inside HttpModle, not as a typed bean.
     */
    @POST("member/v2/advancedSearchPrivilege.shtml")
    Observable<HttpModle<String>> getAdvancedSearchPrivilege(@Query("sid") String sid, @Query("adSId") String adSId);
    //今日新增好友
    @POST("contact/module/todayAddFriend.shtml")
    Observable<HttpModle<ContactRecommendSearchBean>> getTodayAddFriend();
}
