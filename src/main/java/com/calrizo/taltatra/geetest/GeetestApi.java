/*
 * Declares the Retrofit endpoints for a CAPTCHA-backed registration flow: one fetches the
 * challenge parameters, the other sends the solved challenge results with a mobile number and
 * device info as query parameters.
 */
package com.calrizo.taltatra.geetest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 极验
 */

public interface GeetestApi {
    /**
     * Takes no arguments and returns the raw body so the caller can parse it into the JSON the SDK
     * needs.
     */
    @POST("/v7/register/startCaptcha.shtml")
    Observable<ResponseBody> startCaptcha();

    @POST("/v7/register/sendRegisterMobileVerificationCode.shtml")
    Observable<ResponseBody> sendRegisterMobileVerificationCode(@Query("challenge") String challenge, @Query("validate") String validate,
                                                                @Query("seccode") String seccode, @Query("mobile") String mobile,
                                                                @Query("deviceInfo") String deviceInfo);

}
