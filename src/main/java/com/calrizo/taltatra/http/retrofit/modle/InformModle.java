/*
 * Builds the three report requests to the show API: a preview of the report view, a preview of the
 * reported members, and the final submission. Each one reads sid and adSId from the current user
 * at call time, so getUserInfo() must not return null.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.InformMemberBean;
import com.calrizo.taltatra.bean.InformViewBean;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;

public class InformModle {

    public static Observable<InformViewBean> fetchInformView(String contactId, int informerType, String informReason,
                                                             String informReasonText) {
        // An empty or null informReason becomes 0. Any other value must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException here, before any Observable is returned.
        return RetrofitService.getShowApi().viewSpamInform(TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId(),
                contactId, informerType, TextUtils.isEmpty(informReason) ? 0 : Integer.parseInt(informReason),
                informReasonText);
    }

    public static Observable<InformMemberBean> fetchInformMembers(String contactId, int informerType, String informReason,
                                                                  String informReasonText) {
        return RetrofitService.getShowApi().viewSpamMember(TaltatraApplication.getInstance().getUserInfo().getSid(),
                TaltatraApplication.getInstance().getUserInfo().getAdSId(), contactId, informerType, TextUtils.isEmpty(informReason) ? 0 : Integer.parseInt(informReason), informReasonText);
    }

    public static Observable<HttpModle<String>> submitInform(String contactId, int informType, String informReason,
                                                             String informReasonText) {
        // Here informReason goes out as the raw string, without the parse that the two view calls
        // apply.
        return RetrofitService.getShowApi().spam(TaltatraApplication.getInstance().getUserInfo().getSid(),
                TaltatraApplication.getInstance().getUserInfo().getAdSId(), contactId, informType, informReason, informReasonText);
    }
}
