/*
 * Shows one of several account tasks, chosen by an index argument, and lets the user open the
 * screen that completes each step. Steps the server reports as done are ticked off. The index read
 * in initOnCreate picks a layout and a status endpoint, findView and bindTaskViews fill the shared
 * header views with that task's texts, and initListener wires only the buttons that layout holds
 * before asking the server for status. requestTaskDetail posts the current user's session values
 * and turns the typed reply into tick icons and counter labels. Every screen opened from a button
 * uses request code 110, so returning from any of them reloads the status.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.HeliaoTaskStatusDetailsBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.edit.EditEduInfoTemp;
import com.calrizo.taltatra.context.archives.edit.EditProvideGetInfo;
import com.calrizo.taltatra.context.archives.edit.EditSpecialties;
import com.calrizo.taltatra.context.archives.edit.EditWorksItem;
import com.calrizo.taltatra.context.auth.RealNameAuthActivity;
import com.calrizo.taltatra.context.contacts.MailBoxList;
import com.calrizo.taltatra.context.contacts.MobileMailList;
import com.calrizo.taltatra.context.search.SearchContactsActivity;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.eventbusbean.RefreshProfileEvent;
import com.calrizo.taltatra.http.okhttp.OkHttpClientManager;
import com.calrizo.taltatra.utils.KeywordUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.NetworkUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.utils.image.ImageSelectorUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewCompanyAuthActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle hooks depend on each other's state. findView needs taskIndex from initOnCreate,
 * bindTaskViews and initListener need the views found in findView, and the first status request
 * needs dialogUtil from initData to show its loading dialog.
 */
public class TaskFragment extends BaseFragment {
    /**
     * Selects the task. Only 0 to 4 and 6 get a layout, an endpoint, bound texts, buttons and
     * status handling; any other value leaves all of these unset.
     */
    private int taskIndex;
    /**
     * Root of the inflated layout, kept from findView so that initListener can look up the
     * task-specific buttons and tick icons.
     */
    private View rootView;
    /**
     * Number of lines the description shows before it is expanded. At 0, findView sets the height
     * to 0, so the text starts fully hidden.
     */
    private int collapsedLines = 0;
    /**
     * Length of the expand animation in milliseconds, the unit taken by Animation.setDuration.
     */
    private int animationDuration = 400;
    /**
     * Built once in initExpandAnimation and restarted on each click of the expand button.
     */
    private Animation heightAnimation;
    /**
     * Status endpoint chosen by setTaskResources. It stays null for unlisted indices, which makes
     * loadTaskStatus skip the request.
     */
    private String requestUrl;
    /**
     * Passed to the edit screens. It starts from the arguments and is replaced whenever a
     * RefreshProfileEvent carries a non-null profile.
     */
    private Profile profile;
    /**
     * Source of the real-name flag and of the company-authentication link parameters. When it is
     * null, the company button does nothing.
     */
    private UserInfo userInfo;
    /**
     * Created on the first click and reused for every later launch.
     */
    private Intent intent;
    /**
     * Static, so every instance shares it. It starts at -1, is set to 1 in initOnCreate when the
     * user is real-name verified, and is handed to RealNameAuthActivity. No code in this class
     * sets it back, so once it is 1 later instances see 1 too.
     */
    public static int realNameStatus = -1;

    /**
     * Created in initData. Until then, showProgressDialog does nothing.
     */
    protected MaterialDialogsUtil dialogUtil=null;

