/*
 * Starts a WeChat login. If the WeChat package is not installed, it shows a short toast and stops.
 * Otherwise it registers the app id with the WeChat SDK and sends an authorization request for the
 * snsapi_userinfo scope.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginUtil {

	public static void launchWeChatLogin(Context mContext) {
		boolean isWeChatInstalled = FileUtil.isAppInstalled(mContext, "com.tencent.mm");
		if (!isWeChatInstalled) {
			Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
		} else {
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
			// Registering with the same app id comes before sendReq, so the request is tied to
			// that app.
			api.registerApp("YOUR_WECHAT_APP_ID");
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// The state string goes out with the request for matching against the auth response.
			req.state = "heliao";
			api.sendReq(req);
		}
	}
}
