package com.calrizo.taltatra.command;

import android.content.Context;

import com.calrizo.taltatra.dto.Profile;

/**
 * A member's profile fetched from the server, by IM open id or by the viewed member's sid.
 */
public interface IProfileCommand {
	Profile fetchProfileByOpenId(String openId, String sId, String adSId, Context ctx) throws Exception;

	Profile fetchProfileByViewSId(String viewSId, String sId, String adSId, Context ctx) throws Exception;
}