    /**
     * 子任务完成状态显示
     */
    //"上传头像"任务
    private ImageView uploadImageIcon;
    /**
     * The buttons and tick icons below are looked up in initListener only for the task whose
     * layout contains them, so those of other tasks stay null.
     */
    private Button uploadImageButton;
    //"添加工作履历"任务
    private ImageView addWorkIcon;
    private Button addWorkButton;
    //"填写求人/求职"任务
    private ImageView demandSupplyIcon;
    private Button demandSupplyButton;
    //"添加专业技能"任务
    private ImageView specialSkillIcon;
    private Button specialSkillButton;
    //"添加教育经历"任务
    private ImageView educationIcon;
    private Button educationButton;
    //"添加联系人"任务
    private ImageView friendCountIcon;
    private Button addFriendButton;
    //"邀请联系人"任务
    private ImageView contacterIcon;
    private Button inviteContacterButton;
    //"真实姓名认证"任务
    private ImageView realNameIcon;
    private Button realNameButton;
    //"公司认证"任务
    private ImageView companyAuthIcon;
    private Button companyAuthButton;
    //"导入手机通讯录"任务
    private ImageView mobileIcon;
    private Button importMobileButton;
    //"导入邮箱通讯录"任务
    private ImageView emailIcon;
    private Button importMailButton;
    //"今日添新朋友"任务
    private Button dailyFriendButton;

