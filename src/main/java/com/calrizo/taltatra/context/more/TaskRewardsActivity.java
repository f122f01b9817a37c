/*
 * Shows a paged run of task-reward screens, with one TaskFragment for each task id from the
 * requested start index up to 4, inside a pager that moves only through the toolbar home/next
 * items and the back key. start passes the index, profile and user info in the Intent, but hands
 * over the status bean through a static field that initData then reads. The activity also handles
 * avatar changes: the path from the image selector goes to CropImage, and the cropped file is
 * uploaded on a background task. On success the new avatar is broadcast to other screens.
 * currentPosition follows the pager page and decides whether the next menu item is visible.
 */
package com.calrizo.taltatra.context.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.FragmentPagerAdapter;
import com.calrizo.taltatra.bean.HeliaoTaskAllStatusBean;
import com.calrizo.taltatra.cache.ExternalStorageUtil;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.cropimage.CropImage;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.dto.UploadAvatar;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.UserInfoUtil;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.calrizo.taltatra.view.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TaskRewardsActivity extends BaseActivity {
    @BindView(R.id.vp_task)
    NoScrollViewPager mViewPagerTask;
    private int index;
    /**
     * currentPosition is only ever changed together with setCurrentItem, so it mirrors the pager
     * page; firstPosition is set to 0 once the pages are built.
     */
    private int currentPosition;
    private int firstPosition;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each task status defaults to 0 and keeps that value when the static bean or its result is
     * null.
     */
    private int improveImageStatus = 0;
    private int improveInformationStatus = 0;
    private int inviteContacterStatus = 0;
    private int authRealNameStatus = 0;
    private int synAddressBookStatus = 0;
    private Profile profile;
    private UserInfo userInfo;
    /**
     * start sets this before the activity launches, and initData reads it; because it is static,
     * it holds whatever bean the most recent start call passed.
     */
    private static HeliaoTaskAllStatusBean allStatusBean;

    /**
     * The context must be a HeliaoTaskActivity, because the cast below throws ClassCastException
     * for any other context; that activity gets the result under request code 100.
     */
    public static void start(Context context, int index, HeliaoTaskAllStatusBean heliaoTaskAllStatusBean, Profile profile, UserInfo userInfo) {
        Intent starter = new Intent(context, TaskRewardsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("profile", profile);
        bundle.putSerializable("userInfo", userInfo);
        allStatusBean=heliaoTaskAllStatusBean;
        starter.putExtras(bundle);
        ((HeliaoTaskActivity)context).startActivityForResult(starter, 100);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void startCropImage(String path) {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("path", path);
        // onActivityResult matches request code 1010 to pick up the cropped image path.
        startActivityForResult(intent, 1010);
    }

    private boolean isFirstFocus = true;

    @Override
    protected void findView() {
        super.findView();
        setTextValue("和聊奖励");
        mViewPagerTask.setMyPageTransformer();
        mViewPagerTask.setSpeedScroller(300);
    }

    /**
     * The dialog helper is created lazily on the first call; when hiding, messageId is ignored,
     * which is why callers pass -1.
     */
    public void showLoadingDialog(boolean isShownLoadingLayout, int messageId) {
        if (materialDialogsUtil == null) {
            materialDialogsUtil = new MaterialDialogsUtil(this);
        }
        if (isShownLoadingLayout) {
            materialDialogsUtil.getLoadingBuilder(messageId).cancelable(false).build();
            materialDialogsUtil.show();
        } else {
            materialDialogsUtil.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        profile = (Profile) bundle.getSerializable("profile");
        userInfo = (UserInfo) bundle.getSerializable("userInfo");
        index = bundle.getInt("index");
        if (allStatusBean != null && allStatusBean.getResult() != null) {
            improveImageStatus = allStatusBean.getResult().getImproveImageStatus();
            improveInformationStatus = allStatusBean.getResult().getImproveInformationStatus();
            inviteContacterStatus = allStatusBean.getResult().getInviteContacterStatus();
            authRealNameStatus = allStatusBean.getResult().getAuthRealNameStatus();
            synAddressBookStatus = allStatusBean.getResult().getSynAddressBookStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked in this case; only the first path in "select_result" is
            // sent to cropping, and a null or empty list does nothing.
            case ImageSelectorUtil.REQUEST_IMAGE:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    if (photos != null && !photos.isEmpty()) {
                        String localImagePath = photos.get(0);
                        startCropImage(localImagePath);
                    }
                }
                break;
            case 1010:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String cropImagePath = data.getStringExtra("cropImagePath");
                        if (!TextUtils.isEmpty(cropImagePath)) {
                            File file = new File(cropImagePath);
                            if (file.exists()) {
                                // The upload URL carries the sid and adSId of the application's
                                // current user, read at the time of the crop result.
                                final String url = Constants.Http.UPLOAD_AVATAR + "?sid=" + TaltatraApplication.getInstance().getUserInfo().getSid() + "&adSId=" + TaltatraApplication.getInstance().getUserInfo().getAdSId();
                                new AsyncTask<Object, Void, UploadAvatar>() {

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        showLoadingDialog(true, R.string.load_data_loading);
                                    }

                                    @Override
                                    protected UploadAvatar doInBackground(Object... params) {
                                        UploadAvatar responseDto = null;

                                        try {
                                            // Any exception leaves responseDto null, and
                                            // onPostExecute reports that as a failed upload.
                                            responseDto = HttpUtil.uploadFile(url, file, "image", UploadAvatar.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return responseDto;
                                    }

                                    @Override
                                    protected void onPostExecute(UploadAvatar responseDto) {
                                        super.onPostExecute(responseDto);
                                        showLoadingDialog(false, -1);
                                        // Only a state of 1 counts as success; both broadcasts
                                        // carry the new userface so listening screens can refresh,
                                        // then the cache keyed by the user's email is cleared and
                                        // the stored user info is updated.
                                        if (null != responseDto && 1 == responseDto.getState()) {
                                            Intent broadcastIntent = new Intent("update_avatar_image");
                                            broadcastIntent.putExtra("userface", responseDto.getUserface());
                                            sendBroadcast(broadcastIntent);
                                            Intent uploadImage = new Intent("com.taltatra.upload_image_archieve");
                                            uploadImage.putExtra("userface", responseDto.getUserface());
                                            sendBroadcast(uploadImage);
                                            ExternalStorageUtil.clearCache(TaskRewardsActivity.this, TaltatraApplication.getInstance().getUserInfo().getEmail());
                                            ToastUtil.showToast(TaskRewardsActivity.this, "上传头像成功");
                                            UserInfoUtil.updateUserInfoField(1001, responseDto.getUserface());
                                        } else {
                                            ToastUtil.showToast(TaskRewardsActivity.this, "上传失败");
                                        }
                                    }

                                }.executeOnExecutor(Executors.newCachedThreadPool());
                            } else {
                                // A crop path was returned but no file exists there, so this is
                                // reported as a failed upload.
                                ToastUtil.showToast(TaskRewardsActivity.this, "上传失败");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_task_rewards);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with index 2 there are three pages; back on page 2 moves to page 1 and
            // refreshes the menu so next shows again, while back on page 0 leaves the activity.
            // Returning true consumes the key so the default back handling does not also run.
            if (currentPosition == firstPosition) {
                onBackPressed();
            } else {
                currentPosition--;
                mViewPagerTask.setCurrentItem(currentPosition);
                invalidateOptionsMenu();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (currentPosition == firstPosition) {
                    onBackPressed();
                } else {
                    currentPosition--;
                    mViewPagerTask.setCurrentItem(currentPosition);
                    invalidateOptionsMenu();
                }
                break;
            case R.id.action_more_next:
                // There is no upper-bound check here; this relies on onPrepareOptionsMenu hiding
                // the item on the last page.
                currentPosition++;
                mViewPagerTask.setCurrentItem(currentPosition);
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_more_next);
        // Example: with three pages, next shows on pages 0 and 1 and is hidden on page 2; it is
        // also hidden with a single page, or before the pages are built while fragments is still
        // empty.
        if (fragments.size() > 1 && mViewPagerTask.getCurrentItem() != fragments.size() - 1) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Pages are built only once, on the first time the window gains focus; isFirstFocus skips
        // every later focus change.
        if (hasFocus && isFirstFocus) {
            isFirstFocus = false;
            // Task ids from index up to 4 are added in order, so a pager position equals the task
            // id minus index; an index above 4 builds no pages, and an index of 0 or below builds
            // all five.
            if (0 >= index) {
                fragments.add(TaskFragment.newInstance(0, profile, userInfo));
            }
            if (1 >= index) {
                fragments.add(TaskFragment.newInstance(1, profile, userInfo));
            }
            if (2 >= index) {
                fragments.add(TaskFragment.newInstance(2, profile, userInfo));
            }

            if (3 >= index) {
                fragments.add(TaskFragment.newInstance(3, profile, userInfo));
            }
            if (4 >= index) {
                fragments.add(TaskFragment.newInstance(4, profile, userInfo));
            }
            //加载adapter
            mViewPagerTask.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
            // Paging always starts on the first page built, which is the task given by index.
            firstPosition = currentPosition = 0;
            mViewPagerTask.setCurrentItem(currentPosition);
        }
    }

}
