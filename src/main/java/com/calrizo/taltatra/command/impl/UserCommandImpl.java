/*
 * Reads and writes the user record in a local SQLite store through UserDBHelper. Each call opens a
 * fresh helper on "RHLOGINUSER_HL_V1" and closes it in finally, so no connection outlives a call.
 * Write methods return the helper's long result, or 0 when it throws. Errors are logged only when
 * Constants.DEBUG is true.
 */
package com.calrizo.taltatra.command.impl;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calrizo.taltatra.command.IUserCommand;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.database.sqlite.UserDBHelper;
import com.calrizo.taltatra.dto.UserInfo;

public class UserCommandImpl implements IUserCommand {
	private Context context;

	public UserCommandImpl(Application application) {
		// The application context is kept and handed to every UserDBHelper this class creates.
		context = application.getApplicationContext();
	}

	@Override
	public UserInfo getRememberedUser() {
		UserDBHelper userDBHelper = new UserDBHelper(context, "RHLOGINUSER_HL_V1");
		Cursor cursor = null;
		UserInfo userInfo = null;

		try {
			cursor = userDBHelper.query(null, "REMEMBER=?",
					new String[] { "1" }, null, null, null);
			// moveToLast picks the last row flagged REMEMBER=1. No ordering argument is passed, so
			// which remembered user wins depends on the query's natural row order. An empty result
			// leaves userInfo null.
			if (cursor != null && cursor.moveToLast()) {
				userInfo = new UserInfo();
				userDBHelper.readUserInfo(cursor, userInfo);
			}
		} catch (Exception ex) {
			// a partly read row is discarded and null is returned
			userInfo = null;
			if (Constants.DEBUG) {
				Log.w(Constants.TAG, "getRememberedUser", ex);
			}
		} finally {
			// cursor stays null if query threw, hence the check before closing.
			if (cursor != null) {
				cursor.close();
			}
			userDBHelper.close();
		}

		return userInfo;
	}

	@Override
	public long saveUserInfo(UserInfo userInfo) {
		// Stays 0 if replaceUser throws, so a failure returns the same value as a zero result.
		long value = 0;
		UserDBHelper userDBHelper = new UserDBHelper(context, "RHLOGINUSER_HL_V1");
		try {
			value = userDBHelper.replaceUser(userInfo);
		} catch (Exception e) {
			if (Constants.DEBUG) {
				Log.w(Constants.TAG, "insertOrUpdate", e);
			}
		} finally {
			userDBHelper.close();
		}
		return value;
	}

	@Override
	public long updateImValid(boolean imValid, String sid) {
		long value = 0;
		UserDBHelper userDBHelper = new UserDBHelper(context, "RHLOGINUSER_HL_V1");
		try {
			value = userDBHelper.updateImValid(imValid, sid);
		} catch (Exception e) {
			if (Constants.DEBUG) {
				Log.w(Constants.TAG, "updateUserInfo", e);
			}
		} finally {
			userDBHelper.close();
		}
		return value;
	}

	@Override
	public long updateImId(int imId, String sid) {
		long value = 0;
		UserDBHelper userDBHelper = new UserDBHelper(context, "RHLOGINUSER_HL_V1");
		try {
			value = userDBHelper.updateImId(imId, sid);
		} catch (Exception e) {
			if (Constants.DEBUG) {
				Log.w(Constants.TAG, "updateUserInfo", e);
			}
		} finally {
			userDBHelper.close();
		}
		return value;
	}

	@Override
	public long updateUserField(int field, String fieldValue, String sid) {
		long value = 0;
		UserDBHelper userDBHelper = new UserDBHelper(context, "RHLOGINUSER_HL_V1");
		try {
			value = userDBHelper.updateUserField(field, fieldValue, sid);
		} catch (Exception e) {
			if (Constants.DEBUG) {
				Log.w(Constants.TAG, "updateUserInfo", e);
			}
		} finally {
			// Closing in finally releases the database even when the update throws.
			userDBHelper.close();
		}
		return value;
	}

}
