/*
 * Collects the actions of a user profile screen into a helper bound to one MyHomeArchivesActivity,
 * whose public fields (profile, sid, userId, cover views, buttons, adapters) it reads and changes
 * directly. Menu taps, privilege checks and results from other screens arrive here and become
 * intents, background tasks or in-place edits of the activity's Profile. Privilege answers come
 * either through an inline RxJava observer (cover upload) or through the MySubsCribe callbacks
 * this class implements (contacts lookup), and both hide the loading dialog shown before the
 * request. Cover changes run as a chain: the cover menu opens UpdateCoverActivity, a picked photo
 * is sent to CropImage, and the cropped file is uploaded, cached and displayed. Several methods
 * read activity.profile without a null check, so they expect it to be set before they run.
 */
package com.calrizo.taltatra.context.archives.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.TaskprivilegeCallBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.ArchiveMoreActivity;
import com.calrizo.taltatra.context.archives.EditMyHomeArchivesActivity;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.archives.VerifyWeChatLoginTask;
import com.calrizo.taltatra.context.archives.cover.ProfileTask;
import com.calrizo.taltatra.context.archives.cover.UpdateCoverActivity;
import com.calrizo.taltatra.context.contacts.MyContactsFragmentActivity;
import com.calrizo.taltatra.context.contacts.SearchResultByContactsActivity;
import com.calrizo.taltatra.context.cropimage.CropImage;
import com.calrizo.taltatra.context.luckymoney.MyDynamicActivity;
import com.calrizo.taltatra.context.more.TwoDimencodeActivity;
import com.calrizo.taltatra.context.register.PerfectUserInfoActivity;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.dto.ReceiveAddFriend;
import com.calrizo.taltatra.dto.UploadCover;
import com.calrizo.taltatra.eventbusbean.NotifyListRefreshWithPositionEvent;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.http.retrofit.modle.TaskprivilegeModleImpl;
import com.calrizo.taltatra.netease.im.ui.ChatActivity;
import com.calrizo.taltatra.utils.CheckUpgradeUtil;
import com.calrizo.taltatra.utils.ContactsUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.DeleteSDCardImageUtil;
import com.calrizo.taltatra.view.WebViewForWoDongActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MySubsCribe so that TaskprivilegeModleImpl.subscribePrivilege, called from
 * openContacts, delivers its result to onNext, onError and onComplete2 here.
 */
public class ArchivesUtils implements TaskprivilegeModleImpl.MySubsCribe {

    /**
     * The single screen this helper works on; it is the Context for intents, toasts, dialogs and
     * the content resolver, and its fields hold all the state used here.
     */
    private MyHomeArchivesActivity activity;
    /**
     * Shared loader instance, used only to show the server cover URL when the local cropped file
     * is no longer there.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Private so that instances are created only through newInstance.
     */
    private ArchivesUtils(MyHomeArchivesActivity activity) {
        this.activity = activity;
    }

    public static ArchivesUtils newInstance(MyHomeArchivesActivity activity) {
        return new ArchivesUtils(activity);
    }

