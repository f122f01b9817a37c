/*
 * Wraps two kinds of POST request that show a loading dialog, send a parameter map through
 * OkHttpClientManager.postWithTag expecting a MessageBoardOperation, then dismiss the dialog and
 * report with a toast. Results reach the rest of the app as an EventBus RefreshTagNameEvent and,
 * for successful type 1 block operations, as a broadcast plus a stored shield state. Each request
 * is tagged with the calling Context's simple class name, so cancelTag with that name cancels it.
 */
package com.calrizo.taltatra.http.okhttp;

import android.content.Context;
import android.content.Intent;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.eventbusbean.RefreshTagNameEvent;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.RenmaiQuanUtils;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * okhttp请求消息封装类
 */
public class OkHttpRequestUtils {

    /**
     * 发送请求束绑定操作
     */
    public static void postBlockOperation(final Context context, final String url, final Map<String, Object> parmasMap, final MaterialDialogsUtil dialog, final int type,
                                          final String successText) {
        // Runs on the main thread. An error, a null body, or a state other than 1 ends with a
        // toast and a refresh event; state 1 shows successText and returns without sending the
        // event.
        OkHttpClientManager.ResultCallback<MessageBoardOperation> callback = new OkHttpClientManager.ResultCallback<MessageBoardOperation>() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                ToastUtil.showToastRes(TaltatraApplication.getInstance(), R.string.server_connect_error);
                // The refresh event goes out even on failure, so listeners can restore their view.
                sendRefreshEvent(type);
            }

            @Override
            public void onResponse(MessageBoardOperation response) {
                dialog.dismiss();
                if (response == null) {
                    ToastUtil.showToastRes(TaltatraApplication.getInstance(), R.string.server_connect_error);
                } else {
                    // Only state 1 counts as success here, unlike postTagOperation, which also
                    // accepts -5.
                    if (response.getState() == 1) {
                        ToastUtil.showToastText(TaltatraApplication.getInstance(), successText);
                        if (type == 1) {
                            // For type 1 the map must contain blockedMemberSId; a missing key
                            // makes toString throw NullPointerException.
                            String senderSid = parmasMap.get("blockedMemberSId").toString();
                            boolean isShield = false;
                            // The shield flag depends on successText exactly matching one of these
                            // two success texts. Any other text counts as unshielding.
                            if ("成功屏蔽人脉圈".equals(successText) || "成功屏蔽动态".equals(successText)) {
                                isShield = true;
                            } else {
                                isShield = false;
                            }
                            // Listeners of this action receive the sender's sid and whether it is
                            // now shielded; the same state is then stored through RenmaiQuanUtils.
                            Intent intent = new Intent("rmq_action_rmq_bolock_items");
                            intent.putExtra("isShield", isShield);
                            intent.putExtra("senderSid", senderSid);
                            context.sendBroadcast(intent);
                            RenmaiQuanUtils renmaiQuanUtils = new RenmaiQuanUtils(context);
                            renmaiQuanUtils.setShieldState(senderSid, isShield);
                        }
                        // Returning here skips sendRefreshEvent after a success.
                        return;
                    } else {
                        ToastUtil.showToastText(TaltatraApplication.getInstance(), response.getErrorInfo());
                    }
                }
                sendRefreshEvent(type);
            }
        };
        OkHttpClientManager.postWithTag(url, parmasMap, MessageBoardOperation.class, callback, context.getClass().getSimpleName());
    }

    private static void sendRefreshEvent(int type) {
        //用EventBus发送刷新事件
        RefreshTagNameEvent refreshTagNameEvent = new RefreshTagNameEvent(type);
        EventBus.getDefault().post(refreshTagNameEvent);
    }


    /**
     * 向服务器发送请求
     */
    public static void postTagOperation(Context context, String url, Map<String, Object> parmasMap,
                                        final MaterialDialogsUtil dialog, final int type) {
        // State 1 or -5 posts a refresh event with the response attached through setTag; an error
        // or any other state only shows a toast, and no event is sent.
        OkHttpClientManager.postWithTag(url, parmasMap, MessageBoardOperation.class, new OkHttpClientManager.ResultCallback<MessageBoardOperation>() {
            @Override
            public void onError(Request request, Exception e) {
                dialog.dismiss();
                ToastUtil.showToastRes(TaltatraApplication.getInstance(), R.string.server_connect_error);
            }

            @Override
            public void onResponse(MessageBoardOperation response) {
                dialog.dismiss();
                if (response == null) {
                    ToastUtil.showToastRes(TaltatraApplication.getInstance(), R.string.server_connect_error);
                } else {
                    if (response.getState() == 1 || response.getState() == -5) {
                        RefreshTagNameEvent refreshTagNameEvent = new RefreshTagNameEvent(type);
                        refreshTagNameEvent.setTag(response);
                        EventBus.getDefault().post(refreshTagNameEvent);
                    } else {
                        ToastUtil.showToastText(TaltatraApplication.getInstance(), response.getErrorInfo());
                    }
                }
            }
        }, context.getClass().getSimpleName());
    }

    /**
     * The non-cancelable loading dialog is shown before the request and dismissed in
     * postTagOperation's callback.
     */
    public static void postTagOperationWithDialog(Context context, String url, Map<String, Object> parmasMap, int type) {
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
        materialDialogsUtil.getLoadingBuilder(R.string.dialog_loading).cancelable(false).build();
        materialDialogsUtil.show();
        postTagOperation(context, url, parmasMap, materialDialogsUtil, type);
    }

    /**
     * Same dialog handling as postTagOperationWithDialog, but it passes successText on for the
     * block result.
     */
    public static void postBlockOperationWithDialog(Context context, String url, Map<String, Object> parmasMap, int type, String successText) {
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
        materialDialogsUtil.getLoadingBuilder(R.string.dialog_loading).cancelable(false).build();
        materialDialogsUtil.show();
        postBlockOperation(context, url, parmasMap, materialDialogsUtil, type, successText);
    }
}
