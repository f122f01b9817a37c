/*
 * Starts a contacts import, shared through a single instance created on first use with
 * double-checked locking. importContacts shows a toast and stops when there is no network.
 * Otherwise it shows a progress dialog, has ContactsUtil load the contacts and logs an analytics
 * event.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.netease.im.util.TaltatraIMUtil;
import com.umeng.analytics.MobclickAgent;

public class ImportContatsUtil {

    /**
     * volatile makes a second thread see a fully built instance after the unlocked null check.
     */
    private volatile static ImportContatsUtil instance = null;

    public static ImportContatsUtil getInstance() {
        if (instance == null) {
            synchronized (ImportContatsUtil.class) {
                if (instance == null) {
                    instance = new ImportContatsUtil();
                }
            }
        }
        return instance;
    }

    public void importContacts(Context context) {
        if (NetworkUtil.getNetworkType(context) == -1) {
            ToastUtil.showToast(context,"网络未连接，请检查网络设置");
            return;
        }
        TaltatraIMUtil.showProgressDialog(context, R.string.loading);
        ContactsUtil contactsUtil = new ContactsUtil(context);
        contactsUtil.loadContacts();
        MobclickAgent.onEvent(context, "import_mobile_first_click");
    }

}
