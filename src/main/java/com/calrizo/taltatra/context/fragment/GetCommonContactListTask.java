/*
 * Fetches a list of member sids over HTTP off the main thread and, when the response state is 1,
 * stores them in shared preferences as one semicolon-separated string under "contacts_ofen_userd".
 * Any request exception is printed and yields null, which onPostExecute ignores.
 */
package com.calrizo.taltatra.context.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calrizo.taltatra.bean.CommonContactList;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class GetCommonContactListTask extends AsyncTask<String, Void, CommonContactList>{
	@Override
	protected CommonContactList doInBackground(String... params) {
		// Callers must pass at least two params, sid then adSId; with fewer, this throws outside
		// the try block.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("sid", params[0]);
		parameters.put("adSId", params[1]);
		try {
			return HttpUtil.request(Constants.Http.COMMON_CONTACT_LIST_URL, parameters, CommonContactList.class, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(CommonContactList result) {
		super.onPostExecute(result);
		if (result != null) {
            if (result.getState() == 1) {
                String contactsList = "";
                CommonContactList.MemberSidList[] memberSids = result.getMemberSidList();
                for (int i = 0, len = memberSids.length; i < len; i++) {
                    contactsList += memberSids[i].getSid() + ";";
                }
                // Drops the trailing separator: sids "a" and "b" build "a;b;", which becomes
                // "a;b". An empty member array leaves "", which is stored as is.
                if (!TextUtils.isEmpty(contactsList) && contactsList.endsWith(";")) {
                    contactsList = contactsList.substring(0, contactsList.length() - 1);
                }
                SharedPreferencesUtil.putString("contacts_ofen_userd", contactsList, true);
            }
        }
	} 

}
