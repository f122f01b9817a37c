/*
 * Loads the app configuration over HTTP in the background and, when the response state is 1,
 * copies its fields into the shared AppConfig singleton. It also persists the tab type and the
 * upload-log interval so they outlive the process. The Context given to the constructor is passed
 * to the request and used for the preferences file, so it must stay valid until onPostExecute
 * runs.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.AppConfig;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class GetConfigTask extends AsyncTask<String, Void, AppConfig>{
	/**
	 * Used both by the HTTP request and in onPostExecute to open the "uploadlog_interval"
	 * preferences.
	 */
	private Context context;
	public GetConfigTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected AppConfig doInBackground(String... params) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// Requires at least two params, sid then adSId; with fewer, this throws before the try
		// block.
		parameters.put("sid", params[0]);
		parameters.put("adSId", params[1]);
		AppConfig dto = null;
		try {
			dto = HttpUtil.request(Constants.Http.APP_CONFIG_URL, parameters, AppConfig.class,context);
			
		} catch (Exception e) {
			// On failure dto stays null, so onPostExecute leaves the current configuration
			// untouched.
			System.out.println(e);
		}
		return dto;
	}

	@Override
	protected void onPostExecute(AppConfig result) {
		super.onPostExecute(result);
        if (result != null) {
            if (result.getState() == 1) {
                // The response object is a separate AppConfig, and only the fields set below are
                // copied into the instance the rest of the app reads. Any other field of the
                // response is dropped.
                AppConfig appConfig = AppConfig.getInstance();
                // 动态内容字数阀值
                appConfig.setRenMaiQuanContentSize(result.getRenMaiQuanContentSize());
                // 动态评论框字数阀值
                appConfig.setRenMaiQuanCommentSize(result.getRenMaiQuanCommentSize());
                // 圈子内容标题字数阀值
                appConfig.setCircleTitleSize(result.getCircleTitleSize());
                // 圈子描述字数阀值
                appConfig.setCircleDescriptionSize(result.getCircleDescriptionSize());
                // 人名片一级搜索的提示语内容
                appConfig.setSearchPlaceholder(result.getSearchPlaceholder());
                appConfig.setMember(result.getMember());
                appConfig.setOrder(result.getOrder());
                // 切换的tab类型编号
                appConfig.setTabType(result.getTabType());
                appConfig.setShareRenMaiQuanUrl(result.getShareRenMaiQuanUrl());
                appConfig.setShareCircleUrl(result.getShareCircleUrl());
                appConfig.setShareArchiveUrl(result.getShareArchiveUrl());

                // Reads the value back from the singleton, so it stores the tab type just copied
                // above.
                SharedPreferencesUtil.putInt("tab_type", appConfig.getTabType(), true);

                // 保存上传日志时间间隔
                SharedPreferences sharedPreferences = context.getSharedPreferences("uploadlog_interval", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("interval_length", result.getUploadLogTimeInterval());
                // apply() writes asynchronously, so a read issued right after may still see the
                // old interval in memory only if another preferences instance is used.
                editor.apply();
            }
        }
    }

}
