package com.calrizo.taltatra.context.register;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the SMS code of a registration before the account is created. Params are ordered mobile,
 * code (the rest of RegisterTask's params may follow and are not sent).
 */
public class CheckCodeTask extends BaseAsyncTask<MessageBoardOperation> {

	public CheckCodeTask(Context context) {
		super(context);
	}

	@Override
	public void prepare() {
	}

	@Override
	protected MessageBoardOperation doInBackground(String... str) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", str[0]);
		params.put("code", str[1]);
		// Any request failure leaves the result null, which the caller shows as a failed request.
		MessageBoardOperation result = null;
		try {
			result = HttpUtil.request("v7/register/checkMobileVerificationCode.shtml", params, MessageBoardOperation.class, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Empty here. The activity overrides it to handle the result.
	 */
	@Override
	public void handleResult(MessageBoardOperation result) {
	}
}
