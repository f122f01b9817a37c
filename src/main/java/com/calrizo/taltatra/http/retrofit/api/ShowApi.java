/*
 * Declares the main set of Retrofit endpoints, which RetrofitService.getShowApi serves from a
 * cached proxy. They cover login, account cancellation, password reset, identity auth, contacts,
 * message board publishing, reports, visitors, sign-in tasks, credit, and the discover and dynamic
 * feeds. Methods typed Observable<HttpModle<T>> suit RxHelper.unwrapResult, which yields T or a
 * ServerException; the rest return their beans directly. Most arguments go in the URL query string
 * even for POST, and many calls send sid and adSId together.
 */
package com.calrizo.taltatra.http.retrofit.api;

import com.calrizo.taltatra.bean.AuthInfoBean;
import com.calrizo.taltatra.bean.BasePayBean;
import com.calrizo.taltatra.bean.ContactDistrBean;
import com.calrizo.taltatra.bean.ContactRecommendSearchBean;
import com.calrizo.taltatra.bean.CreditUnderstandDetailBean;
import com.calrizo.taltatra.bean.DailySign;
import com.calrizo.taltatra.bean.DailySignInfo;
import com.calrizo.taltatra.bean.ForgetPwdResBean;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.bean.InformMemberBean;
import com.calrizo.taltatra.bean.InformViewBean;
import com.calrizo.taltatra.bean.JobAuthBean;
import com.calrizo.taltatra.bean.MyContactBean;
import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.bean.TaltaTraUChoicePayWayBean;
import com.calrizo.taltatra.bean.RenhebiPaybean;
import com.calrizo.taltatra.bean.TaskprivilegeCallBean;
import com.calrizo.taltatra.bean.URLBean;
import com.calrizo.taltatra.bean.UserMobileBean;
import com.calrizo.taltatra.bean.VisitorListBean;
import com.calrizo.taltatra.dto.AddMessageBoard;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.UploadPhoto;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.entity.DiscoverInfoEntity;
import com.calrizo.taltatra.entity.DynamicListEntity;
import com.calrizo.taltatra.entity.IndustryHeadLineList;
import com.calrizo.taltatra.http.retrofit.HttpModle;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 仁合接口
 *
 */
public interface ShowApi {

    //用户登陆
    @GET("userLogin.shtml")
    Observable<UserInfo> userLogin(@Query("username") String username, @Query("password") String password
            , @Query("createImUser") Boolean createImUser, @Query("token") String token, @Query("bundle") String bundle, @Query("version") String version);
    // 会话参数
    @POST("member/v2/advancedSearchPrivilege.shtml")
    Observable<HttpModle<String>> advancedSearchPrivilege(@Query("sid") String sid , @Query("adSId") String adSId);

    /**
     * type and id select the list, and page with pageSize pages it. All four are ints, so every
     * one is always sent.
     */
    @POST("contact/module/contactList.shtml")
    Observable<HttpModle<ContactDistrBean>> getContactList( @Query("type") int type  ,  @Query("id") int id , @Query("page") int page , @Query("pageSize") int pageSize);


    /**
     * Takes no arguments. After unwrapResult, a successful reply yields its String payload, or
     * onResult(null) if the payload is null.
     */
    @POST("editprofile/checkUpdate.shtml")
    Observable<HttpModle<String>> checkUpdate();

    /**
     * Object payload: only success matters to callers. A successful reply with a null payload
     * arrives as onResult(null) through RxSubscribe.
     */
    @POST("cancelAccount.shtml")
    Observable<HttpModle<Object>> cancelAccount(@Query("code") String code);


    //获取短信验证码
    @POST("member/sendCancelCodeAction.shtml")
    Observable<HttpModle<Object>> sendCancelCode(@Query("mobile") String mobile);

    @POST("betterChoice/listPayType.shtml")
    Observable<TaltaTraUChoicePayWayBean> listPayType();

