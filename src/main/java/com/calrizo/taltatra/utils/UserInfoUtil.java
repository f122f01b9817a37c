/*
 * Keeps the app-wide cached UserInfo and the user info manager in step. Each method reads the
 * cached object from the application, changes one field, stores it back with setUserInfo, and only
 * then calls the manager. The manager gets the new value together with the sid read from the
 * cached object.
 */
package com.calrizo.taltatra.utils;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

public class UserInfoUtil {
	public static void updateImId(int imId) {
		UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
		userInfo.setImId(imId);
		TaltatraApplication.getInstance().setUserInfo(userInfo);

		// The sid is read again after setUserInfo, so the manager call is keyed to the record just
		// stored.
		TaltatraApplication.getInstance().getUserInfoManager().updateImId(imId, TaltatraApplication.getInstance().getUserInfo().getSid());
	}
	
	public static void updateImValid(boolean imValid) {
		UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
		userInfo.setImValid(imValid);
		TaltatraApplication.getInstance().setUserInfo(userInfo);
		
		TaltatraApplication.getInstance().getUserInfoManager().updateImValid(imValid,TaltatraApplication.getInstance().getUserInfo().getSid());
    }

	/**
	 * Expects a user info to be already set. 1001 to 1005 pick the field to change; any other code
	 * leaves the cached user info as is but still goes to the manager.
	 */
	public static void updateUserInfoField(int field, String value) {
		UserInfo userInfo = TaltatraApplication.getInstance().getUserInfo();
		switch (field) {
		case 1001:
			userInfo.setUserface(value);
			break;
		case 1002:
			userInfo.setName(value);
			break;
		case 1003:
			userInfo.setTitle(value);
			break;
		case 1004:
			userInfo.setCompany(value);
			break;
		case 1005:
			userInfo.setLocation(value);
			break;
		default:
			break;
		}
		TaltatraApplication.getInstance().setUserInfo(userInfo);

		// The manager gets the raw field code and value, for example 1002 with a new name,
		// whatever the switch did.
		TaltatraApplication.getInstance().getUserInfoManager().updateUserField(field, value, TaltatraApplication.getInstance().getUserInfo().getSid());
    }
}
