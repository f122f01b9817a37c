package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.DailySign;
import com.calrizo.taltatra.bean.DailySignInfo;
import com.calrizo.taltatra.http.retrofit.HttpModle;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DailySignModleImpl {

    private static volatile DailySignModleImpl instance;
    private DailySignModleImpl() { }
    /**
     * Double-checked locking. The volatile field stops another thread from seeing a half-built
     * instance.
     */
    public static DailySignModleImpl getInstance() {
        if(instance == null) {
            synchronized (DailySignModleImpl.class) {
                if(instance == null) {
                    instance = new DailySignModleImpl();
                }
            }
        }
        return instance;
    }

    /**
     * sid and adSId are read from the current user each time this is called, so getUserInfo() must
     * return non-null. Only this call sets subscribeOn(Schedulers.io()). fetchDailySignInfo leaves
     * scheduling to the caller.
     */
    public Observable<DailySign> fetchDailySign(){
        return RetrofitService.getShowApi().signInDaily( TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId()).subscribeOn(Schedulers.io());
    }

    public Observable<HttpModle<DailySignInfo>> fetchDailySignInfo(){
        return RetrofitService.getShowApi().getSignInDailyTaskDetailInfo( TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId());
    }
}
