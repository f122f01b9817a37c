/*
 * Static pass-throughs to the show API for the distance-filtered contact list, the user's own
 * contacts and today's friend recommendations. Unlike the models that use the user session, no sid
 * or adSId is read here, and no scheduler is set.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.bean.ContactDistrBean;
import com.calrizo.taltatra.bean.ContactRecommendSearchBean;
import com.calrizo.taltatra.bean.MyContactBean;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;

public class ContactModelImpl {

    public static Observable<HttpModle<ContactDistrBean>> fetchContactDistr(int page, int pageSize, int distance, int interval) {
        // Paging and filter values go out unchanged and in the same order.
        return RetrofitService.getShowApi().getContactList(page,pageSize,distance,interval);
    }

    public static Observable<HttpModle<MyContactBean>> fetchMyContacts() {
        return RetrofitService.getShowApi().getMyContact();
    }

    public static Observable<HttpModle<ContactRecommendSearchBean>> fetchRecommendSearch() {
        return RetrofitService.getShowApi().todayAddFriend();
    }
}
