/*
 * Uploads the phone's contacts through GrpcController, and TaskManager routes the result back to
 * this instance under one task id. On success it stores the upload start time in a per-user
 * preferences file, posts a ContactDeleteOrAndEvent on EventBus, broadcasts a success action and
 * posts a blocked-contacts request. On failure it broadcasts a failure action and shows a toast.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.eventbusbean.ContactDeleteOrAndEvent;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ContactsUtil implements Callback {
    private SharedPreferences blockedContactsPrefs;//需要屏蔽的通讯录信息的存储
    private SharedPreferences.Editor blockedContactsEditor;

    /**
     * The id is static, so every ContactsUtil instance registers under this same id.
     */
    private static final int uploadTaskId = TaskManager.nextRequestId();

    private Context context;
    private boolean uploading = false;
    private int uploadCount = 0;
    private boolean completed = false;
    private String lastUpdateTime;
    private SharedPreferences lastUploadPrefs;
    private SharedPreferences.Editor lastUploadEditor;

    public ContactsUtil(Context context) {
        this.context = context;
        blockedContactsPrefs = context.getSharedPreferences("blockedContactsSp", Context.MODE_PRIVATE);
        blockedContactsEditor = blockedContactsPrefs.edit();
        // The file name includes the current user's sid, so each user keeps a separate last-upload
        // time.
        lastUploadPrefs = context.getSharedPreferences("last_upload_mobile_time" + TaltatraApplication.getInstance().getUserInfo().getSid(), Context.MODE_PRIVATE);
        lastUploadEditor = lastUploadPrefs.edit();
    }

    public static void fetchBlockedContacts() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        parameter.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        // Both handlers are empty, so the outcome of this request does not reach the app through
        // this call.
        OkHttpClientManager.post(Constants.Http.BLOCKED_CONTACTS, parameter, GeneralBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Uploads the phone's contacts once per instance; the answer comes to onSuccess/onFailure.
     */
    public void loadContacts() {
        if (uploading) {
            return;
        }
        uploading = true;
        // The time is taken when the upload starts, and it is saved only on success.
        lastUpdateTime = String.valueOf(System.currentTimeMillis());
        TaskManager.getInstance().addCallback(this, uploadTaskId);
        new GrpcController().importContact(uploadTaskId);
    }

    public void postContactDeleteEvent() {
        ContactDeleteOrAndEvent event = new ContactDeleteOrAndEvent(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(int taskId,String ex) {
        // Removing the callback first stops TaskManager from holding this instance once the result
        // has arrived.
        TaskManager.getInstance().removeCallbacks(taskId);
        // The null check guards only the broadcast and the toast; the callback was already removed
        // above.
        if(context != null) {
            context.sendBroadcast(new Intent("upload_mobile_contacts_failed_action"));
            ToastUtil.showToast(context,2131755405);
        }
    }

    @Override
    public void onSuccess(int taskId,Object result) {
        TaskManager.getInstance().removeCallbacks(taskId);
        // Saving happens before the event and broadcasts, so listeners that read the preferences
        // see the new time.
        lastUploadEditor.putString("lastUpdateTime", lastUpdateTime);
        lastUploadEditor.commit();
        postContactDeleteEvent();
        if(context != null) {
            context.sendBroadcast(new Intent("upload_mobile_contacts_action"));
        }
        // Blocked contacts are requested only after a successful upload.
        fetchBlockedContacts();
    }
}
