/*
 * Runs in the background to send a delete-friend request built from the current user's sid and
 * adSId plus the friend id in params[0]. It returns the parsed MessageBoardOperationWithErroInfo,
 * or null if the request throws. Subclasses supply the handling of the result.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class DeleteFriendTask extends BaseAsyncTask<MessageBoardOperationWithErroInfo> {

	public DeleteFriendTask(Context context) {
		super(context);
	}

	@Override
	protected MessageBoardOperationWithErroInfo doInBackground(String... params) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sid", getTaltatraApplication().getUserInfo().getSid());
		map.put("adSId", getTaltatraApplication().getUserInfo().getAdSId());
		// params[0] is required. An empty argument list throws ArrayIndexOutOfBoundsException
		// here.
		map.put("fsid", params[0]);
		try {
			return HttpUtil.request(Constants.Http.DELETE_FRIEND, map,
					MessageBoardOperationWithErroInfo.class, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so any code that uses the result must handle null.
		return null;
	}

}