    /**
     * Request code 2004 lets the activity's onActivityResult tell the cover update result apart
     * from the 1003 crop and 3001 more-menu results started here.
     */
    private void openCoverUpdate() {
        Intent intent = new Intent(activity, UpdateCoverActivity.class);
        activity.startActivityForResult(intent, 2004);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Only item 0 of the cover menu does anything. Accounts with accountType above 0 open the
     * update screen at once; accounts at 0 or below go through checkCoverPrivilege first.
     * Selecting any other index just closes the list.
     */
    public void showCoverMenu() {
        MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(activity);
        materialDialogsUtil.getItemsBuilder(R.array.archive_cover_items)
                .setListCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            MobclickAgent.onEvent(activity, "update_archive_cover");
                            if (TaltatraApplication.getInstance().getCurrentUser().getAccountType() > 0) {
                                openCoverUpdate();
                                return;
                            }
                            checkCoverPrivilege();
                        }
                    }
                });
        materialDialogsUtil.show();
    }

    /**
     * The chat session id is imId turned into a string, for example 1207 becomes "1207"; the name
     * and face extras are read from activity.profile. CLEAR_TOP closes any activities above an
     * existing chat screen in the task.
     */
    public void openChat(int imId, Profile profile) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("sessionId", imId + "");
        intent.putExtra("sessionType", SessionTypeEnum.P2P.getValue());
        intent.putExtra("userName", activity.profile.getUserInfo().getName());
        intent.putExtra("userFace", activity.profile.getUserInfo().getUserface());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    //上传自定义封面权限判断
    public void checkCoverPrivilege() {

        // Observed on the main thread because every callback touches dialogs or starts screens,
        // and composed with the activity's lifecycle transformer.
        TaskprivilegeModleImpl.getInstance().fetchUploadCover()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Observer<TaskprivilegeCallBean.HasPrivilegeToUploadCustomerCover>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading dialog shown here is hidden in onComplete, or in the shared
                        // onError when the request fails.
                        activity.showMaterialLoadingDialog();
                    }

                    @Override
                    public void onNext(TaskprivilegeCallBean.HasPrivilegeToUploadCustomerCover uploadCover) {
                        // Only state 1 counts as an answer; a null result or a false privilege
                        // flag leads to the member upgrade dialog.
                        if (uploadCover.getState() == 1) {
                            if (uploadCover.getResult() != null && uploadCover.getResult().isHasPrivilege()) {
                                openCoverUpdate();
                            } else {
                                // The Handler is created on the main thread, since observeOn moved
                                // delivery there, so the upgrade dialog opens there 300 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CheckUpgradeUtil.showUpgradeDialog(activity, R.drawable.img_updata_bg, R.string.od_task_person_cover_cue, R.string.member_can_offline, R.string.upgrade_to_member, MemberUpgradeActivity.class, 5, null);
                                    }
                                }, 300);
                            }

                        } else {
                            // Any state other than 1 shows a server-connection toast and does not
                            // open the update screen.
                            ToastUtil.showToast(activity, "服务器连接失败，请稍候重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates to this class's own onError so both privilege paths share the
                        // same dialog hiding and network-aware toast.
                        ArchivesUtils.this.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        activity.hideMaterialLoadingDialog();
                    }
                });

    }

    /**
     * The profile is looked up by sid when one is set, otherwise by userId; the third ProfileTask
     * argument is true only for the userId form. For example, an empty sid and userId 42 run the
     * task with "42" plus the viewer's sid and adSId. With no sid and userId 0 or below nothing is
     * loaded.
     */
    public void loadProfile(boolean fetchLocalData) {
        if (!TextUtils.isEmpty(activity.sid)) {
            ProfileTask profileTask = new ProfileTask(activity, fetchLocalData, false);
            profileTask.executeOnExecutor(Executors.newCachedThreadPool(), activity.sid, TaltatraApplication.getInstance().getCurrentUser().getSid(),
                    TaltatraApplication.getInstance().getCurrentUser().getAdSId());
        } else if (activity.userId > 0) {
            ProfileTask profileTask = new ProfileTask(activity, fetchLocalData, true);
            profileTask.executeOnExecutor(Executors.newCachedThreadPool(), activity.userId + "", activity.getTaltatraApplication().getCurrentUser().getSid(),
                    activity.getTaltatraApplication().getCurrentUser().getAdSId());
        }
    }

    /**
     * 分享或者更多菜单响应
     */
    public void openShareOrMore() {
        // A null profile makes the menu do nothing. The owner gets the QR-code screen with type 1;
        // anyone else gets ArchiveMoreActivity, started for result 3001 with the profile attached.
        if (activity.profile != null) {
            if (activity.profile.isSelf()) {
                MobclickAgent.onEvent(activity, "friend_archivve_share");
                Intent intent = new Intent(activity, TwoDimencodeActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                Intent moreintent = new Intent(activity, ArchiveMoreActivity.class);
                moreintent.putExtra("profile", activity.profile);
                activity.startHlActivityForResult(moreintent, 3001);
                // The more button is hidden while the more screen is open.
                activity.moreButton.setVisibility(View.INVISIBLE);
                // For users who are not yet connections, the unread-new flag in shared preferences
                // is reset to false.
                if (activity.profile != null && !activity.profile.isSelf() && !activity.profile.isConnection()) {
                    SharedPreferencesUtil.putBoolean("show_user_archive_secretary_uread_new", false, true);//设置为false
                }
            }
        }
    }

    /**
     * 根据返回的结果更新用户关系状态
     */
    public void applyEditResult(Intent data) {
        // A deleted relation leaves the screen and skips every other update. Each missing extra
        // reads as false.
        if (data.getBooleanExtra("isDeleted", false)) {
            activity.onBackPressed();
        } else {
            // The UserInfo object is changed in place and then set back on the profile.
            Profile.UserInfo userInfo = activity.profile.getUserInfo();
            View v = activity.topspeedInviteBt;
            // Blocking also disables the topspeed invite button; unblocking enables it again.
            if (data.getBooleanExtra("isBlocked", false)) {
                userInfo.setBlocked(true);
                v.setEnabled(false);
            } else {
                userInfo.setBlocked(false);
                v.setEnabled(true);
            }
            // The flag maps inversely: isIWatch true stores 0, false stores 1. isLetHeSee below
            // uses the same mapping.
            if (data.getBooleanExtra("isIWatch", false)) {
                userInfo.setiWatch(0);
            } else {
                userInfo.setiWatch(1);
            }
            if (data.getBooleanExtra("isLetHeSee", false)) {
                userInfo.setLetHeSee(0);
            } else {
                userInfo.setLetHeSee(1);
            }
            activity.profile.setUserInfo(userInfo);
            // The collected flag is copied straight from the extra.
            if (data.getBooleanExtra("isCollected", false)) {
                activity.profile.setIsCollected(true);
            } else {
                activity.profile.setIsCollected(false);
            }
        }
    }

    /**
     * 图片拾取之后进行的逻辑处理 进行裁剪出处理
     */
    public void onPhotoPicked(Intent data) {
        // The bitmap is cleared first so that an IOException, which shows a toast, leaves it null
        // rather than holding a stale image.
        activity.avatarBitmap = null;
        ContentResolver resolver = activity.getContentResolver();
        try {
            final Uri originalUri = data.getData();
            // Decodes the whole picked image into memory; an IOException here or in the query
            // below ends in the same read-failure toast.
            activity.avatarBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Queries the file path column for the picked URI. A null cursor, a missing column
            // (index -1) or an empty cursor where moveToFirst is false all show the read-failure
            // toast.
            Cursor cursor = activity.managedQuery(originalUri, filePathColumn, null, null, null);
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index != -1 && cursor.moveToFirst()) {
                final String path = cursor.getString(column_index);
                // The resolved file path goes to CropImage, whose result returns under request
                // code 1003.
                cropPhoto(path, false);
            } else {
                ToastUtil.showToast(activity, "图片读取失败，请重新选择");
            }

        } catch (IOException e) {
            ToastUtil.showToast(activity, "图片读取失败，请重新选择");
        }
    }

    /**
     * An empty path or a file that no longer exists returns silently, with no dialog or toast.
     */
    public void uploadCroppedCover(Intent data) {
        final String cropImagePath = data.getStringExtra("cropImagePath");
        if (!TextUtils.isEmpty(cropImagePath)) {
            final File file = new File(cropImagePath);
            if (file.exists()) {
                // The upload URL carries the current user's sid and adSId as query parameters.
                final String url = Constants.Http.UPLOAD_COVER_URL + "?sid=" + TaltatraApplication.getInstance().getCurrentUser().getSid() + "&adSId="
                        + TaltatraApplication.getInstance().getCurrentUser().getAdSId();
                AsyncTask<Object, Void, UploadCover> task = new AsyncTask<Object, Void, UploadCover>() {

                    @Override
                    protected UploadCover doInBackground(Object... params) {
                        try {
                            // Any exception is printed and turned into null, which onPostExecute
                            // treats as a failed upload.
                            return HttpUtil.uploadFile(url, file,
                                    "image", UploadCover.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(UploadCover result) {
                        super.onPostExecute(result);
                        // Removes dialog 5, the one onPreExecute showed before the upload began.
                        activity.removeDialog(5);
                        // Only state 1 counts as success; any other state or a null result shows
                        // the failure toast.
                        if (result != null && 1 == result.getState()) {
                            activity.coverLoading.setVisibility(View.GONE);
                            // The new cover URL goes into the in-memory profile, which is then
                            // cached under the current user's email with the key "10001".
                            Profile profile = activity.profile;
                            Profile.UserInfo userinfo = profile.getUserInfo();
                            userinfo.setCover(result.getCover());
                            profile.setUserInfo(userinfo);
                            CacheManager.getInstance().with(activity)
                                    .saveProfile(
                                            profile,
                                            TaltatraApplication.getInstance().getCurrentUser()
                                                    .getEmail(),
                                            "10001");
                            ImageView coverImage = activity.coverImage;
                            boolean isSet = false;
                            // The local cropped file is shown first so the view needs no download;
                            // only if it has gone missing is the server cover URL loaded through
                            // the image loader.
                            if (!TextUtils.isEmpty(cropImagePath)) {
                                File file = new File(cropImagePath);
                                if (file.exists()) {
                                    coverImage.setImageURI(Uri.fromFile(file));
                                    isSet = true;
                                }
                            }
                            if (!isSet) {
                                final String uri = result.getCover();
                                if (!TextUtils.isEmpty(uri)) {
                                    try {
                                        imageLoader.displayImage(uri, coverImage,
                                                activity.coverOptions);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // After a successful upload the fixed temporary image on external
                            // storage is deleted.
                            DeleteSDCardImageUtil.deleteImage(activity,
                                    Environment.getExternalStorageDirectory()
                                            + File.separator
                                            + "cover_faceImage.jpg");
                        } else {
                            ToastUtil.showToast(activity, "更换封面失败!");
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Runs on the UI thread before doInBackground, so dialog 5 is already
                        // visible while the upload runs.
                        activity.showDialog(5);
                    }
                };
                // Runs on a new cached thread pool rather than AsyncTask's default serial
                // executor.
                task.executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
    }

    /**
     * Starts CropImage on the given file path with request code 1003, so the crop comes back to
     * the activity's result handler.
     */
    public void cropPhoto(String path, boolean iS2Cover) {
        final Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("path", path);
        intent.putExtra("istocover", false);
        activity.startActivityForResult(intent,
                1003);
    }

    /**
     * A network type of -1 from NetworkUtil gives the no-network toast; any other value gives the
     * service-connection toast. The loading dialog is hidden in both cases.
     */
    @Override
    public void onError(Throwable e) {
        activity.hideMaterialLoadingDialog();
        if (NetworkUtil.getNetworkType(activity) == -1) {
            ToastUtil.showToast(activity, "网络未连接，请检查网络设置");
        } else {
            ToastUtil.showToast(activity, "连接服务失败，请稍候重试");
        }
    }

    @Override
    public void onComplete2() {
        activity.hideMaterialLoadingDialog();
    }

    @Override
    public void onNext(Object o) {
        // Only the privilege answer for viewing a non-friend's contacts is handled; other types,
        // and a null result, change nothing on screen.
        if (o instanceof TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo) {
            TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo contactsPrivilege = (TaskprivilegeCallBean.HasPrivilegeLookUnfriendinfo) o;
            if (null != contactsPrivilege.getResult()) {
                boolean privilege = contactsPrivilege.getResult().isHasPrivilege();
                // With the privilege, the contacts search opens with the profile sid, plus the
                // friend's name only when they are a connection; without it the member upgrade
                // dialog is shown.
                if (privilege) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", activity.sid);
                    if (activity.profile.isConnection()) {
                        bundle.putString("friendName", activity.profile.getUserInfo().getName());
                    }
                    activity.startActivity(SearchResultByContactsActivity.class, bundle);
                } else {
                    //弹dialog
                    CheckUpgradeUtil.showUpgradeDialog(activity, R.drawable.img_updata_bg, R.string.check_unconnection_contacts_cue, R.string.ok, R.string.upgrade_to_member, MemberUpgradeActivity.class, 5, null);
                }
            }
        }
    }


    /**
     * Four cases: connections open the contacts search at once; the owner clears the cached
     * contacts and opens their own contacts; accounts with accountType 0 or below ask the server
     * for privilege and continue in onNext; other accounts open the search directly.
     */
    public void openContacts() {

        MobclickAgent.onEvent(activity, "see_friend_contact");
        Profile profile = activity.profile;
        if (profile != null) {
            Bundle bundle;
            if (profile.isConnection()) {
                //人脉用户，直接进行查询
                bundle = new Bundle();
                bundle.putString("sid", activity.sid);
                if (activity.profile.isConnection()) {
                    bundle.putString("friendName", activity.profile.getUserInfo().getName());
                }
                activity.startActivity(SearchResultByContactsActivity.class, bundle);
            } else if (activity.profile.isSelf()) {
                //自己，进行删除人脉通讯录缓存
                new ContactsUtil(activity).postContactDeleteEvent();
                bundle = new Bundle();
                bundle.putString("sid", activity.sid);
                final Intent intent = new Intent(activity, MyContactsFragmentActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (TaltatraApplication.getInstance().getCurrentUser().getAccountType() <= 0) {
                //非连接用户，非自己，判断是否有权限
                activity.showMaterialLoadingDialog();
                TaskprivilegeModleImpl.getInstance().subscribePrivilege(activity, this, activity.sid);
            } else {
                bundle = new Bundle();
                bundle.putString("sid", activity.sid);
                if (activity.profile.isConnection()) {
                    bundle.putString("friendName", activity.profile.getUserInfo().getName());
                }
                activity.startActivity(SearchResultByContactsActivity.class, bundle);
            }
            // Runs after every branch, including the privilege branch, where no screen has been
            // started yet.
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }


    /**
     * A null profile does nothing. friendName is added only when viewing someone else, and the
     * user info always travels with the intent.
     */
    public void openDynamic(String sessionId) {
        if (activity.profile != null) {
            Intent intent = new Intent(activity, MyDynamicActivity.class);
            intent.putExtra("viewSid", sessionId);
            if (!activity.profile.isSelf()) {
                intent.putExtra("friendName", activity.profile.getUserInfo().getName());
            }
            intent.putExtra("userinfo", activity.profile.getUserInfo());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * The analytics event is logged even when there is no large avatar; the viewer opens only when
     * the large face URL is not empty, as a one-item list starting at index 0.
     */
    public void showBigAvatar() {
        MobclickAgent.onEvent(activity, "see_big_avartar");
        if (!TextUtils.isEmpty(activity.profile.getUserInfo().getLargeUserface())) {
            final CharSequence[] uris = new CharSequence[1];
            uris[0] = activity.profile.getUserInfo().getLargeUserface();
            Intent intent = new Intent(activity, ViewPhotoActivity.class);
            intent.putExtra("ID", 0);
            intent.putExtra("middlePics", uris);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.spread_photo, 0);
        }
    }

    public void openWoDong() {
        final Intent intent = new Intent();
        intent.setClass(activity, WebViewForWoDongActivity.class);
        // The page address is built from the viewed user's sid with type=0 as a query parameter.
        intent.putExtra("url", "http://portal.example/member/detail/" + activity.profile.getUserInfo().getSid() + "?type=0");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * The owner is sent to profile editing, a connection to chat, and anyone else to add or accept
     * a friend request. When profile.isInvite() is true for a non-connection, nothing happens.
     */
    public void handleProfileAction() {
        if (activity.profile.isSelf()) {
            MobclickAgent.onEvent(activity, "edit_profile");
            new VerifyWeChatLoginTask().verify(new VerifyWeChatLoginTask.IVerifyWeChatMobile() {
                @Override
                public void onResult(int result) {
                    Intent intent;
                    // A result of 0 or more opens PerfectUserInfoActivity with that value as
                    // prefectType; a negative result opens the edit screen with the profile.
                    if (result >= 0) {
                        intent = new Intent(activity, PerfectUserInfoActivity.class).putExtra("prefectType", result);
                    } else {
                        intent = new Intent(activity, EditMyHomeArchivesActivity.class);
                        intent.putExtra("Profile", activity.profile);
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
        } else if (activity.profile.isConnection()) {
            // Chat opens only when the user's IM account is valid; otherwise the action does
            // nothing.
            if (activity.profile.getUserInfo().isImValid()) {
                openChat(activity.profile.getUserInfo().getImId(), activity.profile);
            }
        } else {
            //检查是否有邀请消息
            if (!activity.profile.isInvite()) {
                // With no pending invitation from either side, the activity sends a new friend
                // request.
                if (!activity.profile.isInvite() && !activity.profile.getBeInvitedInfo().isBeInvited()) {
                    MobclickAgent.onEvent(activity, "add_friend");
                    activity.addFriend();
                } else if (activity.profile.getBeInvitedInfo().isBeInvited()) {
                    // Invite id and type are read before the task starts, because the callbacks
                    // may run after the profile has been reloaded.
                    final int inviteReceiveInfoId = activity.profile.getBeInvitedInfo().getInviteId();
                    final int inviteType = activity.profile.getBeInvitedInfo().getInviteType();
                    ReceiveFriend task = new ReceiveFriend(activity) {

                        @Override
                        public void onRequestStart() {
                            // Dialog 4 stays up from the start of the request until onResult
                            // removes it.
                            activity.showDialog(4);
                        }

                        @Override
                        public void onResult(ReceiveAddFriend result) {
                            activity.removeDialog(4);
                            // The default message covers a null result; a successful reply sets it
                            // to null so no toast follows.
                            String toastMsg = activity.getString(R.string.request_server_failure_please_try_again);
                            if (result != null) {
                                if (result.getState() == 1) {
                                    // Reloads the profile by sid so the screen shows the new
                                    // relation, passing the viewer's sid and adSId as loadProfile
                                    // does.
                                    ProfileTask task = new ProfileTask(activity, true, false);
                                    task.execute(activity.sid, TaltatraApplication.getInstance().getCurrentUser().getSid(),
                                            TaltatraApplication.getInstance().getCurrentUser()
                                                    .getAdSId());
                                    int position = activity.listPosition;
                                    Intent intent;
                                    // Tells the list the user came from to update the row at
                                    // listPosition: broadcasts for the newFriend, mobile and email
                                    // pages, and an EventBus event for the three search pages only
                                    // when the position is not -1. For example, fromPage
                                    // "renmaiSearchResult" at position 3 posts an event built as
                                    // (1, 3, 2). Any other page sends nothing.
                                    String fromPage = activity.fromPage;
                                    if ("newFriend".equals(fromPage)) {
                                        intent = new Intent("newFriend_upload_list_item");
                                        intent.putExtra("position", position);
                                        intent.putExtra("isReceive", true);
                                        activity.sendBroadcast(intent);
                                    } else if ("mobile".equals(fromPage)) {
                                        intent = new Intent("mobilemail_upload_list_item");
                                        intent.putExtra("position", position);
                                        activity.sendBroadcast(intent);
                                    } else if ("email".equals(fromPage)) {
                                        intent = new Intent("mailbox_upload_list_item");
                                        intent.putExtra("position", position);
                                        activity.sendBroadcast(intent);

                                    } else {
                                        if (position != -1 && "advanceSearchResult".equals(fromPage)) {
                                            //高级搜索
                                            EventBus.getDefault().post(new NotifyListRefreshWithPositionEvent(3, position, 2));
                                        } else if (position != -1 && "renmaiSearchResultMore".equals(fromPage)) {
                                            //人脉搜索更多
                                            EventBus.getDefault().post(new NotifyListRefreshWithPositionEvent(2, position, 2));
                                        } else if (position != -1 && "renmaiSearchResult".equals(fromPage)) {
                                            //人脉搜索
                                            EventBus.getDefault().post(new NotifyListRefreshWithPositionEvent(1, position, 2));
                                        }
                                    }
                                    // Refreshes the friend list on this screen; the contacts cache
                                    // is cleared after every change of relation.
                                    activity.friendAdapter.refresh();
                                    //每次改变人脉关系已删除人脉通讯录缓存
                                    new ContactsUtil(activity).postContactDeleteEvent();
                                    toastMsg = null;
                                } else if (result.getState() == -1) {
                                    // States -1 and -2 show their own resource toasts and return;
                                    // -3 to -8 set a message shown at the end; any other state
                                    // returns without a toast.
                                    ToastUtil.showToastRes(activity, R.string.parameters_has_some_errors);
                                    return;
                                } else if (result.getState() == -2) {
                                    ToastUtil.showToastRes(activity, R.string.member_already_import);
                                    return;
                                } else if (result.getState() == -3) {
                                    toastMsg = "邀请序号不存在！";
                                } else if (result.getState() == -4) {
                                    toastMsg = "邀请类型不存在！";
                                } else if (result.getState() == -5) {
                                    toastMsg = "接受类型不存在！";
                                } else if (result.getState() == -6) {
                                    toastMsg = "您无权进行此操作！";
                                } else if (result.getState() == -7) {
                                    toastMsg = "您已经通过该请求了！";
                                } else if (result.getState() == -8) {
                                    toastMsg = "您已经拒绝过该请求！";
                                } else {
                                    return;
                                }
                            }
                            if (toastMsg != null) {
                                ToastUtil.showToastMsg(activity, toastMsg);
                            }
                        }
                    };
                    // All arguments go as strings: the invite id, the invite type and "true".
                    task.execute(inviteReceiveInfoId + "", inviteType + "", "true");
                }
            }
        }
    }
}
