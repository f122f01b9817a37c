package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.room.WebViewActivityForReport;
import com.calrizo.taltatra.dto.MessageBoards;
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

    /**
     * A dynamic's menu: type 1 (its text long-pressed) copies the text; other types (the detail's
     * "more") forward the dynamic to a chat or report it.
     */
    public void showOptions(final Context context, final int type, final String content, final MessageBoards.NewNoticeList notice) {
        CharSequence[] items = type == 1 ? new CharSequence[]{"复制"} : new CharSequence[]{"转发", "举报"};
        new MaterialDialog.Builder(context).items(items).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (type == 1) {
                    copyToClipboard(content, context);
                } else if (notice != null && notice.getContentInfo() != null) {
                    String name = notice.getSenderInfo() == null ? "" : notice.getSenderInfo().getName();
                    if (position == 0) {
                        forward(notice.getContentInfo().getObjectId(), name, notice.getType());
                    } else if (context instanceof Activity) {
                        report((Activity) context, name, String.valueOf(notice.getContentInfo().getId()), notice.getContentInfo().getObjectId());
                    }
                }
            }
        }).show();
    }

    /** A reply's whole text, with a button that copies it. */
    public void showContentDialog(final Context context, final String content) {
        new MaterialDialog.Builder(context).content(content == null ? "" : content).positiveText("复制")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        copyToClipboard(content, context);
                    }
                }).show();
    }
}
