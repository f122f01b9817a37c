/*
 * Fetches a Profile from the server by putting the lookup key plus the "sid" and "adSId" values
 * into a parameter map and passing it to HttpUtil.request with the matching URL constant. The two
 * lookups differ only in the key ("openid" or "viewSId") and the URL. Any exception from the
 * request reaches the caller unchanged.
 */
package com.calrizo.taltatra.command.impl;

import android.content.Context;

import com.calrizo.taltatra.command.IProfileCommand;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class ProfileCommandImpl implements IProfileCommand {

	public ProfileCommandImpl() {
	}

	@Override
	public Profile fetchProfileByOpenId(String openId, String sId, String adSId, Context ctx) throws Exception {
		Map<String, Object>params=new HashMap<String, Object>();
		params.put("openid", openId);
		params.put("sid", sId);
		params.put("adSId", adSId);
		return HttpUtil.request(Constants.Http.PROFILE_BY_OPEN_ID_URL,params,Profile.class,ctx);
	}

	@Override
	public Profile fetchProfileByViewSId(String viewSId, String sId, String adSId, Context ctx)
			throws Exception {
		Map<String, Object>params=new HashMap<String, Object>();
		// The key here is "viewSId", not "openid", so the server can tell which lookup was made.
		params.put("viewSId", viewSId);
		params.put("sid", sId);
		params.put("adSId", adSId);
		return HttpUtil.request(Constants.Http.PROFILE_BY_VIEW_SID_URL,params,Profile.class,ctx);
	}

}
