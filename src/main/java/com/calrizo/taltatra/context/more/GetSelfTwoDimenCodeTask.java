/*
 * Background task that sends three string parameters under the keys sid, adSId and viewSId to the
 * SELF_TWO_DIMEN_CODE endpoint and parses the reply as SelfTwoDimenCodeMessageBoardOperation. The
 * class stays abstract, leaving the handling of the result to subclasses.
 */
package com.calrizo.taltatra.context.more;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.SelfTwoDimenCodeMessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class GetSelfTwoDimenCodeTask extends BaseAsyncTask<SelfTwoDimenCodeMessageBoardOperation> {
	private Context context;

	public GetSelfTwoDimenCodeTask(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected SelfTwoDimenCodeMessageBoardOperation doInBackground(String... params) {

		// params must hold at least three entries; fewer throws ArrayIndexOutOfBoundsException
		// before any request is made.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("sid", params[0]);
		paramsMap.put("adSId", params[1]);
		paramsMap.put("viewSId", params[2]);
		SelfTwoDimenCodeMessageBoardOperation codeMessageBoardOperation = null;
		try {
			codeMessageBoardOperation = HttpUtil.request(Constants.Http.SELF_TWO_DIMEN_CODE,
					paramsMap, SelfTwoDimenCodeMessageBoardOperation.class, null);
		} catch (Exception e) {
			// Any request or parsing failure is only printed and the task returns null, so result
			// handlers must accept null.
			e.printStackTrace();
		}
		return codeMessageBoardOperation;
	}
}
