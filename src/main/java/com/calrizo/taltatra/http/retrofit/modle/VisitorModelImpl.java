/*
 * Fetches one page of the user's visitor list, sending sid, adSId, pageNo and pageSize together as
 * a single map of parameters.
 */
package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.VisitorListBean;
import com.calrizo.taltatra.http.retrofit.RetrofitService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VisitorModelImpl {
    private static volatile VisitorModelImpl instance;
    private VisitorModelImpl() { }
    /**
     * Double-checked locking on the class: volatile lets other threads see the finished instance
     * without taking the lock.
     */
    public static VisitorModelImpl getInstance() {
        if(instance == null) {
            synchronized (VisitorModelImpl.class) {
                if(instance == null) {
                    instance = new VisitorModelImpl();
                }
            }
        }
        return instance;
    }

    public Observable<VisitorListBean> fetchVisitors(int pageNo, int pageSize){
        // A new map is built on every call, and pageNo and pageSize are autoboxed to Integer
        // values.
        Map<String ,Object> params = new HashMap<>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId",TaltatraApplication.getInstance().getUserInfo().getAdSId());
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        return RetrofitService.getShowApi().getVisitorList(params);
    }
}
