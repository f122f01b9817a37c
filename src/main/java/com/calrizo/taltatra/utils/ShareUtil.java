package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享: a web page (title, address, description) or a picture to WeChat friends or Moments, and
 * the app's own targets: a new dynamic, a chat with recent contacts.
 */
public class ShareUtil {
    private final Context context;
    private final String title;
    private final int type;
    private final String url;
    private final String desc;

    public ShareUtil(Context context, String title, int type, String url, String desc) {
        this.context = context;
        this.title = title;
        this.type = type;
        this.url = url;
        this.desc = desc;
    }

    /** For the shares that carry their own content: pictures and files. */
    public ShareUtil(Context context) {
        this(context, null, 0, null, null);
    }

    /** Shares the page to WeChat: to Moments when toCircle, else to a friend. */
    public void share(boolean toCircle) {
        shareToWechat(toCircle);
    }

    public void shareToWechat(boolean toCircle) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        send(message, "webpage", toCircle);
    }

    public void shareBitmapToWechat(boolean toCircle, Bitmap bitmap) {
        send(new WXMediaMessage(new WXImageObject(bitmap)), "img", toCircle);
    }

    public void shareFile(boolean toCircle, File file) {
        WXMediaMessage message = new WXMediaMessage(new WXFileObject(file.getAbsolutePath()));
        message.title = file.getName();
        send(message, "file", toCircle);
    }

    /**
     * Shares a WeChat mini program page (miniprogramType: 0 release, 2 preview); webpageUrl is what
     * older WeChat versions open instead. The image is named by its address only.
     */
    public static void shareMiniProgram(Context context, String webpageUrl, int miniprogramType, String userName,
                                        String path, String title, String imageUrl) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        program.miniprogramType = miniprogramType;
        program.userName = userName;
        program.path = path;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        new ShareUtil(context).send(message, "miniProgram", false);
    }

    private void send(WXMediaMessage message, String kind, boolean toCircle) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        req.scene = toCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Opens the dynamic editor with the shared text, as a text shared from another app is; the title
     * (a plain dynamic's own text) when there is none (a plain dynamic has no forwarded text).
     */
    public static void shareToDynamic(Context context, String text, String desc, String thumbUrl, String title, String imagePath) {
        Intent intent = new Intent(context, AddMessageBoardActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text) ? title : text);
        context.startActivity(intent);
    }

    /** Opens the recent contacts to send the shared item to. */
    public static void shareToContacts(Context context, String text, String title, String desc, String thumbUrl, int actionType) {
        Intent intent = new Intent(context, ToShareWithRecentContactsActivity.class)
                .putExtra("actionType", actionType).putExtra("text", text).putExtra("title", title)
                .putExtra("desc", desc).putExtra("thumbUrl", thumbUrl);
        context.startActivity(intent);
    }
}