    //忘记密码发送验证码
    @POST("forgot/password/sendCode.shtml")
    Observable<ForgetPwdResBean> sendCode(@Query("mobile") String mobile);
    //忘记密码验证验证码是否有效
    @POST("forgot/password/verifyCode.shtml")
    Observable<ForgetPwdResBean> verifyCode(@Query("mobile") String mobile, @Query("code") String code);
    //忘记密码重置新的密码
    @POST("forgot/password/resetPassword.shtml")
    Observable<ForgetPwdResBean> resetPassword(@Query("mobile") String mobile, @Query("code") String code, @Query("password1") String password1, @Query("password2") String password2);
 //获取预览图片
    @POST("identityAuth/viewImage.shtml")
    Observable<HttpModle<URLBean>> viewImage(@Query("viewMemberId") String viewMemberId);
    //判断用户是否通过人工认证
    @POST("identityAuth/getAuthResult.shtml")
    Observable<HttpModle<JobAuthBean>> getAuthResult();
    @POST("getMobileInfo.shtml")
    Observable<UserMobileBean> getMobileInfo();
    /**
     * Envelope-typed, unlike getMobileInfo just above, which returns its bean directly.
     */
    @POST("contact/module/myContact.shtml")
    Observable<HttpModle<MyContactBean>> getMyContact();
    /**
     * Form body built from a String map; Retrofit rejects null keys or values in a FieldMap.
     */
    @POST("v7/messageboard/prePublishMessageBoard.shtml")
    @FormUrlEncoded
    Observable<AddMessageBoard> prePublishMessageBoard(@FieldMap HashMap<String, String> map);
    /**
     * No part name is given in the annotation, so the Part must carry its own form-data name along
     * with the file body.
     */
    @POST("identityAuth/submitAuth.shtml")
    @Multipart
    Observable<HttpModle<String>> submitAuth(@Part MultipartBody.Part file);
    /**
     * Like getAuthStatus and getAuthResult, this takes no arguments and returns an
     * HttpModle-wrapped payload.
     */
    @POST("identityAuth/index.shtml")
    Observable<HttpModle<AuthInfoBean>> getAuthIndex();
    //认证状态
    @POST("identityAuth/getAuthStatus.shtml")
    Observable<HttpModle<String>> getAuthStatus();
    /**
     * Each PartMap entry becomes a part named by its key, and these parts are added before the
     * file part.
     */
    @POST("v2/messageboard/uploadMessageboardPhoto.shtml")
    @Multipart
    Observable<UploadPhoto> uploadMessageboardPhoto(@PartMap HashMap<String, RequestBody> map, @Part MultipartBody.Part file);
    @POST("v12/messageboard/prePublishMessageBoardCheck.shtml")
    Observable<GeneralBean>prePublishMessageBoardCheck();
    //屏蔽我的某人
    @POST("member/addBlockedMember.shtml")
    Observable<MessageBoardOperation> addBlockedMember(@Query("blockedMemberSId") String blockedMemberSId);
    /**
     * The int type and viewMemberId are both sent in the query string of a POST.
     */
    @POST("apply/viewApply.shtml")
    Observable<HttpModle<String>> viewApply(@Query("type") int type, @Query("viewMemberId") String viewMemberId);
    //仁币支付后回调
    @GET("pay/renhebi/callback.shtml")
    Observable<RenhebiPaybean>renhebiCallback(@Query("bizType") int bizType, @Query("bizSId") String bizSId);

    /**
     * Passes the same sid/adSId pair as advancedSearchPrivilege; a null String here is simply left
     * out of the URL.
     */
    @POST("v3/accountlimit/getRightsInfoList.shtml")
    Observable<HttpModle<MyEquitInfo>> getRightsInfoList(@Query("sid") String sid, @Query("adSId") String adSId);

    //权限
    /**
     * 最近联系人必须为好友/已收藏权限，是否有看好友/收藏信息隐私权限
     */
    @POST("v1/lookrecentcontacter/getLookUnfriendInfoPrivilege.shtml")
    Observable<TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo> getLookUnfriendInfoPrivilege(@Query("sid") String sid, @Query("adSId") String adSId, @Query("otherMemberId") String otherMemberId);


