/*
 * Shows a list of reward tasks, each a row with a reward label, and lets the user either claim a
 * finished task's reward or open the screen that performs the task. initData fills two parallel
 * lists with the rows and labels in display order, shows a loading dialog, and starts two
 * asynchronous loads: the all-task status post and a background profile fetch. Each load sets its
 * own flag when it ends, and the dialog closes once both flags are true. Clicks read the cached
 * status result: status 1 claims the reward, anything else navigates. A successful claim marks the
 * row claimed, reloads all statuses and shows a reward dialog whose confirm button clicks the next
 * row with a hidden label.
 */
package com.calrizo.taltatra.context.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.HeliaoTaskAllStatusBean;
import com.calrizo.taltatra.bean.HeliaoTaskStatusDetailsBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.eventbusbean.RefreshProfileEvent;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 和聊任务列表（更多奖励）
 */

public class HeliaoTaskActivity extends BaseActivity implements View.OnClickListener,
        RewardDialogFragment.ClickButtonDialogCallBack {
    /**
     * Each row layout below is paired with the label view that follows it; both are assigned by
     * the generated binding class before initData reads them.
     */
    @BindView(R.id.rv_promote_visualize)
    RelativeLayout mRvPromoteVisualize;
    @BindView(R.id.tv_get_award_of_visualize)
    TextView mTvGetAwardOfVisualize;
    @BindView(R.id.rv_complete_information)
    RelativeLayout mRvCompleteInformation;
    @BindView(R.id.tv_get_award_of_information)
    TextView mTvGetAwardOfInformation;
    @BindView(R.id.rv_invite_contacts)
    RelativeLayout mRvInviteContacts;
    @BindView(R.id.tv_get_award_of_invite_contacts)
    TextView mTvGetAwardOfInviteContacts;
    @BindView(R.id.rv_real_name_attestation)
    RelativeLayout mRvRealNameAttestation;
    @BindView(R.id.tv_get_award_of_real_name_attestation)
    TextView mTvGetAwardOfRealNameAttestation;
    @BindView(R.id.rv_synchronization_addresslist)
    RelativeLayout mRvSynchronizationAddresslist;
    @BindView(R.id.tv_get_award_of_synchronization_addresslist)
    TextView mTvGetAwardOfSynchronizationAddresslist;
    @BindView(R.id.rv_everyday_sign)
    RelativeLayout mRvEverydaySign;
    @BindView(R.id.tv_get_award_of_everyday_sign)
    TextView mTvGetAwardOfEverydaySign;
    @BindView(R.id.rv_add_five_contacts)
    RelativeLayout mRvAddFiveContacts;
    @BindView(R.id.tv_get_award_of_add_five_contacts)
    TextView mTvGetAwardOfAddFiveContacts;

    /**
     * Null until a profile fetch returns state 1 with user info, or a RefreshProfileEvent carries
     * one; it is handed as is to the task screen, so that screen may receive null.
     */
    private Profile profile;
    private UserInfo userInfo;
    /**
     * Latest status response, kept even when its state is not 1; clicks are ignored until it is
     * non-null with state 1 and a result.
     */
    private HeliaoTaskAllStatusBean allStatus;
    /**
     * Zero-based index passed to the task screen, unlike the one-based type codes below: the
     * information row uses index 1 here but code 2 when claiming.
     */
    private int selectedTaskType = 0;//0为完善形象照，1为完善基础信息，2为邀请名片联系人，3为实名认证，4为同步通讯录
    /**
     * Codes sent as "type" in the claim request and matched again in the claim callback's switch
     * to pick the row and the dialog text.
     */
    private final int improveImageTaskType = 1;
    private final int improveInformationTaskType = 2;
    private final int inviteContacterTaskType = 3;
    private final int authRealNameTaskType = 4;
    private final int synAddressBookTaskType = 5;
    /**
     * Parallel lists: index i in both refers to the same task, in the order initData adds them, so
     * onConfirmClick can pair a label with its row.
     */
    private List<RelativeLayout> rowViews = new ArrayList<>();
    private List<TextView> awardViews = new ArrayList<>();
    /**
     * Set when each initial load ends and never reset, so later status reloads leave both true.
     */
    private boolean allStatusLoaded;
    private boolean profileLoaded;

    /**
     * Takes the flag values as arguments, and every caller passes the fields; the dialog closes
     * only when both loads have ended.
     */
    private void hideLoadingIfDone(boolean allStatusLoaded, boolean profileLoaded) {
        if (allStatusLoaded && profileLoaded) {
            hideLoadingDialog();
        }
    }

    /**
     * The context is cast to Activity for the transition, so a non-Activity context throws
     * ClassCastException after the start call.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HeliaoTaskActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(2130771993, 2130771994);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_heliao_task);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue("更多奖励");
    }

    @Override
    protected void initData() {
        super.initData();
        // Cached for the profile request and for the task screen; later code reads the user info
        // from the application instead.
        userInfo = TaltatraApplication.getInstance().getUserInfo();
        // Registration is needed for onEventMainThread and is undone in onDestroy.
        EventBus.getDefault().register(HeliaoTaskActivity.this);
        // Clearing first keeps the lists from holding duplicate entries if initData runs again.
        rowViews.clear();
        awardViews.clear();

        rowViews.add(mRvPromoteVisualize);
        awardViews.add(mTvGetAwardOfVisualize);
        mRvPromoteVisualize.setOnClickListener(this);

        rowViews.add(mRvCompleteInformation);
        awardViews.add(mTvGetAwardOfInformation);
        mRvCompleteInformation.setOnClickListener(this);

        rowViews.add(mRvInviteContacts);
        awardViews.add(mTvGetAwardOfInviteContacts);
        mRvInviteContacts.setOnClickListener(this);

        rowViews.add(mRvRealNameAttestation);
        awardViews.add(mTvGetAwardOfRealNameAttestation);
        mRvRealNameAttestation.setOnClickListener(this);

        rowViews.add(mRvSynchronizationAddresslist);
        awardViews.add(mTvGetAwardOfSynchronizationAddresslist);
        mRvSynchronizationAddresslist.setOnClickListener(this);

        rowViews.add(mRvAddFiveContacts);//5个有效联系人奖励
        awardViews.add(mTvGetAwardOfAddFiveContacts);
        mRvAddFiveContacts.setOnClickListener(this);

        rowViews.add(mRvEverydaySign);//连续签到奖励放在最后一个
        awardViews.add(mTvGetAwardOfEverydaySign);
        mRvEverydaySign.setOnClickListener(this);

        // Both loads start together; the dialog stays up until both completion flags are set.
        showLoadingDialog();
        loadTaskStatus();
        requestProfile();
    }

    /**
     * 请求个人资料
     */
    public void requestProfile() {
        // The current user's sid is passed as both the first and second argument and adSId as the
        // third; the first comes from the cached userInfo, the others from the application.
        new EditProfileTask(false).execute(new String[]{userInfo.getSid(),
                TaltatraApplication.getInstance().getUserInfo().getSid(),
                TaltatraApplication.getInstance().getUserInfo().getAdSId()});
    }

    /**
     * Fetches the profile off the main thread; any exception is printed and turned into a null
     * result for onPostExecute.
     */
    class EditProfileTask extends AsyncTask<String, Void, Profile> {
        private boolean useAlternateApi;

        public EditProfileTask(boolean useAlternateApi) {
            this.useAlternateApi = useAlternateApi;
        }

        @Override
        protected Profile doInBackground(String... params) {
            try {
                Profile profile;
                if (!useAlternateApi)
                    profile = getTaltatraApplication().getProfileCommand().fetchProfileByViewSId(
                            params[0], params[1], params[2], HeliaoTaskActivity.this);
                else
                    profile = getTaltatraApplication().getProfileCommand().fetchProfileByViewSId(
                            params[0], params[1], params[2], HeliaoTaskActivity.this);
                return profile;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Profile result) {
            super.onPostExecute(result);
            // The flag is set for every result, null included, so a failed fetch still lets the
            // loading dialog close.
            profileLoaded = true;
            hideLoadingIfDone(allStatusLoaded, profileLoaded);
            // Only a profile with state 1 and user info replaces the field; otherwise the earlier
            // value stays.
            if (result != null && 1 == result.getState() && null != result.getUserInfo()) {
                profile = result;
            }
        }
    }

    /**
     * 请求全部任务状态
     */
    public void loadTaskStatus() {
        // Sends sid and adSId; the response is parsed into HeliaoTaskAllStatusBean before
        // onResponse gets it.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        OkHttpClientManager.post(Constants.Http.HELIAO_TASK_ALL_STATUS, params, HeliaoTaskAllStatusBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                allStatusLoaded = true;
                hideLoadingIfDone(allStatusLoaded, profileLoaded);
            }

            @Override
            public void onError(Request request, Exception e) {
                // An error closes the dialog at once, without waiting for the profile load.
                hideLoadingDialog();
            }

            @Override
            public void onResponse(Object obj) {
                if (obj != null) {
                    // This flag is set here for a non-null response, even when its state is not 1,
                    // and in onAfter for every outcome.
                    allStatusLoaded = true;
                    hideLoadingIfDone(allStatusLoaded, profileLoaded);
                    // Stored even when the state is not 1; onClick checks the state itself before
                    // acting.
                    allStatus = (HeliaoTaskAllStatusBean) obj;
                    if (allStatus.getState() == 1 && allStatus.getResult() != null) {
                        //请求数据成功后，初始化每一行的状态
                        updateTaskRow(allStatus.getResult().getImproveImageStatus(), true, mRvPromoteVisualize, mTvGetAwardOfVisualize);
                        updateTaskRow(allStatus.getResult().getImproveInformationStatus(), true, mRvCompleteInformation, mTvGetAwardOfInformation);
                        updateTaskRow(allStatus.getResult().getInviteContacterStatus(), true, mRvInviteContacts, mTvGetAwardOfInviteContacts);
                        updateTaskRow(allStatus.getResult().getAuthRealNameStatus(), true, mRvRealNameAttestation, mTvGetAwardOfRealNameAttestation);
                        updateTaskRow(allStatus.getResult().getSynAddressBookStatus(), true, mRvSynchronizationAddresslist, mTvGetAwardOfSynchronizationAddresslist);

                        // The sign-in row passes false, so its label is hidden for every status;
                        // the row stays visible, so onConfirmClick can still pick it.
                        updateTaskRow(allStatus.getResult().getSignInEveryDayStatus(), false, mRvEverydaySign, mTvGetAwardOfEverydaySign);
                        //账号类型大于0时不显示邀请5个有效名片联系人任务
                        if (TaltatraApplication.getInstance().getUserInfo().getAccountType() > 0) {
                            mRvAddFiveContacts.setVisibility(View.GONE);
                        } else {
                            updateTaskRow(allStatus.getResult().getAddSpecifyCountContacterStatus(), false, mRvAddFiveContacts, mTvGetAwardOfAddFiveContacts);
                        }
                    }

                }
            }
        });
    }

    /**
     * 领取任务奖励
     */
    public void claimReward(int type) {
        // This dialog is separate from the initial loading dialog and is closed in onAfter or
        // onError.
        showMaterialLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getUserInfo().getAdSId());
        params.put("type", type);
        OkHttpClientManager.post(Constants.Http.HELIAO_TASK_REWARD, params, HeliaoTaskStatusDetailsBean.TaskRewardBean.class, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideMaterialLoadingDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                hideMaterialLoadingDialog();
            }

            @Override
            public void onResponse(Object obj) {
                if (obj != null) {
                    HeliaoTaskStatusDetailsBean.TaskRewardBean taskRewardBean = (HeliaoTaskStatusDetailsBean.TaskRewardBean) obj;
                    // Only state 1 counts as a successful claim; any other state leaves the rows
                    // and dialogs unchanged.
                    if (taskRewardBean.getState() == 1) {
                        //领取奖励后，刷新全部任务的状态
                        loadTaskStatus();
                        // The row is marked claimed (status 2) right away, before the reload above
                        // returns and redraws all rows; a type outside 1 to 5 only triggers the
                        // reload.
                        switch (type) {
                            case improveImageTaskType:
                                updateTaskRow(2, true, mRvPromoteVisualize, mTvGetAwardOfVisualize);
                                showRewardDialog(getString(R.string.task_reward_image_title), getString(R.string.task_reward_image_des));
                                break;
                            case improveInformationTaskType:
                                updateTaskRow(2, true, mRvCompleteInformation, mTvGetAwardOfInformation);
                                showRewardDialog(getString(R.string.task_reward_information_title), getString(R.string.task_reward_information_des));
                                break;
                            case inviteContacterTaskType:
                                updateTaskRow(2, true, mRvInviteContacts, mTvGetAwardOfInviteContacts);
                                showRewardDialog(getString(R.string.task_reward_contacts_title), getString(R.string.task_reward_contacts_des));
                                break;
                            case authRealNameTaskType:
                                updateTaskRow(2, true, mRvRealNameAttestation, mTvGetAwardOfRealNameAttestation);
                                showRewardDialog(getString(R.string.task_reward_auth_title), getString(R.string.task_reward_auth_des));
                                break;
                            case synAddressBookTaskType:
                                updateTaskRow(2, true, mRvSynchronizationAddresslist, mTvGetAwardOfSynchronizationAddresslist);
                                showRewardDialog(getString(R.string.task_reward_import_title), getString(R.string.task_reward_import_des));
                                break;

                        }
                    }
                }
            }
        });

    }

    /**
     * 显示奖励对话框
     */
    public void showRewardDialog(String title, String content) {
        // The activity is set as the callback, so the dialog's confirm button reaches
        // onConfirmClick.
        RewardDialogFragment rewardDialogFragment = RewardDialogFragment.newInstance(title, content);
        rewardDialogFragment.setCallBack(HeliaoTaskActivity.this);
        rewardDialogFragment.show(getFragmentManager(), RewardDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // A network type of -1 shows a no-connection toast and ignores the click.
        if (NetworkUtil.getNetworkType(this) == -1) {
            ToastUtil.showToast(this, "网络未连接，请检查网络设置");
            return;
        }
        // Until a usable status is loaded, every row click is ignored, including the two
        // navigation-only rows.
        if (allStatus == null) {
            return;
        }
        HeliaoTaskAllStatusBean.ResultBean resultBean = allStatus.getResult();
        if (allStatus.getState() != 1 || resultBean == null) {
            return;
        }
        // Used only by the sign-in and five-contacts cases, to tell the shared sign-in screen
        // which entry to show.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rv_promote_visualize:
                // Status 1 means the reward can be claimed; status 0 or 2 opens the task screen at
                // index 0 instead.
                if (resultBean.getImproveImageStatus() == 1) {
                    //领取奖励
                    claimReward(improveImageTaskType);
                } else {
                    selectedTaskType = 0;
                    openTaskRewards();
                }
                break;
            case R.id.rv_complete_information:
                if (resultBean.getImproveInformationStatus() == 1) {
                    claimReward(improveInformationTaskType);
                } else {
                    selectedTaskType = 1;
                    openTaskRewards();
                }
                break;
            case R.id.rv_invite_contacts:
                if (resultBean.getInviteContacterStatus() == 1) {
                    claimReward(inviteContacterTaskType);
                } else {
                    selectedTaskType = 2;
                    openTaskRewards();
                }
                break;
            case R.id.rv_real_name_attestation:
                if (resultBean.getAuthRealNameStatus() == 1) {
                    claimReward(authRealNameTaskType);
                } else {
                    selectedTaskType = 3;
                    openTaskRewards();
                }
                break;
            case R.id.rv_synchronization_addresslist:
                if (resultBean.getSynAddressBookStatus() == 1) {
                    claimReward(synAddressBookTaskType);
                } else {
                    selectedTaskType = 4;
                    openTaskRewards();
                }
                break;
            case R.id.rv_everyday_sign://连续签到
                // Both this row and the five-contacts row open DailySignActivity; they differ only
                // in the index extra, 5 here and 6 below.
                bundle.putInt("index", 5);
                startActivity(new Intent(this, DailySignActivity.class).putExtras(bundle));
                break;
            case R.id.rv_add_five_contacts:
                //成功邀请5个有效名片联系人奖励
                bundle.putInt("index", 6);
                startActivity(new Intent(this, DailySignActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * 跳转到任务奖励页面去做任务
     */
    public void openTaskRewards() {
        // Passes the current fields, so a profile fetch that failed sends a null profile.
        TaskRewardsActivity.start(this, selectedTaskType, allStatus, profile, userInfo);
    }

    /**
     * 更新每行任务的状态：0为未完成，1为可领取，2为已领取
     *
     * @param status         状态类型
     * @param showBackground 状态为1或2时是否显示领取提示
     * @param rv             每行任务的ui
     * @param getReward      获取最高奖励的ui
     */
    public void updateTaskRow(int status, boolean showBackground, RelativeLayout rv, TextView getReward) {
        // Null views are ignored, so the method returns early once the bindings have been cleared.
        if (rv == null || getReward == null) {
            return;
        }
        // A status other than 0, 1 or 2 leaves the label exactly as it was.
        switch (status) {
            case 0:
                getReward.setVisibility(View.GONE);
                return;
            // For example, status 1 with showBackground true shows "领取奖励", while with false the
            // label is hidden.
            case 1:
                getReward.setText("领取奖励");
                getReward.setVisibility(showBackground ? View.VISIBLE : View.GONE);
                return;
            case 2:
                getReward.setText("已领取");
                getReward.setVisibility(showBackground ? View.VISIBLE : View.GONE);
                return;
        }
    }

    /**
     * 奖励弹窗确定按钮的回调
     */
    @Override
    public void onConfirmClick() {
        //找到第一个未显示领取提示且可见的任务，处理其点击事件
        for (int i = 0; i < rowViews.size(); i++) {
            // Example: after claiming the image task its label reads "已领取" and stays visible; if
            // the information task has status 0, its label is hidden and its row visible, so it is
            // clicked, and onClick opens the task screen at index 1. Since the first five rows
            // show a label for status 1 or 2, a hidden one there means status 0.
            if (awardViews.get(i).getVisibility() == View.GONE && rowViews.get(i).getVisibility() == View.VISIBLE) {
                rowViews.get(i).performClick();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 triggers a status reload; other codes are ignored, and this reload
        // shows no loading dialog.
        super.onActivityResult(requestCode, resultCode, data);
        //请求码为100时，刷新请求一次状态
        if (requestCode == 100) {
            loadTaskStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(HeliaoTaskActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProfileEvent refreshProfileEvent) {
        if (null != refreshProfileEvent.getProfile()) {
            this.profile = refreshProfileEvent.getProfile();
        }
    }
}
