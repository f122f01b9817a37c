/*
 * Builds and sends a WeChat pay request from server prepay data. prepareRequest copies the prepay
 * fields into one reused PayReq, signs them, and appends debug text to the caller's buffer.
 * sendPayRequest sends that same request, so it must follow prepareRequest.
 */
package com.calrizo.taltatra.context.pay.wxapi;

import android.content.ContentValues;
import android.content.Context;

import com.calrizo.taltatra.dto.WeixinPrepay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinPayCommand {

    private PayReq request;
    private IWXAPI api;

    public WeixinPayCommand(Context context){
        api = WXAPIFactory.createWXAPI(context, null);
        request = new PayReq();
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * Joins the six fields as key=value pairs in alphabetical key order, separated by &, and
     * appends the API key last. It writes that string to sb and returns its MD5 hex digest in
     * upper case.
     */
    private String buildSign(ContentValues cv, StringBuffer sb){
        StringBuilder sbPaysign = new StringBuilder();
        sbPaysign.append("appid=" + cv.get("appid") + "&");
        sbPaysign.append("noncestr=" + cv.get("noncestr") + "&");
        sbPaysign.append("package=" + cv.get("package") + "&");
        sbPaysign.append("partnerid=" + cv.get("partnerid") + "&");
        sbPaysign.append("prepayid=" + cv.get("prepayid") + "&");
        sbPaysign.append("timestamp=" + cv.get("timestamp") + "&");
        sbPaysign.append("key=YOUR_WEIXIN_API_KEY");
        sb.append("sign str\n" + sbPaysign.toString() + "\n\n");
        return MD5.hexDigest(sbPaysign.toString().getBytes()).toUpperCase();
    }

    public void prepareRequest(WeixinPrepay weixinPrepay, StringBuffer sb){
        request.appId = weixinPrepay.getAppid();
        request.partnerId = weixinPrepay.getPartnerid();
        request.prepayId = weixinPrepay.getPrepayid();
        // The package value is taken from the prepay's extend field.
        request.packageValue = weixinPrepay.getExtend();
        request.nonceStr = weixinPrepay.getNoncestr();
        request.timeStamp = weixinPrepay.getTimestamp();

        ContentValues cv = new ContentValues();
        cv.put("appid", request.appId);
        cv.put("noncestr", request.nonceStr);
        cv.put("package", request.packageValue);
        cv.put("partnerid", request.partnerId);
        cv.put("prepayid", request.prepayId);
        cv.put("timestamp", request.timeStamp);

        // The sign is computed from the request fields set just above, so those assignments must
        // come first.
        request.sign = buildSign(cv, sb);

        sb.append("sign\n" + request.sign + "\n\n");
    }

    public void sendPayRequest(){
        api.registerApp("YOUR_WEIXIN_APP_ID");

        api.sendReq(request);
    }

}
