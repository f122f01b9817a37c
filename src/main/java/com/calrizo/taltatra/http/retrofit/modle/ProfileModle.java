/*
 * Static pass-throughs to the show API for profile reads: a view request by type and contact id, a
 * credit detail and a profile credit keyed by trackId, and an image URL keyed by uid. No session
 * ids or scheduling are added.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.bean.CreditUnderstandDetailBean;
import com.calrizo.taltatra.bean.ProfileCreditBean;
import com.calrizo.taltatra.bean.URLBean;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;

public class ProfileModle {

    public static Observable<HttpModle<String>> fetchProfile(int type, String contactId) {
        return RetrofitService.getShowApi().viewApply( type, contactId);
    }

    public static Observable<HttpModle<CreditUnderstandDetailBean>> fetchCreditDetail(String trackId) {
        return RetrofitService.getShowApi().getCreditDetail(trackId);
    }

    public static Observable<HttpModle<URLBean>> fetchProfileUrl(String uid) {
        return RetrofitService.getShowApi().viewImage(uid);
    }

    public static Observable<HttpModle<ProfileCreditBean>> fetchProfileCredit(String trackId) {
        return RetrofitService.getShowApi().viewProfileCredit(trackId);
    }
}
