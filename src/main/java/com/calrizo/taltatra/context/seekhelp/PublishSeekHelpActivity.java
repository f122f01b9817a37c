/*
 * Screen for writing a help request (title, content, tags and a valid date) and sending it, either
 * as a new request or as a change to an existing Assist.AssistInfo passed in the intent. findView
 * reads the intent extras and fills the form, and initData creates the gRPC controller and, for a
 * new request only, asks the server whether the user may publish. Both requests register this
 * activity with TaskManager under a static task id, and replies come back through onSuccess or
 * onFailure, which tell them apart by that id. A successful publish posts EventBus events and
 * leaves the screen. The chosen valid date lives as the tag of tvValidDate, where publish reads it
 * back.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taltatra.heliao.idl.assist.Assist;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.archives.EditMyHomeArchivesActivity;
import com.calrizo.taltatra.context.auth.AuthActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageRefreshEvent;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageSwitchEvent;
import com.calrizo.taltatra.eventbusbean.SwitchFragmentEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.EmojiInputFilter;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.DatePickerDialog;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.SeekHelpSetTagView;
import com.calrizo.taltatra.view.TextNumLimitView;

import org.greenrobot.eventbus.EventBus;

public class PublishSeekHelpActivity extends BaseActivity {
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.tnl_title)
    TextNumLimitView tnlTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tnl_content)
    TextNumLimitView tnlContent;
    @BindView(R.id.tag_view)
    SeekHelpSetTagView tagView;
    @BindView(R.id.tv_valid_date)
    android.widget.TextView tvValidDate;
    @BindView(R.id.ly_set_valid_date)
    LinearLayout lySetValidDate;
    @BindView(R.id.rhb_tip_content)
    com.calrizo.taltatra.view.TextView rhbTipContent;

    /**
     * Stays null until onPrepareOptionsMenu runs, so the title watcher must check it before use.
     */
    private MenuItem publishMenuItem;
    private Assist.AssistInfo assistInfo;//有值表示完善后编辑发布，否则是直接发布
    /**
     * Static, so the id is drawn once per class load and every instance of this screen shares it;
     * hasCallback on it blocks a second request while one is pending.
     */
    private static final int checkAbleTaskId = TaskManager.nextRequestId();
    private static final int publishTaskId = TaskManager.nextRequestId();
    /**
     * Holds the last need-info or need-auth dialog so that a second one is not stacked on top
     * while it is showing.
     */
    private MaterialDialog materialDialog;
    /**
     * Read from the "mainPage" extra (false if absent), and chooses where onSuccess goes after a
     * publish.
     */
    private boolean mainPage;
    private SeekHelpGrpcController seekHelpController;
    private DatePickerDialog datePickerDialog;

    @Override
    protected void initData() {
        super.initData();
        seekHelpController = new SeekHelpGrpcController();
        // An edit skips the publishability check, which relies on assistInfo having been read from
        // the intent before this point.
        if (assistInfo == null) {
            checkPublishAble();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher can fire before the menu is prepared, when the item is still null.
                if (publishMenuItem != null) {
                    // Only length is checked, so a title of spaces enables the button, and publish
                    // then rejects it.
                    publishMenuItem.setEnabled(s.length() > 0);
                }
            }
        });
        lySetValidDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_publish_seek_help);
        // Must follow setMyContentView, since the bindings look up views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addCallback calls in checkPublishAble and publish, unregistering both
        // ids.
        TaskManager.getInstance().removeCallbacks(checkAbleTaskId, publishTaskId);

    }

    @Override
    public void onFailure(int taskId, String errMsg) {
        super.onFailure(taskId, errMsg);
        // Runs for either task id, so the loading dialog is closed whichever request failed.
        hideMaterialLoadingDialog();
        ToastUtil.showToastMessage(this, errMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back goes through the same exit check as the toolbar home button instead of closing at
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showExitConfirmDialog();
            return true;
        } else if (item.getItemId() == R.id.action_publish) {
            publish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Kept in a field so the title watcher can toggle it later.
        publishMenuItem = menu.findItem(R.id.action_publish);
        publishMenuItem.setVisible(true);
        // Runs each time the menu is prepared, so the item follows the current title. The title
        // watcher keeps it updated while typing.
        publishMenuItem.setEnabled(!TextUtils.isEmpty(edtTitle.getText()));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        super.onSuccess(taskId, result);
        hideMaterialLoadingDialog();
        if (taskId == checkAbleTaskId) {
            Assist.PublishAbleResponse body = (Assist.PublishAbleResponse) result;
            // Checked in order, and only the first true flag shows a dialog: with needRealName and
            // needInfo both true, only the real-name auth dialog appears. If no flag is set
            // nothing is shown and the form stays usable.
            if (body.getNeedRealName()) {
                showNeedAuthDialog(true);
            } else if (body.getNeedInfo()) {
                showNeedInfoDialog();
            } else if (body.getNeedJobAuth()) {
                showNeedAuthDialog(false);
            }
        } else if (taskId == publishTaskId) {
            ToastUtil.showToast(PublishSeekHelpActivity.this, R.string.seekhelp_pubsish_success);
            // Other screens listening on EventBus receive one refresh and two switch events before
            // this screen closes.
            EventBus.getDefault().post(new SeekHelpPageRefreshEvent(1));
            EventBus.getDefault().post(new SeekHelpPageSwitchEvent(1, 2));
            EventBus.getDefault().post(new SeekHelpPageSwitchEvent(2, 2));
            // When opened from the main page, it switches that page to fragment 0 and closes.
            // Otherwise it opens SeekHelpMainActivity and then closes.
            if (mainPage) {
                EventBus.getDefault().post(new SwitchFragmentEvent(0));
                PublishSeekHelpActivity.this.finish();
            } else {
                Intent intent = new Intent(PublishSeekHelpActivity.this, SeekHelpMainActivity.class);
                startActivity(intent);
                PublishSeekHelpActivity.this.finish();
            }
        }
    }

    @Override
    protected void findView() {
        super.findView();
        // Null when started through start or startWithMainPage, which makes this a new request.
        assistInfo = (Assist.AssistInfo) getIntent().getSerializableExtra("assistInfo");
        mainPage = getIntent().getBooleanExtra("mainPage", false);
        setTextValue(getString(assistInfo == null ? R.string.seekhelp_btn_publsh : R.string.next_step));
        // The 40 and 800 limits must match the counters set just below, or the counters disagree
        // with what can be typed.
        edtTitle.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(40)});
        edtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(800)});
        tnlTitle.setWatchTextView(edtTitle, 40);
        tnlContent.setWatchTextView(edtContent, 800);
        rhbTipContent.setText(String.format(getString(R.string.publish_seek_help_rhb_title), "求助"));
        tagView.setPreTag("求指导", "求引荐");
        // "0" stands for no expiry; updateValidDate shows it as the never_invalid text.
        String validDate = "0";
        if (assistInfo != null) {
            edtTitle.setText(assistInfo.getTitle());
            // The caret is moved to the end only when there is text to move past.
            if (!TextUtils.isEmpty(assistInfo.getTitle())) {
                edtTitle.setSelection(edtTitle.getText().length());
            }
            edtContent.setText(assistInfo.getContent());
            if (!TextUtils.isEmpty(assistInfo.getContent())) {
                edtContent.setSelection(edtContent.getText().length());
            }
            tagView.showTags(assistInfo.getTagsList());
            validDate = assistInfo.getValidDate();
        } else {
            tagView.showTags(null);
        }
        // Always called, so tvValidDate has a tag before publish reads it.
        updateValidDate(validDate);
    }

    private void showExitConfirmDialog() {
        // A new request with both fields empty closes without asking; an edit always asks.
        if (assistInfo == null) {
            if (TextUtils.isEmpty(edtTitle.getText()) && TextUtils.isEmpty(edtContent.getText())) {
                super.finish();
                return;
            }
        }
        new MaterialDialog.Builder(PublishSeekHelpActivity.this)
                .content(assistInfo == null ? R.string.publish_expertsite_ensure_dialog_title_text : R.string.leave_identity_confirm_title)
                .cancelable(false)
                .positiveText(assistInfo == null ? R.string.publish_question_out_confirm : R.string.leave_identity_confirm_dialog_content)
                .negativeText(assistInfo == null ? R.string.exit : R.string.leave_identity_confirm_dialog_negative_text)
                .onNegative((dialog, action) -> {
                    finish();
                })
                .show();
    }

    private void showNeedInfoDialog() {
        // Returns early while another dialog from this screen is still showing.
        if (materialDialog != null && materialDialog.isShowing()) {
            return;
        }
        materialDialog = new MaterialDialog.Builder(PublishSeekHelpActivity.this)
                .content(R.string.publish_need_info_title)
                .positiveText(R.string.publish_need_info_msg)
                .onPositive((dialog, action) -> {
                    Intent intent = new Intent(PublishSeekHelpActivity.this, EditMyHomeArchivesActivity.class);
                    intent.putExtra(EditMyHomeArchivesActivity.EXTRA_SID, TaltatraApplication.getInstance().getUserInfo().getSid());
                    intent.putExtra(EditMyHomeArchivesActivity.EXTRA_EDIT_FLAG, EditMyHomeArchivesActivity.EXTRA_EDIT_FLAG);
                    startHlActivity(intent);
                })
                .negativeText(R.string.not_now)
                .dismissListener(dialog -> {
                    finish();
                })
                .canceledOnTouchOutside(false)
                .show();
    }


    private void showNeedAuthDialog(boolean realname) {
        // Same guard as showNeedInfoDialog, since both share materialDialog.
        if (materialDialog != null && materialDialog.isShowing()) {
            return;
        }
        materialDialog = new MaterialDialog.Builder(PublishSeekHelpActivity.this)
                .content(realname ? R.string.ask_need_realname_auth_title : R.string.ask_need_auth_title)
                .positiveText(R.string.ask_need_auth_msg)
                .onPositive((dialog, action) -> {
                    AuthActivity.start(PublishSeekHelpActivity.this);
                })
                .negativeText(R.string.not_now)
                .dismissListener(dialog -> {
                    finish();
                })
                .canceledOnTouchOutside(false)
                .show();
    }

    public static void start(Context context) {
        // Passing null makes the screen treat the request as new.
        startWithAssistInfo(context, null);
    }

    public static void startWithAssistInfo(Context context, Assist.AssistInfo assistInfo) {
        Intent intent = new Intent(context, PublishSeekHelpActivity.class);
        intent.putExtra("assistInfo", assistInfo);
        context.startActivity(intent);
    }

    public static void startWithMainPage(Context context, boolean mainPage) {
        // No assistInfo extra is put here, so this also opens a new request.
        Intent intent = new Intent(context, PublishSeekHelpActivity.class);
        intent.putExtra("mainPage", mainPage);
        context.startActivity(intent);
    }

    private void checkPublishAble() {
        // A pending check is left to finish instead of being sent twice.
        if (TaskManager.getInstance().hasCallback(checkAbleTaskId)) {
            return;
        }

        showMaterialLoadingDialog();
        // Registered before the request is sent so the reply can find this activity.
        TaskManager.getInstance().addCallback(PublishSeekHelpActivity.this, checkAbleTaskId);

        seekHelpController.requestCheckPublishable(checkAbleTaskId);
    }


    private void publish() {
        if (TaskManager.getInstance().hasCallback(publishTaskId)) {
            return;
        }
        String title = edtTitle.getText().toString();
        // The trim check rejects titles such as "   " that the menu button still allowed.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
            ToastUtil.showToast(this, R.string.seekhelp_title_not_empty);
            return;
        }
        String content = edtContent.getText().toString();
        String tags = tagView.getSelectedTagsStr();
        // Holds the raw value set by updateValidDate, "0" or a picked date, not the displayed
        // text.
        String validDate = tvValidDate.getTag().toString();

        showMaterialLoadingDialog(R.string.publishing, false);
        TaskManager.getInstance().addCallback(PublishSeekHelpActivity.this, publishTaskId);
        // An edit sends the existing id with the new values; a new request has no id.
        if (assistInfo != null) {
            seekHelpController.requestModifyAssist(publishTaskId, assistInfo.getId(), title, content, tags, validDate);
        } else {
            seekHelpController.requestPublishAssist(publishTaskId, title, content, tags, validDate);
        }
    }

    private void updateValidDate(String date) {
        // Null or empty becomes "0": "" shows never_invalid and stores tag "0", while any other
        // value is shown as is and stored unchanged.
        if (TextUtils.isEmpty(date)) {
            date = "0";
        }
        tvValidDate.setText("0".equals(date) ? this.getString(R.string.never_invalid) : date);
        tvValidDate.setTag(date);
    }

    private void showDatePicker() {
        // Built once and reused, so the date listener is attached only on first use.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.setOnDateSelectListener(date -> {
                updateValidDate(date);
            });
        }
        datePickerDialog.show();
    }
}
