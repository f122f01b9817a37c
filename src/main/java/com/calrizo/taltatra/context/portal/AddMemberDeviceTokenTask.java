package com.calrizo.taltatra.context.portal;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.DeviceUitl;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server this device's push id (Constants.deviceId) for the logged-in member, so pushes
 * for the member reach it. Started by AliCloudUtils once the push service has registered.
 */
public class AddMemberDeviceTokenTask extends AsyncTask<String, Void, GeneralBean> {
	private Context context;

	public AddMemberDeviceTokenTask(Context context) {
		this.context = context;
	}

	@Override
	protected GeneralBean doInBackground(String... params) {
		UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
		if (userInfo == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sid", userInfo.getSid());
		map.put("adSId", userInfo.getAdSId());
		map.put("deviceToken", Constants.deviceId);
		map.put("deviceType", 0);
		map.put("deviceInfo", DeviceUitl.getDeviceInfo());
		try {
			return HttpUtil.request(Constants.Http.ADD_MEMBER_DEVICE_TOKEN, map, GeneralBean.class, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
