/*
 * Loads one page of message-board notices off the main thread and merges it into a list the caller
 * owns. onPreExecute calls callback.onStart, doInBackground picks a service call by listType, and
 * onPostExecute passes the response to handleResult. For type 0, a good response is first written
 * to RenMaiQuanManager on a worker thread, read back and then posted to the main thread. Other
 * types merge the response directly. On failure a "more" request falls back to older rows from the
 * database, and other requests get null and an error toast. noticeList and callback are touched
 * only from code on the main thread.
 */
package com.calrizo.taltatra.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.archives.EditMyHomeArchivesActivity;
import com.calrizo.taltatra.context.room.db.RenMaiQuanManager;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 人脉圈异步加载任务
 */
public class RenMaiQuanTask extends AsyncTask {
    /**
     * 已请求列表类型，0为人脉圈，1为城市圈，2为行业圈
     */
    private int listType = 0;
    /**
     * 已请求页码
     */
    private int pageIndex = 1;
    /**
     * Used for the network check, the service lookup, toasts and dialogs. The upgrade dialog's
     * button casts it to Activity, so that path needs an Activity.
     */
    private Context context;

    private String adSid;
    private String sid;
    /**
     * cursor, minRank and maxRank reach the service only for listType 0 and unknown types. Types 1
     * to 3 page by pageIndex instead.
     */
    private Integer cursor;
    private Long minRank;
    private Long maxRank;
    private int pageSize;
    private IRoomBack callback;
    /**
     * Built per task and used from the worker threads in persistBoards and fetchOlderNotices.
     */
    private RenMaiQuanManager dbManager;
    private ArrayList<MessageBoards.NewNoticeList> noticeList;
    /**
     * Set from params[0] in fetchBoards and read again in handleResult. "new" makes a good
     * response replace the list, and "more" makes a failure fall back to local data.
     */
    private String requestType;
    private MaterialDialogsUtil dialogUtil;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground, so the UI can show loading before any
        // request starts.
        callback.onStart();
    }

    /**
     * The caller's noticeList is kept by reference and changed in place, on the main thread only.
     * adSid and sid are read once here, so a request always uses the session that existed when the
     * task was built.
     */
    public RenMaiQuanTask(Context context, Integer cursor, Long minRank, Long maxRank, int pageSize, ArrayList<MessageBoards.NewNoticeList> noticeList, IRoomBack callback, int listType, int pageIndex) {
        this.context = context;
        adSid = TaltatraApplication.getInstance().getUserInfo().getAdSId();
        sid = TaltatraApplication.getInstance().getUserInfo().getSid();
        this.cursor = cursor;
        this.minRank = minRank;
        this.maxRank = maxRank;
        this.pageSize = pageSize;
        this.noticeList = noticeList;
        this.callback = callback;
        this.listType = listType;
        this.pageIndex = pageIndex;
        this.dbManager = new RenMaiQuanManager(context);
        dialogUtil = new MaterialDialogsUtil(context);
    }

    /**
     * 加载老数据
     */
    private void fetchOlderNotices() {
        // The database read runs on its own thread. The merge is posted back to the main looper
        // because noticeList and callback are used there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != noticeList && noticeList.size() > 0) {
                    // The last item's rank is the upper bound of the query, 0 is the lower bound,
                    // and at most 20 rows come back. Nothing is queried or called back when
                    // noticeList is null or empty.
                    long minRank = noticeList.get(noticeList.size() - 1).getRank();
                    final MessageBoards messageBoards = dbManager.getBoards(0L, minRank, 20);// 取更老的20条数据
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                    if (null != messageBoards) {
                        // The local page is marked as not the end and carries no update or delete
                        // lists, so the callback gets only appended notices.
                        messageBoards.setIsEnd(false);
                        messageBoards.setUpdatedNoticeList(null);
                        messageBoards.setDeleteNoticeList(null);

                        boolean isAdd = false;
                        MessageBoards.NewNoticeList[] tempList = messageBoards.getNewNoticeList();
                        if (null != tempList && tempList.length > 0) {
                            for (MessageBoards.NewNoticeList temp : tempList) {
                                // This merge skips notices whose objectId is already listed.
                                // Example: the list holds A and B and the database returns B and
                                // C, so only C is added, isAdd becomes true, and the callback gets
                                // the whole local page.
                                if (!containsObjectId(temp.getContentInfo().getObjectId())) {
                                    noticeList.add(temp);// 把更老的数据取出来加到原来的集合里
                                    isAdd = true;
                                }
                            }
                            if (isAdd) { // 有从数据库里成功获取到新数据，则把messageBoards回调给UI层
                                callback.onResult(messageBoards);
                            } else { // 数据库里的数据和原有的数据重复，回调null
                                callback.onResult(null);
                            }

                        } else { // 数据库里没有更老的数据，回调null
                            callback.onResult(null);
                        }
                    } else { // 数据库里没有更老的数据，回调null
                        callback.onResult(null);
                    }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * A linear scan of noticeList. Entries with no content info or an empty id never match, so
     * each lookup costs one pass over the list.
     */
    private boolean containsObjectId(String objectId) {
        for (MessageBoards.NewNoticeList temp : noticeList) {
            if (null != temp && null != temp.getContentInfo()) {
                String id = temp.getContentInfo().getObjectId();
                if (!TextUtils.isEmpty(id) && id.equals(objectId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchBoards(params);
    }

    /**
     * 加载人脉圈广播数据
     */
    protected MessageBoards fetchBoards(Object[] params) {
        MessageBoards messageBoards = null;
        // execute must be given a non-null first argument such as "new" or "more". It is stored
        // before the network check, so handleResult can read it even when no request was made.
        requestType = params[0].toString();
        // A network type of -1 means no connection. The null returned here goes down
        // handleResult's failure path, just like a thrown exception.
        if (-1 == NetworkUtil.getNetworkType(context)) {
            return messageBoards;
        }
        try {
            switch (listType) {
                case 0:
                    messageBoards = ((TaltatraApplication) context.getApplicationContext()).getMessageBoardService().getRenMaiQuanBoards(adSid, sid, requestType, cursor, minRank, maxRank, pageSize, context);
                    break;
                case 1:
                    messageBoards = ((TaltatraApplication) context.getApplicationContext()).getMessageBoardService().getCityBoards(adSid, sid, requestType, pageIndex, pageSize, context);
                    break;
                case 2:
                    messageBoards = ((TaltatraApplication) context.getApplicationContext()).getMessageBoardService().getIndustryBoards(adSid, sid, requestType, pageIndex, pageSize, context);
                    break;
                case 3:
                    messageBoards = ((TaltatraApplication) context.getApplicationContext()).getMessageBoardService().getPagedBoards(adSid, sid, requestType, pageIndex, pageSize, context);
                    break;
                // An unknown listType is loaded like type 0.
                default:
                    messageBoards = ((TaltatraApplication) context.getApplicationContext()).getMessageBoardService().getRenMaiQuanBoards(adSid, sid, requestType, cursor, minRank, maxRank, pageSize, context);
                    break;
            }
        } catch (Exception e) {
            // The exception is swallowed and messageBoards stays null, which handleResult treats
            // as a failed request.
            e.printStackTrace();
        }
        return messageBoards;
    }

    @Override
    protected void onPostExecute(Object object) {
        // Runs on the main thread. The cast is needed because the task uses the raw AsyncTask
        // type.
        handleResult((MessageBoards) object);
    }

    /**
     * 处理请求返回数据
     */
    protected void handleResult(MessageBoards result) {
        super.onPostExecute(result);
        if (result != null) {
            // Only state 1 counts as success. Any other state takes the failure path below.
            if (result.getState() == 1) {
                // If the callback now reports a different type than this task was built with, the
                // good response is dropped and no callback fires. For example, a task built with
                // type 1 whose callback now returns 2 does nothing.
                if (listType == callback.getType()) {
                    if (listType == 0) {
                        // Only type 0 goes through the database. Its callback fires later, posted
                        // back to the main thread.
                        persistBoards(result, requestType);// 把远程获取的数据存储进数据库中
                    } else {
                        // A "new" page replaces the list. Any other request type appends to it.
                        if (requestType.equals("new")) {
                            noticeList.clear();
                        }
                        if (null != result.getNewNoticeList()) {
                            noticeList.addAll(Arrays.asList(result.getNewNoticeList()));
                        }
                        callback.onResult(result);
                    }
                }
            } else {
                if (requestType.equals("more")) {
                    fetchOlderNotices();// 请求失败时从数据库加载更老的数据
                } else {
                    callback.onResult(null);
                    ToastUtil.showErrorToast(context);
                }
                // The upgrade dialog is shown after the fallback or null callback above has
                // already run. Type 1 reacts only to state -8, and type 2 only to state -9.
                switch (listType) {//提权和用户等级限制导致该请求失败
                    case 0:
                        break;
                    case 1:
                        if (result.getState() == -8) {
                            dialogUtil.getBuilder(R.string.upgrade_guide_rmqCity_limit_title, R.string.upgrade_complete_now, R.string.material_dialog_cancel).callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    // The sid is read again from the application here, not taken
                                    // from the field, so the editor opens with the session current
                                    // at tap time.
                                    Intent intent = new Intent(context, EditMyHomeArchivesActivity.class);
                                    intent.putExtra(EditMyHomeArchivesActivity.EXTRA_SID, TaltatraApplication.getInstance().getUserInfo().getSid());
                                    intent.putExtra(EditMyHomeArchivesActivity.EXTRA_UPGRADE_GUIDE, EditMyHomeArchivesActivity.EXTRA_UPGRADE_GUIDE);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(com.calrizo.taltatra.R.anim.in_from_right, com.calrizo.taltatra.R.anim.out_to_left);
                                }
                            });
                            dialogUtil.show();
                        }
                        break;
                    case 2:
                        if (result.getState() == -9) {
                            dialogUtil.getBuilder(R.string.upgrade_guide_rmqIndustry_limit_title, R.string.upgrade_complete_now, R.string.material_dialog_cancel).callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    Intent intent = new Intent(context, EditMyHomeArchivesActivity.class);
                                    intent.putExtra(EditMyHomeArchivesActivity.EXTRA_SID, TaltatraApplication.getInstance().getUserInfo().getSid());
                                    intent.putExtra(EditMyHomeArchivesActivity.EXTRA_UPGRADE_GUIDE, EditMyHomeArchivesActivity.EXTRA_UPGRADE_GUIDE);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(com.calrizo.taltatra.R.anim.in_from_right, com.calrizo.taltatra.R.anim.out_to_left);
                                }
                            });
                            dialogUtil.show();
                        }
                        break;
                }
            }
        } else {
            // A null result, from no network or an exception, is handled like a failed state, but
            // no upgrade dialog can appear.
            if (requestType.equals("more")) {
                fetchOlderNotices();// 请求失败时从数据库加载更老的数据
            } else {
                callback.onResult(null);
                ToastUtil.showErrorToast(context);
            }
        }
    }

    /**
     * onStart is called before the request starts. onResult may get null, meaning nothing new was
     * added. getType is compared with the task's listType to decide whether a good response is
     * used.
     */
    public interface IRoomBack {
        /**
         * 返回本次请求需要的数据
         */
        void onResult(MessageBoards messageBoards);

        /**
         * 返回界面类型，人脉圈/城市圈/行业圈
         */
        int getType();

        void onStart();

    }

    /**
     * The steps run in order on one worker thread: deletions, rank range, field updates and then
     * the new boards. The range is read back only after all of them, so the read sees every
     * change.
     */
    private void persistBoards(final MessageBoards result, final String type) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Each delete has its own try, so one failing id does not stop the remaining
                // deletes.
                if (null != result.getDeleteNoticeList() && result.getDeleteNoticeList().length > 0) {
                    for (MessageBoards.DeleteNoticeList deleteNoticeList : result.getDeleteNoticeList()) {
                        if (null != deleteNoticeList) {
                            try {
                                dbManager.deleteNotice("renmaiquan", deleteNoticeList.getObjectId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The range is stored under the request type before any notices are saved.
                dbManager.saveRankRange(type, result.getMaxRank(), result.getMinRank());

                if (null != result.getUpdatedNoticeList() && result.getUpdatedNoticeList().length > 0) {
                    for (MessageBoards.UpdatedNoticeList updatedNoticeList : result.getUpdatedNoticeList()) {
                        if (null != updatedNoticeList) {
                            try {
                                // Five fields are updated per changed notice inside one try. If
                                // one update fails, the later updates for that notice are skipped.
                                dbManager.updateLikedList(updatedNoticeList.getContentInfo().getObjectId(), updatedNoticeList.getContentInfo().getLikedList());
                                dbManager.updateReplyList(updatedNoticeList.getContentInfo().getObjectId(), updatedNoticeList.getContentInfo().getReplyList());
                                dbManager.updateLikedNum(updatedNoticeList.getContentInfo().getObjectId(), updatedNoticeList.getContentInfo().getLikedNum(), updatedNoticeList.getContentInfo().isLiked());
                                dbManager.updateReplyNum(updatedNoticeList.getContentInfo().getObjectId(), updatedNoticeList.getContentInfo().getReplyNum());
                                dbManager.updateReadNum(updatedNoticeList.getContentInfo().getObjectId(), updatedNoticeList.getContentInfo().getReadNum());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    dbManager.saveBoards(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is filled from the database rows between the response's min and max
                // ranks, at most 20, not from the raw response array.
                final MessageBoards messageBoards = dbManager.getBoards(result.getMinRank(), result.getMaxRank(), 20);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                if (null != messageBoards) {
                    MessageBoards.NewNoticeList[] tempList = messageBoards.getNewNoticeList();
                    if (null != tempList && tempList.length > 0) {
                        // The list is cleared for "new" only when the read-back has rows, so an
                        // empty read leaves the old list in place.
                        if (type.equals("new")) {
                            noticeList.clear(); //取到最新的数据后把旧数据清除
                        }
                        for (MessageBoards.NewNoticeList temp : tempList) {
                            noticeList.add(temp);
                        }
                    }
                }
                // The callback gets the network response, not the database read-back, and it fires
                // even when nothing was added.
                callback.onResult(result);// 获取到数据、操作数据库后再通知回调
                    }
                });
            }
        }).start();
    }
}
