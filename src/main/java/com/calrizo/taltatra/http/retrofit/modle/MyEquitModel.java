/*
 * Fetches the current user's rights info list in one static call, reading sid and adSId from the
 * application's user info each time it is called.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.MyEquitInfo;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;

public class MyEquitModel {

    public static Observable<HttpModle<MyEquitInfo>> fetchMyEquit() {
        return RetrofitService.getShowApi().getRightsInfoList(TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId());
    }

}