    /**
     * 按钮点击响应事件
     */
    protected class ClickClass implements View.OnClickListener {
        /**
         * One listener instance serves every button of the current task, plus the expand button,
         * and dispatches by view id.
         */
        @Override
        public void onClick(View v) {
            // A network type of -1 is treated as no connection. The user gets a toast, and nothing
            // opens or expands, not even the local expand action.
            if (NetworkUtil.getNetworkType(getActivity()) == -1) {
                ToastUtil.showToast(getActivity(), "网络未连接，请检查网络设置");
                return;
            }
            // Created lazily on the first click and then shared by all later launches.
            if (intent == null) {
                intent = new Intent();
            }
            switch (v.getId()) {
                case R.id.irm_task_uploadImage_btn://上传头像
                    // Goes through ImageSelectorUtil with the activity instead of
                    // startActivityWithAnimation, so neither the slide transition nor request code
                    // 110 is applied on this path.
                    ImageSelectorUtil.openImageSelector(getActivity());
                    break;
                case R.id.irm_task_addWork_btn://添加工作经历
                    intent.setClass(getActivity(), EditWorksItem.class);
                    // Passes the newest profile seen, including any replacement delivered by
                    // RefreshProfileEvent.
                    intent.putExtra("Profile", profile);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_demandSupply_btn://填写"求人/求职"
                    intent.setClass(getActivity(), EditProvideGetInfo.class);
                    intent.putExtra("toProvide", true);
                    intent.putExtra("Profile", profile);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_specialSkill_btn://添加专业技能
                    intent.setClass(getActivity(), EditSpecialties.class);
                    intent.putExtra("Profile", profile);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_addEducation_btn://添加教育经历
                    intent.setClass(getActivity(), EditEduInfoTemp.class);
                    intent.putExtra("addEdu", true);
                    intent.putExtra("Profile", profile);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_addFriends_btn://添加联系人
                // The add-friend button of task 2 and the daily-friend button of task 6 both open
                // contact search.
                case R.id.irm_task_dailyFriends://今日新添朋友
                    intent.setClass(getActivity(), SearchContactsActivity.class);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_inviteContacter_btn://邀请联系人
                // Inviting contacts and importing the phone address book open the same screen.
                case R.id.irm_task_importMobile_btn://导入手机通讯录
                    intent.setClass(getActivity(), MobileMailList.class);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_realName_btn://真实姓名认证
                    intent.setClass(getActivity(), RealNameAuthActivity.class);
                    // Hands over the shared static status, which is -1 unless some instance has
                    // seen a real-name user.
                    intent.putExtra("realNameStatus", realNameStatus);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_companyAuth_btn://公司认证
                    // Without user info the link parameters are missing, so the click opens
                    // nothing.
                    if (userInfo == null) {
                        break;
                    }
                    intent.setClass(getActivity(), WebViewCompanyAuthActivity.class);
                    intent.putExtra("toAuth", true);
                    // Uri.encode escapes the company name so that spaces and non-ASCII characters
                    // survive in the query string. The member id is appended as it is.
                    intent.putExtra("url", "http://m.company.example/enterprise/searchList?keyword=" + Uri.encode(userInfo.getCompany()) + "&viewMemberId=" + userInfo.getId());
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_importMail_btn://导入邮箱通讯录
                    intent.setClass(getActivity(), MailBoxList.class);
                    startActivityWithAnimation(intent);
                    break;
                case R.id.irm_task_detailInfo://展开任务描述
                    // clearAnimation stops any running expansion before it is restarted. INVISIBLE
                    // rather than GONE keeps the button's space, so the surrounding layout does
                    // not shift.
                    descriptionView.clearAnimation();
                    descriptionView.startAnimation(heightAnimation);
                    expandButton.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Maps taskIndex to the inherited layoutResId and to its status endpoint. Index 5, or any
     * value outside the cases, leaves both untouched, so requestUrl stays null.
     */
    private void setTaskResources() {
        switch (taskIndex) {
            case 0:
                layoutResId = R.layout.include_recycler_view_item_upload_head_icon;
                requestUrl = Constants.Http.TASK_IMPROVE_IMAGE;
                break;
            case 1:
                layoutResId = R.layout.include_recycler_view_item_upgrade_resume;
                requestUrl = Constants.Http.TASK_IMPROVE_INFORMATION;
                break;
            case 2:
                layoutResId = R.layout.include_recycler_view_item_add_friend;
                requestUrl = Constants.Http.TASK_INVITE_CONTACTER;
                break;
            case 3:
                layoutResId = R.layout.include_recycler_view_item_auth_profile;
                requestUrl = Constants.Http.TASK_AUTH_REAL_NAME;
                break;
            case 4:
                layoutResId = R.layout.include_recycler_view_item_import_contact;
                requestUrl = Constants.Http.TASK_IMPORT_CONTACT;
                break;
            case 6:
                layoutResId = R.layout.include_recycler_view_item_daily_add_new_friend;
                requestUrl = Constants.Http.TASK_INVITED_SPECIFIC_COUNT_FRIEND;
                break;
        }
    }

    /**
     * Chooses the reply type for the task and starts the request. The loading dialog is shown
     * first and hidden by the request callbacks, or at once if no type matches. Runs from
     * initListener at setup and again after any screen started with request code 110 returns.
     */
    private void loadTaskStatus() {
        if (requestUrl == null || TextUtils.isEmpty(requestUrl)) {
            return;
        }
        showProgressDialog(true);
        // Each endpoint answers with its own bean type. That type is handed to requestTaskDetail,
        // whose onResponse casts the reply back by the same taskIndex.
        Class cls = null;
        if (taskIndex == 0) {
            cls = HeliaoTaskStatusDetailsBean.ImproveImageTaskBean.class;
        } else if (taskIndex == 1) {
            cls = HeliaoTaskStatusDetailsBean.ImproveInformationTaskBean.class;
        } else if (taskIndex == 2) {
            cls = HeliaoTaskStatusDetailsBean.InviteContacterTaskBean.class;
        } else if (taskIndex == 3) {
            cls = HeliaoTaskStatusDetailsBean.AuthRealNameTaskBean.class;
        } else if (taskIndex == 4) {
            cls = HeliaoTaskStatusDetailsBean.ImportContactTaskDetialInfoBean.class;
        } else if (taskIndex == 6) {
            cls = HeliaoTaskStatusDetailsBean.InvitedSpecificCountFriendTaskBean.class;
        } else {
            showProgressDialog(false);
            return;
        }
        requestTaskDetail(cls);
    }

    /**
     * Fills the shared header views with the task's icon and strings. The requirement lines insert
     * numbers into format strings: for example, task 3 puts 2, 30 and 40 into authAsListText1,
     * authAsListText3 and authAsListText2. Tasks 0 to 4 all put 100 into the progress line.
     */
    private void bindTaskViews() {
        switch (taskIndex) {//绑定xml资源
            case 0:
                iconView.setBackgroundResource(R.drawable.take_photo_icon);
                titleView.setText(R.string.task_1_title);
                subtitleView.setText(R.string.task_1_subtitle);
                descriptionView.setText(getActivity().getResources().getString(R.string.task_1_description));
                requirementView1.setText(String.format(getString(R.string.authAsListText1), 1));
                requirementView2.setText(String.format(getString(R.string.authAsListText3), 5));
                requirementView3.setText(String.format(getString(R.string.authAsListText2), 10));
                progressView.setText(String.format(getString(R.string.authAsProgress), 100));
                break;
            case 1:
                iconView.setBackgroundResource(R.drawable.upgrade_resume_icon);
                titleView.setText(R.string.task_2_title);
                subtitleView.setText(R.string.task_2_subtitle);
                descriptionView.setText(getActivity().getResources().getString(R.string.task_2_description));
                requirementView1.setText(String.format(getString(R.string.authAsListText1), 1));
                requirementView2.setText(String.format(getString(R.string.authAsListText3), 5));
                requirementView3.setText(String.format(getString(R.string.authAsListText2), 10));
                progressView.setText(String.format(getString(R.string.authAsProgress), 100));
                break;
            case 2:
                iconView.setBackgroundResource(R.drawable.add_new_friend_task_icon);
                titleView.setText(R.string.task_3_title);
                subtitleView.setText(R.string.task_3_subtitle);
                descriptionView.setText(getActivity().getResources().getString(R.string.task_3_description));
                requirementView1.setText(String.format(getString(R.string.authAsListText1), 2));
                requirementView2.setText(String.format(getString(R.string.authAsListText3), 5));
                requirementView3.setText(String.format(getString(R.string.authAsListText2), 20));
                progressView.setText(String.format(getString(R.string.authAsProgress), 100));
                break;
            case 3:
                iconView.setBackgroundResource(R.drawable.auth_profile_icon);
                titleView.setText(R.string.task_4_title);
                subtitleView.setText(R.string.task_4_subtitle);
                descriptionView.setText(getActivity().getResources().getString(R.string.task_4_description));
                requirementView1.setText(String.format(getString(R.string.authAsListText1), 2));
                requirementView2.setText(String.format(getString(R.string.authAsListText3), 30));
                requirementView3.setText(String.format(getString(R.string.authAsListText2), 40));
                progressView.setText(String.format(getString(R.string.authAsProgress), 100));
                break;
            case 4:
                iconView.setBackgroundResource(R.drawable.import_contact_icon);
                titleView.setText(R.string.task_5_title);
                subtitleView.setText(R.string.task_5_subtitle);
                descriptionView.setText(getActivity().getResources().getString(R.string.task_5_description));
                requirementView1.setText(String.format(getString(R.string.authAsListText1), 2));
                requirementView2.setText(String.format(getString(R.string.authAsListText3), 5));
                requirementView3.setText(String.format(getString(R.string.authAsListText2), 20));
                progressView.setText(String.format(getString(R.string.authAsProgress), 100));
                break;
            // Task 6 reuses the friend icon and the task 3 title texts, and hides the expand
            // button, the hint and the requirement block. Its description is written only by the
            // status reply.
            case 6:
                iconView.setBackgroundResource(R.drawable.add_new_friend_task_icon);
                titleView.setText(R.string.task_3_title);
                subtitleView.setText(R.string.task_3_subtitle);
                expandButton.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The argument keys must match those read in initOnCreate. The index should be one of 0 to 4
     * or 6, or the fragment gets no task layout or status.
     */
    public static TaskFragment newInstance(int index, Profile profile, UserInfo userInfo) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("profile", profile);
        args.putSerializable("userInfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every screen opened this way uses request code 110, the code that onActivityResult watches
     * in order to reload task status. The transition override slides the new screen in from the
     * right.
     */
    private void startActivityWithAnimation(Intent intent) {
        startActivityForResult(intent, 110);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_to_left);
    }

    /**
     * Each frame recomputes the gap between the description's current height and its full height
     * (line height times line count) and closes the interpolatedTime fraction of it, so at 1 the
     * height equals the full height. For example, a line height of 40 and 5 lines give 200: from
     * 0, a frame at 0.25 sets 50, and a later frame at 0.5 sets 50 + 150 × 0.5 = 125.
     */
    private void initExpandAnimation() {
        heightAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int initHeight = descriptionView.getHeight();
                int deltaHeight = descriptionView.getLineHeight() * descriptionView.getLineCount();
                deltaHeight -= initHeight;
                descriptionView.setHeight((int) (initHeight + deltaHeight * interpolatedTime));
            }
        };
        heightAnimation.setDuration(animationDuration);
    }


    /**
     * Header views shared by every task layout. findView looks them up, and bindTaskViews and the
     * status reply write to them.
     */
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView descriptionView;
    TextView expandButton;
    TextView hintView;
    RelativeLayout contentLayout;
    //任务资质所需条件展示
    TextView requirementView1;
    TextView requirementView2;
    TextView requirementView3;
    //任务进度展示
    TextView progressView;


    /**
     * Reads the values put in by newInstance. Without arguments, taskIndex stays 0, but no layout
     * or endpoint is chosen and profile and userInfo stay null.
     */
    @Override
    protected void initOnCreate() {
        Bundle args = getArguments();
        if (args != null) {
            taskIndex = args.getInt("index");
            profile = (Profile) args.getSerializable("profile");
            userInfo = (UserInfo) args.getSerializable("userInfo");
            // Only raises the shared status to 1; a user who is not real-name verified leaves
            // whatever value it already holds.
            if (userInfo != null && userInfo.isRealName())
                realNameStatus = 1;
            //绑定layoutResId,requestUrl
            setTaskResources();
        }
    }

    /**
     * Registers for profile refreshes, which onDestroy unregisters, and collects the header views.
     * These lookups need the task layout chosen from taskIndex.
     */
    @Override
    protected void findView(View view) {
        super.findView(view);
        EventBus.getDefault().register(this);
        rootView = view;
        iconView = (ImageView) view.findViewById(R.id.irm_task_icon);
        titleView = (TextView) view.findViewById(R.id.irm_task_title);
        subtitleView = (TextView) view.findViewById(R.id.irm_task_subtitle);
        descriptionView = (TextView) view.findViewById(R.id.irm_task_description);
        expandButton = (TextView) view.findViewById(R.id.irm_task_detailInfo);
        hintView = (TextView) view.findViewById(R.id.irm_task_hint);
        requirementView1 = (TextView) view.findViewById(R.id.irm_task_requirement1);
        requirementView2 = (TextView) view.findViewById(R.id.irm_task_requirement2);
        requirementView3 = (TextView) view.findViewById(R.id.irm_task_requirement3);
        progressView = (TextView) view.findViewById(R.id.irm_task_progress);
        contentLayout = (RelativeLayout) view.findViewById(R.id.irm_task_descriptionLayout);
        if (taskIndex != 6) {
            // Every task except 6 starts collapsed to collapsedLines lines, which is zero height
            // by default, until the expand animation grows it.
            descriptionView.setHeight(descriptionView.getLineHeight() * collapsedLines);
        } else {
            // Integer.MAX_VALUE lifts any line limit, so task 6, whose expand button is hidden,
            // shows its description in full.
            descriptionView.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * dialogUtil has to exist before initListener fires the first status request, or that request
     * runs without a loading dialog. The animation and the texts rely on the views from findView.
     */
    @Override
    protected void initData() {
        super.initData();
        dialogUtil = new MaterialDialogsUtil(getActivity());
        initExpandAnimation();
        bindTaskViews();
    }

    /**
     * Looks up from rootView and wires only the buttons and tick icons of the current task's
     * layout, then the shared expand button, and finally starts the first status request.
     */
    @Override
    protected void initListener() {
        super.initListener();
        //按钮点击事件响应
        ClickClass clickClass = new ClickClass();
        if (taskIndex == 0) {
            uploadImageButton = (Button) rootView.findViewById(R.id.irm_task_uploadImage_btn);
            uploadImageButton.setOnClickListener(clickClass);
            addWorkButton = (Button) rootView.findViewById(R.id.irm_task_addWork_btn);
            addWorkButton.setOnClickListener(clickClass);
            uploadImageIcon = (ImageView) rootView.findViewById(R.id.irt_uploadICon_finished_image);
            addWorkIcon = (ImageView) rootView.findViewById(R.id.irt_addWork_icon_finished_image);
        } else if (taskIndex == 1) {
            demandSupplyButton = (Button) rootView.findViewById(R.id.irm_task_demandSupply_btn);
            demandSupplyButton.setOnClickListener(clickClass);
            specialSkillButton = (Button) rootView.findViewById(R.id.irm_task_specialSkill_btn);
            specialSkillButton.setOnClickListener(clickClass);
            educationButton = (Button) rootView.findViewById(R.id.irm_task_addEducation_btn);
            educationButton.setOnClickListener(clickClass);
            demandSupplyIcon = (ImageView) rootView.findViewById(R.id.irm_task_demandSupply_icon_finished_image);
            specialSkillIcon = (ImageView) rootView.findViewById(R.id.irm_task_specialSkill_icon_finished_image);
            educationIcon = (ImageView) rootView.findViewById(R.id.irm_task_educationIcon_finished_image);
        } else if (taskIndex == 2) {
            addFriendButton = (Button) rootView.findViewById(R.id.irm_task_addFriends_btn);
            addFriendButton.setOnClickListener(clickClass);
            inviteContacterButton = (Button) rootView.findViewById(R.id.irm_task_inviteContacter_btn);
            inviteContacterButton.setOnClickListener(clickClass);
            friendCountIcon = (ImageView) rootView.findViewById(R.id.irm_task_friend_count_icon_finished_image);
            contacterIcon = (ImageView) rootView.findViewById(R.id.irm_task_inviteContacter_icon_finished_image);
        } else if (taskIndex == 3) {
            realNameButton = (Button) rootView.findViewById(R.id.irm_task_realName_btn);
            realNameButton.setOnClickListener(clickClass);
            companyAuthButton = (Button) rootView.findViewById(R.id.irm_task_companyAuth_btn);
            companyAuthButton.setOnClickListener(clickClass);
            realNameIcon = (ImageView) rootView.findViewById(R.id.irm_task_realName_icon_finished_image);
            companyAuthIcon = (ImageView) rootView.findViewById(R.id.irm_task_companyAuth_icon_finished_image);
        } else if (taskIndex == 4) {
            importMobileButton = (Button) rootView.findViewById(R.id.irm_task_importMobile_btn);
            importMobileButton.setOnClickListener(clickClass);
            importMailButton = (Button) rootView.findViewById(R.id.irm_task_importMail_btn);
            importMailButton.setOnClickListener(clickClass);
            mobileIcon = (ImageView) rootView.findViewById(R.id.irm_task_importMobile_icon_finished_image);
            emailIcon = (ImageView) rootView.findViewById(R.id.irm_task_importMail_icon_finished_image);
        } else if (taskIndex == 6) {
            dailyFriendButton = (Button) rootView.findViewById(R.id.irm_task_dailyFriends);
            dailyFriendButton.setOnClickListener(clickClass);
        }
        // Wired for every task, including 6, where findView and bindTaskViews leave the button
        // hidden.
        expandButton.setOnClickListener(clickClass);
        //查询任务
        loadTaskStatus();
    }

    /**
     * 接收其他Activity返回的结果信息
     *
     * @param requestCode Activity的requestCode
     * @param resultCode  Activity的result
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on any return with request code 110 regardless of resultCode, so simply closing
        // an edit screen also refreshes the ticks.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            loadTaskStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in findView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It only keeps the newest profile for later edit screens and
     * does not reload the task status; events without a profile are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProfileEvent event) {
        if (event.getProfile() != null) {
            profile = event.getProfile();
        }
    }


    /**
     * 请求查询任务详情,显示已完成的任务完成状况
     */
    public void requestTaskDetail(Class<?> clazz) {
        // Posts the current user's sid and adSId to requestUrl and asks for the reply as clazz.
        // The casts in onResponse must stay in step with the types chosen in loadTaskStatus.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", TaltatraApplication.getInstance().getCurrentUser().getSid());
        params.put("adSId", TaltatraApplication.getInstance().getCurrentUser().getAdSId());
        OkHttpClientManager.post(requestUrl, params, clazz, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onAfter() {
                // Hides the loading dialog after the call finishes.
                super.onAfter();
                showProgressDialog(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Also hides the dialog on failure and leaves every tick icon as it was.
                showProgressDialog(false);
            }

            @Override
            public void onResponse(Object response) {
                // A null reply, like a null result below, leaves every icon and label as it was.
                if (response == null) {
                    return;
                }
                if (taskIndex == 0) {
                    HeliaoTaskStatusDetailsBean.ImproveImageTaskBean taskStatusDetailsBean = (HeliaoTaskStatusDetailsBean.ImproveImageTaskBean) response;
                    if (taskStatusDetailsBean.getResult() == null) return;
                    // Each tick icon is VISIBLE when its flag is true and GONE otherwise, so a
                    // reload can also hide a tick.
                    uploadImageIcon.setVisibility(taskStatusDetailsBean.getResult().isHasUploadImage() ? View.VISIBLE : View.GONE);
                    addWorkIcon.setVisibility(taskStatusDetailsBean.getResult().isHasAddWorkExperience() ? View.VISIBLE : View.GONE);
                } else if (taskIndex == 1) {
                    HeliaoTaskStatusDetailsBean.ImproveInformationTaskBean taskStatusDetailsBean = (HeliaoTaskStatusDetailsBean.ImproveInformationTaskBean) response;
                    if (taskStatusDetailsBean.getResult() == null) return;
                    demandSupplyIcon.setVisibility(taskStatusDetailsBean.getResult().isHasAddDemandSupply() ? View.VISIBLE : View.GONE);
                    specialSkillIcon.setVisibility(taskStatusDetailsBean.getResult().isHasAddSpecialSkill() ? View.VISIBLE : View.GONE);
                    educationIcon.setVisibility(taskStatusDetailsBean.getResult().isHasAddEductaionsExp() ? View.VISIBLE : View.GONE);
                } else if (taskIndex == 2) {
                    HeliaoTaskStatusDetailsBean.InviteContacterTaskBean taskStatusDetailsBean = (HeliaoTaskStatusDetailsBean.InviteContacterTaskBean) response;
                    if (taskStatusDetailsBean.getResult() == null) return;
                    int friendCount = taskStatusDetailsBean.getResult().getInvitedFriendCount();
                    int contacterCount = taskStatusDetailsBean.getResult().getInvitedContacterCount();
                    int friendCountNeeded = taskStatusDetailsBean.getResult().getInvitedFriendNeedCount();//需要添加的人脉数
                    int contacterCountNeeded = taskStatusDetailsBean.getResult().getInvitedContacterNeedCount();//需要邀请联系人数
                    // When both needed counts are 0, the buttons keep their layout text and the
                    // icons stay as they were. For example, 3 friends of 5 needed reads
                    // "添加5位联系人(3/5)". A tick shows once the count reaches the need.
                    if (friendCountNeeded != 0 || contacterCountNeeded != 0) {
                        addFriendButton.setText("  添加" + friendCountNeeded + "位联系人(" + friendCount + "/" + friendCountNeeded + ")  ");
                        inviteContacterButton.setText("邀请" + contacterCountNeeded + "位联系人(" + contacterCount + "/" + contacterCountNeeded + ")");
                        friendCountIcon.setVisibility(friendCount >= friendCountNeeded ? View.VISIBLE : View.GONE);
                        contacterIcon.setVisibility(contacterCount >= contacterCountNeeded ? View.VISIBLE : View.GONE);
                    }

                } else if (taskIndex == 3) {
                    HeliaoTaskStatusDetailsBean.AuthRealNameTaskBean taskStatusDetailsBean = (HeliaoTaskStatusDetailsBean.AuthRealNameTaskBean) response;
                    if (taskStatusDetailsBean.getResult() == null) return;
                    realNameIcon.setVisibility(taskStatusDetailsBean.getResult().isHasAuthRealName() ? View.VISIBLE : View.GONE);
                    companyAuthIcon.setVisibility(taskStatusDetailsBean.getResult().isHasAuthcompany() ? View.VISIBLE : View.GONE);
                } else if (taskIndex == 4) {
                    HeliaoTaskStatusDetailsBean.ImportContactTaskDetialInfoBean taskStatusDetailsBean = (HeliaoTaskStatusDetailsBean.ImportContactTaskDetialInfoBean) response;
                    // This reply type carries its flags at the top level and signals success with
                    // state 1 instead of a result object. Any other state leaves both icons
                    // unchanged.
                    if (taskStatusDetailsBean.getState() == 1) {
                        mobileIcon.setVisibility(taskStatusDetailsBean.isMobile() ? View.VISIBLE : View.GONE);
                        emailIcon.setVisibility(taskStatusDetailsBean.isEmail() ? View.VISIBLE : View.GONE);
                    }
                } else if (taskIndex == 6) {
                    HeliaoTaskStatusDetailsBean.InvitedSpecificCountFriendTaskBean taskStatusDetailsBean = (HeliaoTaskStatusDetailsBean.InvitedSpecificCountFriendTaskBean) response;
                    if (taskStatusDetailsBean.getResult() == null) return;
                    int invitedDailyFriendCount = taskStatusDetailsBean.getResult().getInvitedDailyFriendCount();
                    int invitedDailyFriendNeedCount = taskStatusDetailsBean.getResult().getInvitedDailyFriendNeedCount();
                    // A need of 0 leaves the label, the enabled state and the description
                    // untouched. For example, 2 of 3 needed reads 添加3位联系人(2/3) with the button
                    // enabled, while 3 of 3 disables it and centers the description.
                    if (invitedDailyFriendNeedCount != 0) {
                        dailyFriendButton.setText("添加" + invitedDailyFriendNeedCount + "位联系人(" + invitedDailyFriendCount + "/" + invitedDailyFriendNeedCount + ")");
                        //任务"今日添新朋友"已完成的显示效果
                        if (invitedDailyFriendCount >= invitedDailyFriendNeedCount) {
                            descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
                            dailyFriendButton.setEnabled(false);
                            // Replaces the description with task_7_description, with the phrase
                            // 我的-权益 highlighted in the commonColor01 style.
                            KeywordUtil.getInstance().with(descriptionView).highlight(getActivity(), R.style.commonColor01, getString(R.string.task_7_description), "我的-权益");
                        } else {
                            descriptionView.setGravity(Gravity.NO_GRAVITY);
                            dailyFriendButton.setEnabled(true);
                            // Restores gravity and text, so a completed look from an earlier reply
                            // does not stay after a reload that falls short.
                            descriptionView.setText(getActivity().getResources().getString(R.string.task_3_description));
                        }
                    }
                }
            }
        });
    }


    /**
     * Does nothing while dialogUtil is null, as before initData. Showing builds a non-cancelable
     * loading dialog, so it stays up until a request callback calls this with false.
     */
    public void showProgressDialog(boolean isShow) {
        if (null != dialogUtil) {
            if (isShow) {
                dialogUtil.getLoadingBuilder(R.string.loadingData)
                        .cancelable(false).build();
                dialogUtil.show();
            } else {
                dialogUtil.dismiss();
            }
        }
    }
}
