/*
 * Retrofit endpoints for profile viewing and editing, friend requests, avatar upload, account
 * upgrade and profile QR codes. Each returns an Observable that emits the parsed response, either
 * a bare type or one wrapped in HttpModle.
 */
package com.calrizo.taltatra.http.retrofit.api

import com.calrizo.taltatra.bean.ProfileQrcodeBean
import com.calrizo.taltatra.dto.AccountUpgrade
import com.calrizo.taltatra.dto.Profile
import com.calrizo.taltatra.http.retrofit.HttpModle
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface PersonalApi {
    @POST("v5/viewprofile.shtml")
    fun viewProfile(@Query("viewSId") viewSId: String): Observable<Profile>

    @POST("contact/receiveAddFriend.shtml")
    fun receiveAddFriend(
        @Query("inviteId") inviteId: String,
        @Query("inviteType") inviteType: String,
        @Query("acceptType") acceptType: String
    ): Observable<HttpModle<Any>>

    @Multipart
    @POST("member/uploadUserFaceImage.shtml")
    fun uploadFaceImage(@Part file: MultipartBody.Part): Observable<HttpModle<Any>>

    @POST("v3/vip/accountUpgrade.shtml")
    fun accountUpgrade(@Query("type") type: String): Observable<HttpModle<AccountUpgrade>>

    @POST("qrcode/profile.shtml")
    fun getProfileQrcode(@Query("viewSId") viewSId: String): Observable<ProfileQrcodeBean>

    /**
     * All four fields are sent as query parameters on every call.
     */
    @POST("v2/editprofile/editBasicInfo.shtml")
    fun editBasicInfo(
        @Query("name") name: String,
        @Query("gender") gender: String,
        @Query("industryId") industryId: String,
        @Query("addressId") addressId: String
    ): Observable<HttpModle<Any>>

    /**
     * Same Profile result as viewProfile, but the user is looked up by openid instead of viewSId.
     */
    @POST("v4/viewProfileWithOpenid.shtml")
    fun viewProfileWithOpenid(@Query("openid") openid: String): Observable<Profile>

}
