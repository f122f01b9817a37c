/*
 * Builds a registration request from seven positional string arguments plus fixed and
 * device-derived fields, sends it through HttpUtil and returns the parsed UserInfo. The prepare
 * and handleResult hooks are left empty, so this class adds no pre-request or post-result
 * behaviour of its own.
 */
package com.calrizo.taltatra.context.register;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.calrizo.taltatra.utils.ManifestUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterTask extends BaseAsyncTask<UserInfo> {
	private Context context;

	public RegisterTask(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	public void prepare() {

	}

	/**
	 * Arguments must arrive in the order mobile, code, password, name, industry, title, company;
	 * fewer than seven throws ArrayIndexOutOfBoundsException before any request is made.
	 */
	@Override
	protected UserInfo doInBackground(String... str) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", str[0]);
		params.put("code", str[1]);
		params.put("password", str[2]);
		params.put("name", str[3]);
		params.put("industry", str[4]);
		params.put("title", str[5]);
		params.put("company", str[6]);
		params.put("deviceType", 0);// 设备类型
		params.put("token", Constants.TOKEN);
		params.put("channelCode", ManifestUtil.getChannel(TaltatraApplication.getInstance()));
		params.put("bundle", "taltatra_android");
		params.put("version", DeviceUitl.getAppVersion());
		// Stays null when the request throws, because the exception is only printed, so callers
		// see null as failure.
		UserInfo userInfo = null;
		try {
			userInfo = HttpUtil.request(Constants.Http.REGISTER, params, UserInfo.class, context);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return userInfo;
	}

	public void handleResult(UserInfo data) {

	}

}
