/*
 * Stores an OAuth2 token from the Weibo SDK in one SharedPreferences file and rebuilds it later.
 * The write and read methods share the file name and four keys, so a change to any of them has to
 * be made in both.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 该类用于保存Token，利用SharedPrefences保存Token的各种信息。<br>
 */
public class AccessTokenKeeper {

	/**
	 * 保存 Token 对象到 SharedPreferences。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * @param token
	 *            Token 对象
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// A null context or token makes the write a no-op.
		if (context == null || token == null) {
			return;
		}

		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putString("refresh_token", token.getRefreshToken());
		editor.putLong("expires_in", token.getExpiresTime());
		// commit writes synchronously, so a read made right after sees the new values.
		editor.commit();
	}

	/**
	 * 从 SharedPreferences 读取 Token 信息。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * 
	 * @return 返回 Token 对象
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		if (context == null) {
			return null;
		}

		// A file that was never written yields a token with empty strings and expiry 0 rather than
		// null; only a null context gives null.
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setRefreshToken(pref.getString("refresh_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}

}
