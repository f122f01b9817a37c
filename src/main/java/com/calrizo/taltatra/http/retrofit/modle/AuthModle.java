/*
 * Static pass-throughs to the show API for auth status, auth results, auth info and base pay, plus
 * one upload that wraps a file and a contact id into a multipart part. None of them sets a
 * scheduler, so threading is left to the caller, and no session ids are added here.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.bean.AuthInfoBean;
import com.calrizo.taltatra.bean.BasePayBean;
import com.calrizo.taltatra.bean.JobAuthBean;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;
import com.calrizo.taltatra.utils.MultiPartBuilder;

import io.reactivex.Observable;

import java.io.File;

public class AuthModle {

    public static Observable<HttpModle<String>> fetchAuthStatus() {
        return RetrofitService.getShowApi().getAuthStatus();
    }

    public static Observable<HttpModle<JobAuthBean>> fetchJobAuth() {
        return RetrofitService.getShowApi().getAuthResult();
    }

    public static Observable<HttpModle<AuthInfoBean>> fetchAuthInfo() {
        return RetrofitService.getShowApi().getAuthIndex();
    }

    public static Observable<HttpModle<BasePayBean>> fetchBasePay() {
        return RetrofitService.getShowApi().getPayResult();
    }

    public static Observable<HttpModle<String>> uploadAuthFile(File file, String contactId) {
        // buildFilePart joins the file and contactId into the single part that submitAuth takes.
        return RetrofitService.getShowApi().submitAuth(MultiPartBuilder.buildFilePart(file,contactId));
    }
}
