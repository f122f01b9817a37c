package com.calrizo.taltatra.command;

import com.calrizo.taltatra.dto.UserInfo;

/**
 * The logged-in user kept on this device (table RHLOGINUSER_HL_V1).
 */
public interface IUserCommand {
	/** The last user saved with remember set, or null. */
	UserInfo getRememberedUser();

	long saveUserInfo(UserInfo userInfo);

	/** Sets the IM-valid flag of the user with the given sid. */
	long updateImValid(boolean imValid, String sid);

	/** Sets the IM id of the user with the given sid. */
	long updateImId(int imId, String sid);

	/** Sets one field (1001 to 1005) of the user with the given sid. */
	long updateUserField(int field, String fieldValue, String sid);
}
