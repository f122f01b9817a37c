package com.calrizo.taltatra.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program (a banner's target) through the WeChat app.
 */
public class WXLaunchMiniProgramUtil {

    /** version: 0 release, 1 test, 2 preview. */
    public static void launch(Context context, String appId, String userName, String path, int version) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = version;
        api.sendReq(req);
    }
}
