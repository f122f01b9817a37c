/*
 * Shows a red-packet chat message and runs the grab flow behind it. convert stores the packet sid
 * and type from the RedAttachment, and a tap calls checkRemain, which registers this holder with
 * TaskManager and sends a check request through GrpcController. onSuccess routes each reply: a ROB
 * or ALERT check opens the red-packet dialog, whose open button later calls openRed, while a NEXT
 * check, a robbed open or a member-account response goes straight to the detail page. requestSid
 * and requestType are copied when the check starts, so the open request and the detail page use
 * the packet that was checked even if convert rebinds the holder in between.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.taltatra.heliao.idl.member.MemberAccountRed;
import cn.taltatra.heliao.idl.money.red.HeliaoRobRed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.luckymoney.LuckyMoneyDetailActivity;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.netease.im.extension.RedAttachment;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;

public class ChatNormalLuckyMoneyViewHolder extends ChatViewHolder implements Callback {
    private TextView titleView;
    private TextView subtitleView;
    private TextView typeView;
    /**
     * Check and open requests get separate TaskManager ids, so each is guarded against duplicates
     * on its own. onSuccess tells the replies apart by result type, not by id.
     */
    private int checkTaskId = TaskManager.nextRequestId();
    private int openTaskId = TaskManager.nextRequestId();
    private MaterialDialogsUtil dialogUtil;
    /**
     * Starts as an empty string, so the equals checks in checkRemain cannot throw before convert
     * has run.
     */
    private String messageType = "";
    private String title;
    private String luckySid;
    // Sid and type of the packet that the current requests were made for.
    private String requestSid;
    private String requestType = "";
    private String subtitle;
    private MaterialDialog dialog;
    /**
     * Kept so onSuccess can switch the dialog to its failed state when an open reply says the
     * packet was not robbed. They stay null until showRedDialog runs.
     */
    private ImageView openButton, resultImage;
    private TextView noteView;
    /**
     * Sender avatar from the last check reply, reused as the result image after a failed open.
     */
    private String userface;

    public ChatNormalLuckyMoneyViewHolder(Context context, View itemView, RecyclerView rv, RecyclerView.Adapter adapter, String currentImId, int sessionType) {
        super(context, itemView, rv, adapter, currentImId, sessionType);
        dialogUtil = new MaterialDialogsUtil(context);
        titleView = (TextView) itemView.findViewById(R.id.name_tv);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle_tv);
        typeView = (TextView) itemView.findViewById(R.id.type_tv);
    }

    /**
     * Picks the open call from requestType, the type captured at check time. startTask returns
     * false while an earlier open on openTaskId still has its callback registered, so repeated
     * taps send one request until onSuccess or onFailure clears it.
     */
    private void openRed(String redSid) {
        GrpcController controller = new GrpcController();
        if (startTask(openTaskId, controller)) {
            if (requestType.equals("red")) {
                controller.openRed(openTaskId, redSid);
            } else if (requestType.equals("member_account_red")) {
                controller.openMemberAccountRed(openTaskId, redSid);
            }
        }
    }

    /**
     * Passes requestSid and requestType rather than luckySid and messageType, so the page shows
     * the packet that was checked. It also closes the red-packet dialog when one exists, because
     * this runs both from the dialog's detail link and after successful replies.
     */
    private void openDetailPage() {
        Intent intent = new Intent(context, LuckyMoneyDetailActivity.class);
        intent.putExtra("luckySid", requestSid);
        intent.putExtra("messageType", requestType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on each call and overwrites dialog and the cached views. ROB shows the
     * open button with the packet note; any other handle type (onSuccess calls this only for ROB
     * and ALERT) shows the sender avatar with the server's error text instead.
     */
    private void showRedDialog(HeliaoRobRed.CheckRemainResponse checkRemainResponse) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_receive_lucky_money, null);
        // A touch outside does not close it; only the close button or the detail link dismisses it
        // from inside the layout.
        dialog = dialogUtil.getCustomViewBuilder(view, 0, 0).canceledOnTouchOutside(false).build();
        openButton = (ImageView) view.findViewById(R.id.open_iv_drawable);
        resultImage = (ImageView) view.findViewById(R.id.head_image);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView detail = (TextView) view.findViewById(R.id.check_detail_tv);
        TextView namenote = (TextView) view.findViewById(R.id.namenote);
        noteView = (TextView) view.findViewById(R.id.note);
        String sender = checkRemainResponse.getName();
        userface = checkRemainResponse.getUserface();
        String handletext = null;
        if (checkRemainResponse.getHandleType() == HeliaoRobRed.CheckRemainResponse.HANDLE_TYPE.ROB) {
            handletext = checkRemainResponse.getNote();
            openButton.setVisibility(View.VISIBLE);
            resultImage.setVisibility(View.GONE);
        } else {
            handletext = checkRemainResponse.getBase().getErrorInfo();
            openButton.setVisibility(View.GONE);
            resultImage.setVisibility(View.VISIBLE);
            // Image load errors are only printed so the dialog still appears.
            try {
                imageLoader.displayImage(userface, resultImage, CacheManager.avatarOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty sender name or note hides its line instead of leaving a blank row.
        if (!TextUtils.isEmpty(sender)) {
            namenote.setText(sender);
        } else {
            namenote.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(handletext)) {
            noteView.setText(handletext);
        } else {
            noteView.setVisibility(View.GONE);
        }
        if (openButton != null) {
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open call waits one second while the coin animation plays. The animation
                    // restarts on every tap, even when requestSid is empty and no request is sent.
                    if (!TextUtils.isEmpty(requestSid)) {
                        openButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openRed(requestSid);
                            }
                        }, 1000L);
                    }
                    resetOpenAnimation(openButton);
                }
            });
        }
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (detail != null) {
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetailPage();
                }
            });
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Pop-in effect over 600 ms with four evenly spaced keyframes (200 ms apart): scale goes
        // 0.3, 1.05, 0.9, 1, and alpha reaches 1 after the first 200 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f, 1f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(alpha).with(scaleX).with(scaleY);
        animSet.setDuration(600);
        animSet.start();
        // Exceptions from show are printed and ignored.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts drawable_lucky back on the view and starts it only when it is a frame animation.
     */
    private void resetOpenAnimation(ImageView imageView) {
        imageView.clearAnimation();
        imageView.setImageResource(R.drawable.drawable_lucky);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable openAnim = (AnimationDrawable) drawable;
            openAnim.start();
        }
    }

    @Override
    public void convert(RecyclerHolder holder, Object item, int position) {
        super.convert(holder, item, position);
        RedAttachment attachment = (RedAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        messageType = attachment.getMessageType();
        title = attachment.getRedName();
        luckySid = attachment.getRedSid();
        // The subtitle depends only on whether the message is outgoing.
        subtitle = isOutgoing() ? context.getString(R.string.red_packet_title_outgoing) : context.getString(R.string.red_packet_title_income);
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // The type label is set for the two known types; any other type returns without changing
        // it.
        if (messageType.equals("red")) {
            typeView.setText("和聊红包");
        } else if (messageType.equals("member_account_red")) {
            typeView.setText("人和币红包");
        } else {
            return;
        }
    }

    @Override
    public void onContentClick() {
        // A check starts only when the bound attachment carried a sid.
        if (!TextUtils.isEmpty(luckySid)) {
            checkRemain(luckySid);
        }
    }

    @Override
    public void onContentLongClick() {

    }

    /**
     * Registers this holder as the callback for taskId unless one is already registered, which is
     * how a second check or open is dropped while the first is pending.
     */
    protected boolean startTask(int taskId, GrpcController controller) {
        if (TaskManager.getInstance().hasCallback(taskId)) {
            return false;
        }
        TaskManager.getInstance().addCallback(this, taskId);
        if (controller == null) {
            controller = new GrpcController();
        }
        return true;
    }

    /**
     * Captures the sid and the current messageType, shows a non-cancelable loading dialog and
     * sends the check for that type. Any type other than red or member_account_red goes straight
     * to onFailure with a null message, which unregisters the task and closes the loading dialog
     * without a toast.
     */
    public void checkRemain(String luckySid) {
        GrpcController controller = new GrpcController();
        if (startTask(checkTaskId, controller)) {
            requestSid = luckySid;
            requestType = messageType;
            if (dialogUtil != null) {
                dialogUtil.getLoadingBuilder(R.string.loading_msg).cancelable(false).build();
                dialogUtil.show();
            }
            if (messageType.equals("red")) {
                controller.checkRedRemain(checkTaskId, luckySid);
            } else if (messageType.equals("member_account_red")) {
                controller.checkMemberAccountRedRemain(checkTaskId, luckySid);
            } else {
                onFailure(checkTaskId, null);
            }
        }
    }

    /**
     * Shared by check and open failures: unregistering the task lets the next tap start a new
     * request; the toast appears only for a non-empty message.
     */
    @Override
    public void onFailure(int taskId, String errorMessage) {
        if (TaskManager.getInstance().hasCallback(taskId)) {
            TaskManager.getInstance().removeCallbacks(taskId);
        }
        if (dialogUtil != null) {
            dialogUtil.dismiss();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(context, errorMessage);
        }
    }

    /**
     * The task is unregistered and the loading dialog closed before routing, so a null or unknown
     * result still frees the id.
     */
    @Override
    public void onSuccess(int taskId, Object resultObj) {
        if (TaskManager.getInstance().hasCallback(taskId)) {
            TaskManager.getInstance().removeCallbacks(taskId);
        }
        if (dialogUtil != null) {
            dialogUtil.dismiss();
        }
        if (resultObj == null) {
            return;
        }
        if (resultObj instanceof HeliaoRobRed.CheckRemainResponse) {
            HeliaoRobRed.CheckRemainResponse checkRemainResponse = (HeliaoRobRed.CheckRemainResponse) resultObj;
            // ROB and ALERT both show the dialog, NEXT breaks out to the detail page, and any
            // other handle type does nothing.
            switch (checkRemainResponse.getHandleType()) {
                case ROB:
                case ALERT:
                    showRedDialog(checkRemainResponse);
                    return;
                case NEXT:
                    break;
                default:
                    return;
            }
        } else if (resultObj instanceof HeliaoRobRed.OpenRedResponse) {
            HeliaoRobRed.OpenRedResponse openRedResponse = (HeliaoRobRed.OpenRedResponse) resultObj;
            // A failed grab switches the open dialog to its result state: the open button hides,
            // the sender avatar shows, and the error text is shown or the note hidden when it is
            // empty. A robbed reply falls through to the detail page.
            if (!openRedResponse.getRobbed()) {
                String errorInfo = openRedResponse.getBase().getErrorInfo();
                if (openButton != null && resultImage != null && noteView != null) {
                    openButton.setVisibility(View.GONE);
                    resultImage.setVisibility(View.VISIBLE);
                    try {
                        imageLoader.displayImage(userface, resultImage, CacheManager.avatarOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(errorInfo)) {
                        noteView.setText(errorInfo);
                    } else {
                        noteView.setVisibility(View.GONE);
                    }
                }
                return;
            }
        } else if (!(resultObj instanceof MemberAccountRed.MemberAccountRedResponse)) {
            return;
        }
        openDetailPage();
    }
}
