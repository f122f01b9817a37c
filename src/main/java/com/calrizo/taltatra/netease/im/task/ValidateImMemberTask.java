/*
 * Posts sid and adSId to the IM member validation endpoint and parses the reply into a
 * RegisterImMemberOperation, leaving the class abstract for callers to complete.
 */
package com.calrizo.taltatra.netease.im.task;

import android.content.Context;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.RegisterImMemberOperation;
import com.calrizo.taltatra.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ValidateImMemberTask extends BaseAsyncTask<RegisterImMemberOperation> {
	 private Context context;
	 public ValidateImMemberTask(Context context){
		 super(context);
		 this.context = context;
	 }
	@Override
	protected RegisterImMemberOperation doInBackground(String... params) {
		Map<String, Object> map = new HashMap<String, Object>();	
		 map.put("sid", params[0]);
		 map.put("adSId", params[1]);
		 try {
			 return HttpUtil.request(Constants.Http.VALIDATE_IM_MEMBER, map, RegisterImMemberOperation.class,null);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 // Failures are printed and yield null instead of a result.
		 return null;
	}

}
