/*
 * Wraps one API call that requests an upgrade payment for a payment channel.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.bean.RenhebiPaybean;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;

public class AccountUpgradePayModel {

    public static Observable<RenhebiPaybean> requestUpgradePay(String channel,int channelType) {
        // Arguments go out in reverse order: channelType first, then channel.
        return RetrofitService.getShowApi().renhebiCallback(channelType,channel);
    }
}
