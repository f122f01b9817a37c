/*
 * Static helpers for liking and deleting anonymous posts. Each action posts an
 * AnonymousRefreshEvent on the default EventBus before any server request is made. The event
 * carries a notice key, the list position in count, the post id in actionText and the caller's
 * flag. The helper then registers a callback with TaskManager under a fresh request id and starts
 * the matching GrpcController call with that id. A delete may also remove the post from local
 * storage through AnonymousDBManager.
 */
package com.calrizo.taltatra.context.room.anonymous;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.room.db.AnonymousDBManager;
import com.calrizo.taltatra.eventbusbean.AnonymousRefreshEvent;
import com.calrizo.taltatra.http.Callback;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.GrpcController;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AnonymousUtil {

    /**
     * 点赞
     */
    public static void sendLikeUpdate(final Context context, final String objectId, final int position, final boolean isSuccess) {
        // A network type of -1 counts as no connection, so only a toast is shown and neither the
        // event nor the request goes out.
        if (-1 == NetworkUtil.getNetworkType(context)) {
            ToastUtil.showToast(context, R.string.errorweb);
        } else {
            AnonymousRefreshEvent anonymousRefreshEvent = new AnonymousRefreshEvent();
            // Subscribers tell a like update from a delete by this notice string, so it must match
            // what they check for.
            anonymousRefreshEvent.setNotice("update_like");
            anonymousRefreshEvent.setCount(position);
            anonymousRefreshEvent.setActionText(objectId);
            anonymousRefreshEvent.setFlag(isSuccess);
            // The event goes out before likeMoment is sent, and neither callback below does
            // anything, so the server's answer never changes what subscribers were told.
            EventBus.getDefault().post(anonymousRefreshEvent);

            final GrpcController controller = new GrpcController();
            // The same id is given to addCallback and to the gRPC call, which links this callback
            // to the request.
            int requestCode = TaskManager.nextRequestId();
            TaskManager.getInstance().addCallback(new Callback() {
                @Override
                public void onSuccess(int taskId, Object result) {

                }

                @Override
                public void onFailure(int taskId, String error) {

                }
            }, requestCode);
            controller.likeMoment(requestCode, objectId);
        }
    }

    /**
     * Shows the menu for a post; the first item asks for confirmation and then deletes the post.
     */
    public static void showMoreMenu(final Context context, final String objectId, final int actionType, final int position, final boolean isSuccess) {
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(context);
        materialDialogsUtil.getItemsBuilder(R.array.del_message_popmenu).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // Index 0 of del_message_popmenu is the delete entry; other items do nothing here.
                if (which == 0) {
                    MaterialDialogsUtil materialDialogsUtilPop = new MaterialDialogsUtil(context);
                    materialDialogsUtilPop.getBuilder(R.string.confirm_del_dynamic).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AnonymousRefreshEvent anonymousRefreshEvent = new AnonymousRefreshEvent();
                            anonymousRefreshEvent.setNotice("delete_dynamic");
                            anonymousRefreshEvent.setCount(position);
                            anonymousRefreshEvent.setActionText(objectId);
                            anonymousRefreshEvent.setFlag(isSuccess);

                            // An actionType of 100 takes a local-only path: the event is posted
                            // and the row is deleted from the local database, with no network
                            // check or server call.
                            if (actionType == 100){
                                EventBus.getDefault().post(anonymousRefreshEvent);
                                AnonymousDBManager anonymousDBManager = new AnonymousDBManager(context);
                                anonymousDBManager.deleteDynamicAsync(objectId);
                            }else {
                                // The event is posted only after this check finds a network.
                                if (-1 == NetworkUtil.getNetworkType(context)) {
                                    ToastUtil.showToast(context, R.string.errorweb);
                                } else {
                                    EventBus.getDefault().post(anonymousRefreshEvent);
                                    GrpcController controller = new GrpcController();
                                    int requestCode = TaskManager.nextRequestId();
                                    TaskManager.getInstance().addCallback(new Callback() {

                                        @Override
                                        public void onSuccess(int taskId, Object result) {
                                            // The local copy is removed only when the server
                                            // delete succeeds and the caller passed isSuccess as
                                            // true. On failure nothing runs, even though
                                            // subscribers already got the delete event.
                                            if (isSuccess){
                                                AnonymousDBManager anonymousDBManager = new AnonymousDBManager(context);
                                                anonymousDBManager.deleteDynamicAsync(objectId);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int taskId, String error) {

                                        }
                                    }, requestCode);
                                    controller.deleteMoment(requestCode, objectId);
                                }
                            }
                        }
                    });
                    // The confirmation dialog is built and shown only after the first item is
                    // chosen.
                    materialDialogsUtilPop.show();
                }
            }
        });
        materialDialogsUtil.show();
    }

}
