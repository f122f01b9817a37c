/*
 * Sends and routes instant messages through the NIM SDK for one screen, and offers a few static
 * helpers used elsewhere. An instance is bound to a context, a receiver array and an integer
 * session type. Each send method builds one IMMessage per receiver and funnels it through
 * sendMessageTo into doSendMessage, which notifies the SendMessageCallBack, attaches a push
 * payload and hands the message to MsgService. setSendMessageCallBack must be called before any
 * send, because doSendMessage invokes the callback unconditionally. Server calls that accompany
 * messages (receipts, @ notifications, unread counts) run as AsyncTasks or OkHttp posts with the
 * current user's sid and adSId, and most of their results are ignored.
 */
package com.calrizo.taltatra.netease.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.CircleJoinCount;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.contants.NetworkConstants;
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity;
import com.calrizo.taltatra.context.luckymoney.LuckyMoneyDetailActivity;
import com.calrizo.taltatra.context.luckymoneyad.LuckyMoneyAdDetailActivity;
import com.calrizo.taltatra.dto.WebViewContent;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.netease.im.NimCache;
import com.calrizo.taltatra.netease.im.extension.LinkAttachment;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.WebViewForIndustryCircle;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import com.calrizo.taltatra.utils.FileUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class MessageUtil {
    /**
     * Loading dialog shared by showProgressDialog and dismissProgressDialog; sendLinkMessage shows
     * it while page content loads.
     */
    protected MaterialDialogsUtil dialogsUtil;
    private Context context;
    /**
     * Targets of the sends: the loop-based send methods create one message per entry, while
     * sendMessageReceipt and sendTeamAtMessage use only the first entry.
     */
    private String[] receivers;
    /**
     * Integer value of a SessionTypeEnum; it is converted back with typeOfValue for each message
     * and also copied into the push payload.
     */
    private int sessionType;
    /**
     * Set through setSendMessageCallBack; doSendMessage calls it before every send, so it must be
     * set first.
     */
    private SendMessageCallBack sendCallback;

    public MessageUtil(Context context, String[] imAccount, int sessionType) {
        this.context = context;
        this.receivers = imAccount;
        this.sessionType = sessionType;
        dialogsUtil = new MaterialDialogsUtil(context);
    }

    /**
     * 消息转发
     */
    public static void forwardMessage(Context context, IMMessage message, String forwardTip) {
        // The single message is wrapped in a list so one-message and multi-message forwards build
        // the same intent.
        List<IMMessage> messages = new ArrayList<IMMessage>();
        messages.add(message);
        forwardMessages(context, messages, forwardTip, "", "");
    }

    public static void forwardMessages(Context context, List<IMMessage> messages, String forwardTip, String pic, String content) {
        Intent intent = new Intent(context, ToShareWithRecentContactsActivity.class);
        // The cast relies on the list being Serializable, which holds for the ArrayList built by
        // the single-message helpers.
        intent.putExtra("message", (Serializable) messages);
        intent.putExtra("forwardTip", forwardTip);
        // actionType 1 is fixed for every forward made here; pic and content are passed as given,
        // empty strings included.
        intent.putExtra("actionType", 1);
        intent.putExtra("toForwardPic", pic);
        intent.putExtra("toForwardContent", content);
        // context must be an Activity, because the next step casts it to set the slide transition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void forwardMessageWithContent(Context context, IMMessage message, String pic, String content) {
        List<IMMessage> messages = new ArrayList<IMMessage>();
        messages.add(message);
        forwardMessages(context, messages, "", pic, content);
    }

    public static boolean is24HourFormat() {
        // Reads the device's 12/24-hour setting through the application instance, so no caller
        // context is needed.
        return DateFormat.is24HourFormat(TaltatraApplication.getInstance());
    }

    /**
     * 根据当前时间，判断是否为夜间
     */
    public static boolean isNightTime() {
        // HOUR_OF_DAY is 0–23 in either branch. So 22:10 (hour 22) and 07:59 (hour 7) count as
        // night, while 08:00 and 21:59 do not. In 12-hour mode the AM test sends hours 0–11 to the
        // first check and hours 12–23 to the second, which gives the same results.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        //判断是24小时制还是12小时制，如果是12小时，先判断上下午
        if (is24HourFormat()) {
            //24小时制
            if ((hour > 21 && hour <= 24) || (hour >= 0 && hour <= 7)) {
                return true;
            } else {
                return false;
            }
        } else {
            //12小时制
            if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
                if (hour >= 0 && hour <= 7) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (hour > 21 && hour <= 24) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    private boolean isIncomingMessage(IMMessage message) {
        // Null, outgoing, tip and notification messages are excluded, so only incoming chat
        // content qualifies for a receipt.
        return message != null && message.getDirect() == MsgDirectionEnum.In
                && message.getMsgType() != MsgTypeEnum.tip
                && message.getMsgType() != MsgTypeEnum.notification;
    }

    private void postEvent(Context context, IMMessage message) {
        // Posts the message object itself on the default EventBus; any subscribers decide what to
        // do with it.
        EventBus.getDefault().post(message);
    }

    private void doSendMessage(IMMessage message, boolean resend, final String account) {
        // The callback fires before the SDK call, so the UI sees the message even if the send
        // later fails.
        sendCallback.onMessageSent(message);
        Map<String, Object> pushPayload = new HashMap<String, Object>();
        // For team sessions the payload carries the team id passed in as account; for any other
        // type it carries the current user's own account from NimCache.
        String sessionId = message.getSessionType() == SessionTypeEnum.Team ? account : NimCache.getCurrentAccount();
        pushPayload.put("heliaoSessionId", sessionId);
        pushPayload.put("heliaoSessionType", sessionType);
        // Every send method in this class passes through here, so every message they send gets
        // this payload.
        message.setPushPayload(pushPayload);

        // resend goes straight to the SDK; every caller in this class passes false.
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
                // 7101: the receiver has blocked the sender
                if (message.getSessionType() == SessionTypeEnum.P2P && code == 7101) {
                    ToastUtil.showErrorToast(context, "你已被拉黑");
                }
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    private void copyText(Context context, String text) {
        // Records the copy in analytics, then places the text on the clipboard and confirms with a
        // toast.
        MobclickAgent.onEvent(context, "IM_copy");
        ContentUtil.copyToClipboard(text, context);
        ToastUtil.showToast(context, R.string.menu_text_copied);
    }

    private void sendAtMessages(HashMap<String, Object> idMap, String groupId, String content, String messageId) {
        List<String> list = new ArrayList<String>();
        // Only the map keys are sent; sendTeamAtMessage uses the same keys as its force-push list.
        for (Object object : idMap.keySet()) {
            list.add(object.toString());
        }
        String[] ids = list.toArray(new String[list.size()]);

        // Each call creates a new cached thread pool; sid and adSId become strings[0] and
        // strings[1] inside the task.
        new sendAtMessageTask(ids, groupId, content, messageId).executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId());
    }

    private void sendCustomMessage(String title, LinkAttachment attachment) {
        // Sends one custom message per receiver, and all of them share the same attachment object.
        for (String receiver : this.receivers) {
            IMMessage message = MessageBuilder.createCustomMessage(receiver, SessionTypeEnum.typeOfValue(sessionType), title, attachment);
            sendMessageTo(message, false, receiver);
        }
    }

    public boolean sendMessageTo(IMMessage message, boolean resend, String account) {
        // Always returns true; failures surface only through the SDK callback in doSendMessage.
        doSendMessage(message, resend, account);
        return true;
    }

    public void sendMessageReceipt(IMMessage message) {
        // Receipts go only for P2P sessions that have a receiver array and a message passing
        // isIncomingMessage; anything else returns with nothing sent.
        if (null == receivers || sessionType != SessionTypeEnum.P2P.getValue() || !isIncomingMessage(message)) {
            return;
        }
        // The SDK receipt goes to the first receiver only.
        NIMClient.getService(MsgService.class).sendMessageReceipt(receivers[0], message);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        // msg_client carries the SDK message uuid, so the server record refers to the same
        // message; the response and any errors are ignored.
        params.put("msg_client", message.getUuid());
        OkHttpClientManager.post(Constants.Http.SEND_MESSAGE_RECEIPT, params, GeneralBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    public void sendTextMessage(String content) {
        for (String receiver : this.receivers) {
            // Sends one text message per receiver; an empty receiver array sends nothing.
            IMMessage message = MessageBuilder.createTextMessage(receiver, SessionTypeEnum.typeOfValue(sessionType), content);
            sendMessageTo(message, false, receiver);
        }
    }

    public void setSendMessageCallBack(SendMessageCallBack sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void showProgressDialog(int resId, boolean cancelAble) {
        if (dialogsUtil != null) {
            // cancelAble is passed to the loading builder; false keeps the dialog up until
            // dismissProgressDialog.
            dialogsUtil.getLoadingBuilder(resId).cancelable(cancelAble).build();
            dialogsUtil.show();
        }
    }

    /**
     * Shows an item-list dialog for one message and maps the chosen row to an action according to
     * type.
     */
    public void showMessageMenu(final Context context, final int type, final IMMessage message) {
        // type 1 gets the menu with the copy item, types 2-5 the one without it
        int res = R.array.item_menu;
        if (type == 2
                || type == 3
                || type == 4
                || type == 5) {
            res = R.array.item_menu_only_forward;
        }
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
        materialDialogsUtil.getItemsBuilder(res).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Row meanings follow the array chosen above. For type 1, row 0 copies the text,
                // row 1 forwards the message with its text as content, and row 2 posts it on the
                // EventBus. For types 2–5, row 0 forwards with empty content and row 1 posts the
                // event. Any other type shows item_menu, but a selection does nothing.
                switch (type) {
                    case 1:
                        if (position == 0) {
                            MessageUtil.this.copyText(context, message.getContent());
                        } else if (position == 1) {
                            MessageUtil.forwardMessageWithContent(context, message, "", message.getContent());
                        } else if (position == 2) {
                            MessageUtil.this.postEvent(context, message);
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (position == 0) {
                            MessageUtil.forwardMessageWithContent(context, message, "", "");
                        } else if (position == 1) {
                            MessageUtil.this.postEvent(context, message);
                        }
                        break;
                }
            }
        });
        materialDialogsUtil.show();
    }

    public void getUnReadCount(final String imAccount, final UnReadCallBack unReadCallBack) {
        // Anonymous task; sid and adSId arrive as strings[0] and strings[1] from the
        // executeOnExecutor call below.
        new AsyncTask<String, Void, CircleJoinCount>() {
            @Override
            protected CircleJoinCount doInBackground(String... strings) {
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("sid", strings[0]);
                param.put("adSId", strings[1]);
                param.put("imConversationId", imAccount);
                CircleJoinCount result = null;
                // Network or parse errors are printed and leave result null, which onPostExecute
                // then ignores.
                try {
                    result = HttpUtil.request(Constants.Http.GET_CIRCLE_JOIN_COUNT,
                            param,
                            CircleJoinCount.class,
                            context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(CircleJoinCount circleJoinCount) {
                super.onPostExecute(circleJoinCount);
                // Runs on the main thread and calls back only for a non-null result with state 1;
                // on failure the caller gets no call at all.
                if (circleJoinCount != null && circleJoinCount.getState() == 1) {
                    unReadCallBack.onUnReadCount(circleJoinCount);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId());
    }

    public void dismissProgressDialog() {
        if (dialogsUtil != null) {
            dialogsUtil.dismiss();
        }
    }

    public void sendLinkMessage(final String text, final String msgId) {
        // GetWebViewContentTask fetches page data for the text; its two hooks show the loading
        // dialog first and dismiss it once the content arrives.
        new ShareWebview.GetWebViewContentTask(context) {

            @Override
            public void onContentLoaded(WebViewContent result) {
                dismissProgressDialog();
                if (result != null && result.getState() == 1) {
                    // msgId is passed as the link's type argument, and the forward fields are left
                    // empty so sendLink skips them.
                    sendLink(msgId, result.getTitle(), result.getPicUrl(), result.getDescribe(), result.getUrl(), "", "", "");
                } else {//内容获取失败，直接发送文本消息
                    sendTextMessage(text);
                }
            }

            @Override
            public void onLoadStart() {
                showProgressDialog(R.string.txt_get_webview_content, false);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), text);

    }

    public void clearSessionAt(String groupId) {
        // Notifies the server about the given team id through AtMessageTask; the result is not
        // used.
        new AtMessageTask(groupId).executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId());
    }

    public void sendAudioMessage(File audioFile, long audioLength) {
        // A null file sends nothing; otherwise each receiver gets an audio message with the given
        // duration.
        if (audioFile == null) {
            return;
        }
        for (String receiver : this.receivers) {
            IMMessage message = MessageBuilder.createAudioMessage(receiver, SessionTypeEnum.typeOfValue(sessionType), audioFile, audioLength);
            sendMessageTo(message, false, receiver);
        }
    }

    public void sendLink(String type, String title, String imgUrl, String subTitle, String forwardAddr, String forwardMsgId, String forwardUserId, String groupId) {
        LinkAttachment attachment = new LinkAttachment();
        attachment.setType(type);
        attachment.setTitle(title);
        attachment.setPicture(imgUrl);
        attachment.setDescribe(subTitle);
        // Each optional field is set only when non-empty, so an empty string leaves the
        // attachment's default for that field.
        if (!TextUtils.isEmpty(forwardAddr)) {
            attachment.setUrl(forwardAddr);
        }
        if (!TextUtils.isEmpty(forwardMsgId)) {
            attachment.setMsgID(forwardMsgId);
        }
        if (!TextUtils.isEmpty(forwardUserId)) {
            attachment.setUserSid(forwardUserId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            attachment.setGroupID(groupId);
        }
        // The title doubles as the text content of each custom message.
        sendCustomMessage(title, attachment);
    }

    /**
     * Sends a link card carrying only type, title, picture and description, with no url or forward
     * fields.
     */
    public void sendLinkWithStatus(String type, String title, String imgUrl, String subTitle, int status) {
        LinkAttachment attachment = new LinkAttachment();
        attachment.setType(type);
        attachment.setTitle(title);
        attachment.setPicture(imgUrl);
        attachment.setDescribe(subTitle);
        sendCustomMessage(title, attachment);
    }

    public void sendTeamAtMessage(String content, HashMap<String, Object> idLists) {
        // Team @ messages use only the first receiver, as the team id for both the SDK message and
        // the server call.
        String receiver = receivers[0];
        IMMessage message = MessageBuilder.createTextMessage(receiver, SessionTypeEnum.typeOfValue(sessionType), content);
        // An empty mention map sends a plain text message with no extension, no server call and no
        // forced push.
        if (!idLists.isEmpty()) {
            // The whole mention map is attached as the message's remote extension.
            message.setRemoteExtension(idLists);
            // The server call uses the uuid of the message created above, before it is sent, so
            // both refer to the same message.
            sendAtMessages(idLists, receiver, content, message.getUuid());

            MemberPushOption memberPushOption = new MemberPushOption();
            memberPushOption.setForcePush(true);
            memberPushOption.setForcePushContent(message.getContent());
            Set<String> keyList = idLists.keySet();
            List<String> ids = new ArrayList<String>();
            ids.addAll(keyList);
            // Forced push targets exactly the map keys and carries the message text.
            memberPushOption.setForcePushList(ids);
            message.setMemberPushOption(memberPushOption);
        }
        sendMessageTo(message, false, receiver);
    }

    public void sendFileMessage(File file) {
        for (String receiver : this.receivers) {
            // The file's own name is used as the display name.
            IMMessage message = MessageBuilder.createFileMessage(receiver, SessionTypeEnum.typeOfValue(sessionType), file, file.getName());
            sendMessageTo(message, false, receiver);
        }
    }

    public void sendImageMessage(String path, boolean isOriginalImg) {
        // An empty path or a missing file returns without starting the task.
        if (TextUtils.isEmpty(path) || !FileUtil.isFileExist(path)) {
            return;
        }
        // isOriginalImg is passed as the task's compress flag, so true compresses the image on a
        // background thread before sending.
        new SendImageTask(context, path, isOriginalImg, new SendImageCallback() {
            @Override
            public void onImageReady(File file, boolean isOriginalImg) {
                // Runs on the main thread after the task finishes; each receiver gets its own
                // image message for the same file.
                for (String receiver : receivers) {
                    IMMessage message = MessageBuilder.createImageMessage(receiver, SessionTypeEnum.typeOfValue(sessionType), file, file.getName());
                    sendMessageTo(message, false, receiver);
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public interface SendMessageCallBack {
        void onMessageSent(IMMessage message);
    }

    public interface SendImageCallback {
        void onImageReady(File file, boolean original);
    }

    public interface UnReadCallBack {
        void onUnReadCount(CircleJoinCount circleJoinCount);
    }

    /**
     * Clickable span for system-message text; depending on type it opens a web page or a lucky
     * money detail screen, and it draws without an underline.
     */
    public static class SystemMsgSpanClick extends ClickableSpan implements View.OnClickListener {
        private Context context;
        private String data; //跳转地址的url或者红包sid
        private int type; //1 打开网页 2 打开红包详情页 3 打开红包或广告红包详情页
        /**
         * Set only by the first constructor; type 2 passes it along as an extra.
         */
        private String messageType = "";
        /**
         * Set only by the second constructor; type 3 uses it to choose between the two detail
         * screens.
         */
        private boolean isDetail;

        public SystemMsgSpanClick(Context context, String data, int type, String messageType) {
            this.context = context;
            this.data = data;
            this.type = type;
            this.messageType = messageType;
        }

        public SystemMsgSpanClick(Context context, String data, int type, boolean isDetail) {
            this.context = context;
            this.data = data;
            this.type = type;
            this.isDetail = isDetail;
        }

        @Override
        public void onClick(View widget) {
            // Each handled case either returns early on empty data or leaves intent set, and the
            // default returns, so startActivity below never receives null.
            Intent intent = null;
            switch (type) {
                case 1:
                    if (TextUtils.isEmpty(data)) return;
                    intent = new Intent();
                    intent.setClass(context, WebViewForIndustryCircle.class);
                    intent.putExtra("url", data);
                    // For a URL on the app's own host, the login extra is a query suffix with the
                    // current user's ids. A URL with no '?' gets '?adSid=A&sid=S', and one that
                    // already has a query gets '&adSid=A&sid=S'.
                    if (isOwnHost(data)) {//附带登录参数，以login命名
                        String str = data.contains("?") ? "&" : "?";
                        str += "adSid=" + TaltatraApplication.getInstance().getUserInfo().getAdSId() + "&sid=" + TaltatraApplication.getInstance().getUserInfo().getSid();
                        intent.putExtra("login", str);
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(data)) return;
                    intent = new Intent(context, LuckyMoneyDetailActivity.class);
                    intent.putExtra("luckySid", data);
                    intent.putExtra("messageType", messageType);
                    break;
                case 3:
                    if (TextUtils.isEmpty(data)) return;
                    intent = new Intent();
                    // isDetail true opens the plain lucky money screen keyed by luckySid; false
                    // opens the ad version keyed by luckyAdSid.
                    if (isDetail) {
                        intent.setClass(context, LuckyMoneyDetailActivity.class);
                        intent.putExtra("luckySid", data);
                    } else {
                        intent.setClass(context, LuckyMoneyAdDetailActivity.class);
                        intent.putExtra("luckyAdSid", data);
                    }
                    break;
                default:
                    return;
            }
            // context must be an Activity because of the cast for the slide transition.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default link underline from the span.
            ds.setUnderlineText(false);
        }

        private static boolean isOwnHost(String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // URLs with no host, such as a bare path or text without a scheme, never get login
            // parameters.
            if (host == null) {
                return false;
            }
            // The app's own server, whose address comes from the setting, counts as well.
            if (TextUtils.equals(uri.getAuthority(), Uri.parse(NetworkConstants.getBaseUrl()).getAuthority())) {
                return true;
            }
            String[] labels = host.toLowerCase(Locale.US).split("\\.");
            // Checks the second-to-last host label after lowercasing. For example, a.taltatra.b
            // splits into [a, taltatra, b] and matches, while a single-label host fails the length
            // check.
            return labels.length >= 2 && "taltatra".equals(labels[labels.length - 2]);
        }
    }

    public static class SendImageTask extends AsyncTask<Void, Void, File> {
        private Context context;
        private String path;
        private boolean compress;
        private SendImageCallback callback;

        public SendImageTask(Context context, String path, boolean compress, SendImageCallback callback) {
            this.context = context;
            this.path = path;
            this.compress = compress;
            this.callback = callback;
        }

        @Override
        protected File doInBackground(Void... params) {
            String finalPath = path;
            if (compress) {
                // Compression runs off the main thread; an empty result from ThumbnailUtil is
                // treated as failure.
                finalPath = ThumbnailUtil.compressImage(context, path);
            }

            if (TextUtils.isEmpty(finalPath)) {
                // the error toast is shown in onPostExecute, on the main thread
                return null;
            }
            return new File(finalPath);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file == null) {
                // A null file stops here, so the callback is never called with null.
                Toast.makeText(context, context.getString(R.string.picker_image_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if (callback != null) {
                // The compress flag is handed back as the callback's original argument.
                callback.onImageReady(file, compress);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Inner, non-static class, so it reads the outer instance's context for the request.
     */
    private class AtMessageTask extends AsyncTask<String, Void, GeneralBean> {
        private String groupId;

        public AtMessageTask(String groupId) {
            this.groupId = groupId;
        }

        @Override
        protected GeneralBean doInBackground(String... strings) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("sid", strings[0]);
            param.put("adSId", strings[1]);
            param.put("tid", groupId);
            GeneralBean result = null;
            try {
                // The result is returned, but onPostExecute does nothing with it, and errors are
                // only printed.
                result = HttpUtil.request(Constants.Http.NOTIFY_AT_MESSAGE,
                        param,
                        GeneralBean.class,
                        context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(GeneralBean generalBean) {
            super.onPostExecute(generalBean);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Inner class that reports a team @ message to the server with the mentioned ids, team id,
     * text and message uuid supplied by sendAtMessages.
     */
    private class sendAtMessageTask extends AsyncTask<String, Void, GeneralBean> {
        private String[] receivers;
        private String tid;
        private String content;
        private String messageId;

        public sendAtMessageTask(String[] receivers, String tid, String content, String messageId) {
            this.receivers = receivers;
            this.tid = tid;
            this.content = content;
            this.messageId = messageId;
        }

        @Override
        protected GeneralBean doInBackground(String... strings) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("sid", strings[0]);
            param.put("adSId", strings[1]);
            // receives carries the whole id array as one parameter; how it is encoded depends on
            // HttpUtil.
            param.put("receives", receivers);
            param.put("tid", tid);
            param.put("content", content);
            param.put("message_id", messageId);
            GeneralBean result = null;
            try {
                result = HttpUtil.request(Constants.Http.SEND_AT_MESSAGE,
                        param,
                        GeneralBean.class,
                        context);
            } catch (Exception e) {
                // Errors are printed, and the null result is then dropped by onPostExecute.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(GeneralBean generalBean) {
            super.onPostExecute(generalBean);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
