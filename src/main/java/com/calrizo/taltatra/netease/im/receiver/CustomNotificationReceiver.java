/*
 * Listens for NetEase IM custom notification broadcasts, parses each notification's content as
 * JSON and shows a short toast only when the payload's id is 2; any other payload is ignored and
 * bad JSON is only logged.
 */
package com.calrizo.taltatra.netease.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.orhanobut.logger.Logger;

public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The expected action is built from the running package name, so only broadcasts addressed
        // to this app's package are handled and all others fall through untouched.
        if ((context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION").equals(intent.getAction())) {
            CustomNotification message = (CustomNotification) intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");

            // 注意：自定义通知信息由开发者自定义，可以为任意字符串。因此需要开发者和上层约定消息的数据格式，并自己做好解析。
            try {
                JSONObject jsonObject = JSON.parseObject(message.getContent());
                if (jsonObject != null) {
                    // id为2为用户展示的自定义通知信息
                    if (jsonObject.getIntValue("id") == 2) {
                        String text = jsonObject.getString("content");
                        // Example: a notification from account a1 whose content field is hi shows
                        // the toast text 自定义消息[a1]：hi.
                        Toast.makeText(context, String.format("自定义消息[%s]：%s", message.getFromAccount(), text), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON ends here with only a log entry under the demo tag and no toast.
                Logger.e("demo", e.getMessage());
            }
        }
    }
}
