package com.calrizo.taltatra.http.retrofit.modle;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.retrofit.RetrofitService;
import com.calrizo.taltatra.utils.DeviceUitl;

import io.reactivex.Observable;

public class LoginModleImpl {

    private static volatile LoginModleImpl instance;
    private LoginModleImpl() { }
    public static LoginModleImpl getInstance() {
        if(instance == null) {
            synchronized (LoginModleImpl.class) {
                if(instance == null) {
                    instance = new LoginModleImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the credentials with fixed extras: true, the client version constant, the
     * "taltatra_android" tag and the device id. Unlike other models, no sid or adSId is sent.
     */
    public Observable<UserInfo> login(String loginUserName, String loginPassword){
        return RetrofitService.getShowApi().userLogin( loginUserName, loginPassword,
                true, DeviceUitl.getDeviceId(), "taltatra_android", Constants.CLIENT_VERSION);
    }
}