    /**
     * The return type is a nested class of TaskprivilegeCallBean, the same holder that
     * getLookUnfriendInfoPrivilege uses.
     */
    @POST("v1/taskprivilege/hasPrivilegeToUploadCustomerCover.shtml")
    Observable<TaskprivilegeCallBean.HasPrivilegeToUploadCustomerCover> hasPrivilegeToUploadCustomerCover(@Query("sid") String sid, @Query("adSId") String adSId);


    /**
     * Same path and query as viewSpamMember. The two differ only in the bean the reply is parsed
     * into, so the caller chooses by the fields it needs.
     */
    @POST("spam/view.shtml")
    Observable<InformViewBean> viewSpamInform(@Query("sid") String sid, @Query("adSId") String adSId, @Query("spamSid") String spamSid, @Query("type") int type, @Query("entityId") int entityId, @Query("entityObjectId") String entityObjectId);


    //投诉
    @POST("spam/spam.shtml")
    Observable<HttpModle<String>> spam(@Query("sid") String sid, @Query("adSId") String adSId, @Query("spamSid") String spamSid, @Query("type") int type, @Query("spamType") String spamType, @Query("spamExtra") String spamExtra);
    /**
     * Same request as viewSpamInform, parsed as InformMemberBean.
     */
    @POST("spam/view.shtml")
    Observable<InformMemberBean> viewSpamMember(@Query("sid") String sid, @Query("adSId") String adSId, @Query("spamSid") String spamSid, @Query("type") int type, @Query("entityId") int entityId, @Query("entityObjectId") String entityObjectId);
    //头条新闻
    @POST("v2/toutiao/showToutiao.shtml")
    Observable<IndustryHeadLineList> showToutiao(@Query("pageNo") int pageNo);

    //我的访客
    @POST("notice/vistor/getVisitorList.shtml")
    Observable<VisitorListBean> getVisitorList(@QueryMap Map<String, Object> map);
    //  今日添加好友
    @POST("contact/module/todayAddFriend.shtml")
    Observable<HttpModle<ContactRecommendSearchBean>> todayAddFriend();
    @POST("v1/viewProfileCredit.shtml")
    Observable<HttpModle<ProfileCreditBean>> viewProfileCredit(@Query("viewSId") String viewSId);
    /**
     * Performs the daily sign-in and returns DailySign directly; getSignInDailyTaskDetailInfo
     * below reads the task details wrapped in HttpModle.
     */
    @POST("v1/signintask/signInDaily.shtml")
    Observable<DailySign> signInDaily(@Query("sid") String sid, @Query("adSId") String adSId);
    @POST("v1/signintask/getSignInDailyTaskDetailInfo.shtml")
    Observable<HttpModle<DailySignInfo>> getSignInDailyTaskDetailInfo(@Query("sid") String sid, @Query("adSId") String adSId);
    /**
     * Takes the same viewSId parameter as viewProfileCredit but uses a different path and payload
     * type.
     */
    @POST("creditDetail.shtml")
    Observable<HttpModle<CreditUnderstandDetailBean>> getCreditDetail(@Query("viewSId") String viewSId);
    @POST("identityAuth/getPayResult.shtml")
    Observable<HttpModle<BasePayBean>> getPayResult();
    /**
     * The leading slash resolves from the host root. The three long values are sent as decimal
     * digits, and since they are primitives they are never left out; toutiaoId is sent as an int.
     */
    @POST("/discover/index.shtml")
    Observable<DiscoverInfoEntity> discoverIndex(@Query("memberCircleLastCreatedDate") long memberCircleLastCreatedDate,
                                                 @Query("assistLastCreatedDate") long assistLastCreatedDate, @Query("anonymityLastCreatedDate") long anonymityLastCreatedDate, @Query("toutiaoId") int toutiaoId);
    /**
     * Sends six query values; all except viewSid are primitives and are always present, and pageNo
     * with pageSize pages the list.
     */
    @POST("notice/v18/renmaiquan.shtml")
    Observable<DynamicListEntity> getDynamicList(@Query("deviceType") int deviceType, @Query("androidPhotoType") int androidPhotoType, @Query("orderType") int orderType,
                                                 @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("viewSid") String viewSid);


}
