package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.room.WebViewActivityForReport;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Text content: copying it to the clipboard, telling a web address; a dynamic's menu: forwarding it
 * to a chat, reporting it.
 */
public class ContentUtil {
    private static final Pattern HTTP_URL = Pattern.compile("^(https?://)[^\\s]+$", Pattern.CASE_INSENSITIVE);

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static void copyToClipboard(Context context, String text) {
        copyToClipboard(text, context);
    }

    /** True for a whole http(s) address. */
    public static boolean isHttpUrl(String text) {
        return !TextUtils.isEmpty(text) && HTTP_URL.matcher(text).matches();
    }

    /** Forwards a dynamic to a recent chat, as a card ("msg" link) that opens the dynamic. */
    public void forward(String objectId, String name, int type) {
        LinkAttachment attachment = new LinkAttachment();
        attachment.setType("msg");
        attachment.setTitle(name);
        attachment.setDescribe(name);
        attachment.setMsgID(objectId);
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createCustomMessage("", SessionTypeEnum.P2P, name, attachment));
        Context context = TaltatraApplication.getInstance();
        context.startActivity(new Intent(context, ToShareWithRecentContactsActivity.class)
                .putExtra("message", messages).putExtra("actionType", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the report screen for a dynamic (report type 1). */
    public void report(Activity activity, String name, String msgId, String msgObjectId) {
        WebViewActivityForReport.start(activity, name, msgId, msgObjectId, 1);
    }
}
