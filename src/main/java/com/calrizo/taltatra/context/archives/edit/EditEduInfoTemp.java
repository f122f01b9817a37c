/*
 * Lets the user add a new education entry or edit an existing one (school, field of study, degree,
 * start and end year and month, activities, description) and saves it through background tasks.
 * initData chooses the mode from the "addEdu" extra and fills in the views. Each picker row sets
 * pickerType, rebuilds yearMonthOptions and the checked index, then opens a single-choice dialog
 * whose ChoiceOnClickListener writes the choice back into a view. saveProfile runs validateInput
 * to check the views and copy them into fields, then starts the add or edit task; the delete
 * button starts the delete task. On a state-1 reply the screen broadcasts a refresh and runs
 * ProfileTask, which returns the refetched Profile as the activity result and finishes.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.edit.task.AddEduInfoTask;
import com.calrizo.taltatra.context.archives.edit.task.DeleteEduInfoTask;
import com.calrizo.taltatra.context.archives.edit.task.EditEduInfoTask;
import com.calrizo.taltatra.context.template.ActivityTemplate;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Form values live both in views and in the fields below; the fields only match the views right
 * after validateInput has run.
 */
public class EditEduInfoTemp extends EditBaseActivity{
    /**
     * Values sent to the save tasks. validateInput overwrites the dates just before each save.
     * eduId and schoolId come from the edited entry, and a school pick result (request 12) also
     * replaces schoolId.
     */
    private int schoolId, eduId, startYear, startMonth, endYear, endMonth;
    private String schoolName, studyField, degree, content, activities;
    /**
     * Trimmed view texts read by validateInput; the month texts still end in 月 here.
     */
    private String startYearText, startMonthText, endYearText, endMonthText;
    private RelativeLayout startYearLayout, startMonthLayout, endYearLayout, endMonthLayout;
    private TextView schoolView, startYearView, startMonthView, endYearView, endMonthView, degreeView;
    private LinearLayout schoolLayout, degreeLayout;
    private EditText studyFieldEdit, activitiesEdit, contentEdit;
    private Button deleteButton;
    private Profile profile;
    /**
     * Entry being edited; stays null in add mode.
     */
    private Profile.UserInfo.EduExperienceInfo eduExperience;
    /**
     * Checked position for each picker dialog, set by selectOptionIndex or selectDegreeIndex and
     * read by onCreateDialog. With no match they keep their last value, starting at 0, which is
     * the newest year, 1月 or the first degree.
     */
    private int startYearIndex = 0, startMonthIndex = 0, endYearIndex = 0, endMonthIndex = 0, degreeIndex = 0;
    // 0 start year, 1 start month, 2 end year, 3 end month, 4 degree
    private int pickerType = 0;
    /**
     * Industry code from a request-11 result; stays -1 until such a result arrives with name, code
     * and section all present.
     */
    private int industryCode = -1;
    /**
     * Option list of the picker opened last: years, months or degrees, depending on pickerType.
     * ChoiceOnClickListener indexes into it, so it must be rebuilt before each picker dialog
     * opens.
     */
    private String[] yearMonthOptions;
    /**
     * Set by EditTextListener on any watched text change and never cleared; confirmExit asks about
     * saving only when this is true.
     */
    private boolean edited = false;

    @Override
    protected void findView() {
        super.findView();
        setTextValue(R.id.head_title, "添加教育经历");
        // Each cast must match the widget type used in the layout, or a ClassCastException is
        // thrown here.
        startYearLayout = (RelativeLayout) findViewById(R.id.start_year_layout);
        startMonthLayout = (RelativeLayout) findViewById(R.id.start_month_layout);
        endYearLayout = (RelativeLayout) findViewById(R.id.end_year_layout);
        endMonthLayout = (RelativeLayout) findViewById(R.id.end_month_layout);
        startYearView = (TextView) findViewById(R.id.start_year);
        startMonthView = (TextView) findViewById(R.id.start_month);
        endYearView = (TextView) findViewById(R.id.end_year);
        endMonthView = (TextView) findViewById(R.id.end_month);
        degreeLayout = (LinearLayout) findViewById(R.id.degree_layout);
        degreeView = (TextView) findViewById(R.id.degree);
        schoolLayout = (LinearLayout) findViewById(R.id.school_layout);
        schoolView = (TextView) findViewById(R.id.school);
        deleteButton = (Button) findViewById(R.id.delete);
        studyFieldEdit = (EditText) findViewById(R.id.study_field_edit);
        activitiesEdit = (EditText) findViewById(R.id.activities_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
    }

    @Override
    public void confirmExit() {
        super.confirmExit();
        // With unsaved changes, offer save, discard or cancel; otherwise close at once with the
        // slide-out animation and no result.
        if(edited){
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("有更改尚未保存，是否保存更改的内容？")
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // saveProfile may stop at validation and leave the screen open; the
                            // activity closes only after both the save and the profile refetch
                            // succeed.
                            saveProfile();
                        }
                    })
                    .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Discard closes without setting a result, so the caller gets no
                            // Profile back.
                            EditEduInfoTemp.this.finish();
                            EditEduInfoTemp.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }
                    }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // nothing
                }
            }).create().show();
        }else{
            EditEduInfoTemp.this.finish();
            EditEduInfoTemp.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The Profile comes from the intent when one is passed, otherwise from CacheManager under
        // the current user's email and a fixed key.
        profile = (Profile) (getIntent().getSerializableExtra("Profile") != null ? getIntent()
                .getSerializableExtra("Profile") : CacheManager.getInstance().with(this)
                .getObject(getTaltatraApplication().getCurrentUser().getEmail(), "10001"));
        // addEdu true means a new entry: the delete button is hidden and the views keep their
        // layout defaults. Otherwise the entry comes from the "edu" extra, or from a blank
        // EduExperienceInfo when that extra is absent.
        if (getIntent().getBooleanExtra("addEdu", false)) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            eduExperience = getIntent().getSerializableExtra("edu") != null ? (Profile.UserInfo.EduExperienceInfo) getIntent().getSerializableExtra("edu") : new Profile.UserInfo.EduExperienceInfo();
            eduId = eduExperience.getId();
            schoolId = eduExperience.getSchoolId();
            schoolName = eduExperience.getSchoolName();
            studyField = eduExperience.getStudyField();
            degree = eduExperience.getDegree();
            if (!TextUtils.isEmpty(schoolName)) {
                schoolView.setText(schoolName);
            }
            if (!TextUtils.isEmpty(studyField)) {
                studyFieldEdit.setText(studyField);
                // Puts the cursor after the pre-filled text.
                studyFieldEdit.setSelection(studyField.length());
            }
            if (!TextUtils.isEmpty(degree)) {
                degreeView.setText(degree);
            }
            startYearView.setText(String.valueOf(eduExperience.getStartYear()));
            // Months are shown as the number followed by 月, so 9 becomes "9月"; validateInput and
            // the month listeners drop the last character to read the number back.
            startMonthView.setText(eduExperience.getStartMonth() + "月");
            endYearView.setText(String.valueOf(eduExperience.getEndYear()));
            endMonthView.setText(eduExperience.getEndMonth() + "月");
            activities = eduExperience.getActivities();
            content = eduExperience.getContent();
            if (!TextUtils.isEmpty(activities)) {
                activitiesEdit.setText(activities);
            }
            if (!TextUtils.isEmpty(content)) {
                contentEdit.setText(content);
            }
        }
        // Watchers are attached only after pre-filling, so loading an existing entry does not mark
        // the form edited. Any later change does, including a picker choice or a school pick.
        schoolView.addTextChangedListener(new EditTextListener());
        studyFieldEdit.addTextChangedListener(new EditTextListener());
        startYearView.addTextChangedListener(new EditTextListener());
        endMonthView.addTextChangedListener(new EditTextListener());
        startMonthView.addTextChangedListener(new EditTextListener());
        endYearView.addTextChangedListener(new EditTextListener());
        degreeView.addTextChangedListener(new EditTextListener());
        activitiesEdit.addTextChangedListener(new EditTextListener());
        contentEdit.addTextChangedListener(new EditTextListener());

    }

    @Override
    protected void initListener() {
        super.initListener();

        // Every picker click follows the same order: read the current value from its view, set
        // pickerType, rebuild yearMonthOptions, compute the checked index, then showDialog with an
        // id equal to pickerType. ChoiceOnClickListener reads pickerType when an item is tapped,
        // so pickerType must be set before the dialog opens.
        startYearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int startYear;
                // Text that is not a number, such as empty text, falls back to the current year,
                // which is index 0 of the year list.
                try {
                    startYear = Integer.parseInt(startYearView.getText().toString().trim());
                } catch (NumberFormatException e) {
                    startYear = getCurrentYear();
                }
                pickerType = 0;
                yearMonthOptions = buildOptions(pickerType);
                selectOptionIndex(pickerType, startYear, 1);
                showDialog(0);
            }
        });
        startMonthLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int startMonth;
                try {
                    String numbStr = startMonthView.getText().toString().trim();
                    // Drops the trailing 月, so "12月" gives 12. Empty text gives 1, and text that
                    // is only "月" fails to parse and also gives 1.
                    startMonth = !TextUtils.isEmpty(numbStr)?Integer.parseInt(numbStr.substring(0, numbStr.length() - 1)):1;
                } catch (NumberFormatException e) {
                    startMonth = 1;
                }
                pickerType = 1;
                yearMonthOptions = buildOptions(pickerType);
                // The year argument is ignored for month types.
                selectOptionIndex(pickerType, getCurrentYear(), startMonth);
                showDialog(1);
            }
        });
        endYearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int endYear;
                try {
                    endYear = Integer.parseInt(endYearView.getText().toString().trim());
                } catch (NumberFormatException e) {
                    endYear = getCurrentYear();
                }
                pickerType = 2;
                yearMonthOptions = buildOptions(pickerType);
                selectOptionIndex(pickerType, endYear, 1);
                showDialog(2);
            }
        });
        endMonthLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int endMonth;
                try {
                    String numbStr = endMonthView.getText().toString().trim();
                    endMonth = !TextUtils.isEmpty(numbStr)?Integer.parseInt(numbStr.substring(0, numbStr.length() - 1)):1;
                } catch (NumberFormatException e) {
                    endMonth = 1;
                }
                pickerType = 3;
                yearMonthOptions = buildOptions(pickerType);
                selectOptionIndex(pickerType, getCurrentYear(), endMonth);
                showDialog(3);
            }
        });
        degreeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Compared exactly against the degree resource strings in selectDegreeIndex.
                String currentDegree = degreeView.getText().toString().trim();
                pickerType = 4;
                yearMonthOptions = buildOptions(pickerType);
                selectDegreeIndex(pickerType, currentDegree);
                showDialog(pickerType);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the delete button starts DeleteEduInfoTask.
                new AlertDialog.Builder(EditEduInfoTemp.this)
                        .setTitle("提示")
                        .setMessage("确定删除该教育经历？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new DeleteEduInfoTask(EditEduInfoTemp.this) {

                                    @Override
                                    public void prepare() {
                                        // Loading dialog id 10 stays up across the delete and the
                                        // ProfileTask that follows it. Every failure branch
                                        // removes it, and ProfileTask removes it when it
                                        // completes.
                                        showDialog(10);
                                    }

                                    @Override
                                    public void handleResult(MessageBoardOperationWithErroInfo result) {
                                        // A null result shows a service-error toast. State -3
                                        // shows the server's error text if there is any, else the
                                        // generic failure text. State 1 broadcasts the archive
                                        // refresh action and refetches the profile. Any other
                                        // state shows the generic failure text.
                                        if (result == null) {
                                            removeDialog(10);
                                            ToastUtil.showToast(EditEduInfoTemp.this, R.string.service_error_please_again);
                                            return;
                                        }
                                        if (result.getState() == -3) {
                                            removeDialog(10);
                                            if (!TextUtils.isEmpty(result.getErrorInfo())){
                                                ToastUtil.showMessage(EditEduInfoTemp.this, result.getErrorInfo());
                                            }else{
                                                ToastUtil.showToast(EditEduInfoTemp.this, R.string.save_edu_failure);
                                            }
                                            return;
                                        }
                                        if (result.getState() == 1) {
                                            Intent intent = new Intent("com.taltatra.refresh_archieve");
                                            sendBroadcast(intent);
                                            // ProfileTask passes these three strings to
                                            // fetchProfileByViewSId in this order.
                                            new ProfileTask().executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication()
                                                    .getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
                                        } else {
                                            removeDialog(10);
                                            ToastUtil.showToast(EditEduInfoTemp.this, R.string.save_edu_failure);
                                        }
                                    }
                                }.executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication()
                                        .getCurrentUser().getAdSId(), eduId + "");
                            }

                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // nothing
                    }
                }).create().show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityTemplate().init(this, R.layout.edit_edu_experience_temp);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = null;
        switch (id) {
            case 10:
                // Id 10 is the non-cancelable loading dialog shown while the tasks run.
                return new MaterialDialogsUtil(EditEduInfoTemp.this).getLoadingBuilder(R.string.loading_data).cancelable(false).build();
            case 0:
                // Ids 0 to 4 match the pickerType values. Each builds a single-choice list from
                // yearMonthOptions with its own stored index checked.
                builder = new AlertDialog.Builder(this);
                builder.setTitle("年");
                ChoiceOnClickListener listenerStartYear = new ChoiceOnClickListener();
                builder.setSingleChoiceItems(yearMonthOptions, startYearIndex, listenerStartYear);
                // The only button is a cancel that closes without changing anything; a choice is
                // applied by ChoiceOnClickListener instead.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog = builder.create();
                break;
            case 1:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("月份");
                ChoiceOnClickListener listenerStartMonth = new ChoiceOnClickListener();
                builder.setSingleChoiceItems(yearMonthOptions, startMonthIndex,
                        listenerStartMonth);
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog = builder.create();
                break;
            case 2:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("年");
                ChoiceOnClickListener listenerEndYear = new ChoiceOnClickListener();
                builder.setSingleChoiceItems(yearMonthOptions, endYearIndex, listenerEndYear);
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog = builder.create();
                break;
            case 3:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("月份");
                ChoiceOnClickListener listenerEndMonth = new ChoiceOnClickListener();
                builder.setSingleChoiceItems(yearMonthOptions, endMonthIndex,
                        listenerEndMonth);
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog = builder.create();
                break;
            case 4:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("学历");
                ChoiceOnClickListener listenerDegree = new ChoiceOnClickListener();
                builder.setSingleChoiceItems(yearMonthOptions, degreeIndex,
                        listenerDegree);
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog = builder.create();
                break;
        }
        // Stays null for an id not handled above.
        return dialog;
    }

    @Override
    public void saveProfile() {
        super.saveProfile();
        // validateInput both checks the form and copies the view values into the fields sent
        // below, so it must run before either task starts.
        if (!validateInput()) {
            return;
        }
        // Uses the same addEdu flag as initData to choose between the add task and the edit task.
        if (getIntent().getBooleanExtra("addEdu", false)) {
            new AddEduInfoTask(EditEduInfoTemp.this) {

                @Override
                public void prepare() {
                    showDialog(10);
                }

                @Override
                public void handleResult(MessageBoardOperationWithErroInfo result) {
                    // Handles results exactly as the delete flow does: null, -3, 1 (refresh and
                    // refetch) and any other state.
                    if (result == null) {
                        removeDialog(10);
                        ToastUtil.showToast(EditEduInfoTemp.this, R.string.service_error_please_again);
                        return;
                    }
                    if (result.getState() == -3) {
                        removeDialog(10);
                        if (!TextUtils.isEmpty(result.getErrorInfo())){
                            ToastUtil.showMessage(EditEduInfoTemp.this, result.getErrorInfo());
                        }else{
                            ToastUtil.showToast(EditEduInfoTemp.this, R.string.save_edu_failure);
                        }
                        return;
                    }
                    if (result.getState() == 1) {
                        Intent intent = new Intent("com.taltatra.refresh_archieve");
                        sendBroadcast(intent);
                        new ProfileTask().executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication()
                                .getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
                    } else {
                        removeDialog(10);
                        ToastUtil.showToast(EditEduInfoTemp.this, R.string.save_edu_failure);
                    }
                }
            }.executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId(), schoolId
                    + "", studyField, degree, startYear + "", startMonth + "", endYear + "", endMonth + "", activities,
                    content + "", schoolName);
        } else {
            new EditEduInfoTask(EditEduInfoTemp.this) {

                @Override
                public void prepare() {
                    showDialog(10);
                }

                @Override
                public void handleResult(MessageBoardOperationWithErroInfo result) {
                    // Same result handling as the add branch.
                    if (result == null) {
                        removeDialog(10);
                        ToastUtil.showToast(EditEduInfoTemp.this, R.string.service_error_please_again);
                        return;
                    }
                    if (result.getState() == -3) {
                        removeDialog(10);
                        if (!TextUtils.isEmpty(result.getErrorInfo())){
                            ToastUtil.showMessage(EditEduInfoTemp.this, result.getErrorInfo());
                        }else{
                            ToastUtil.showToast(EditEduInfoTemp.this, R.string.save_edu_failure);
                        }
                        return;
                    }
                    if (result.getState() == 1) {
                        Intent intent = new Intent("com.taltatra.refresh_archieve");
                        sendBroadcast(intent);
                        new ProfileTask().executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication()
                                .getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
                    } else {
                        removeDialog(10);
                        ToastUtil.showToast(EditEduInfoTemp.this, R.string.save_edu_failure);
                    }
                }
            }.executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId(), eduId + "",
                    schoolId + "", studyField, startYear + "", startMonth + "", endYear + "", endMonth + "", degree, content,
                    schoolName, activities);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 carries an industry pick and request 12 a school pick; a non-OK result for
        // either is ignored.
        if (requestCode == 11 && resultCode != RESULT_OK) {
            return;
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            String industryName = data.getStringExtra("yourindustry");
            String code = data.getStringExtra("yourindustrycode");
            String section = data.getStringExtra("yourindustrySection");
			// The industry code is stored only when name, code and section are all present.
			if(null != industryName && null != code && null != section){
				industryCode = Integer.parseInt(code);
			}
        } else if (requestCode == 12 && resultCode != RESULT_OK) {
            return;
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            String schoolName = data.getStringExtra("name");
            // Keeps the current schoolId when the result has no id extra.
            schoolId = data.getIntExtra("id", schoolId);
            if (!TextUtils.isEmpty(schoolName)) {
                // Setting the text fires the watcher, so a school pick marks the form edited.
                schoolView.setText(schoolName);
            }
        }
    }

    /**
     * One instance is attached to each watched view; each only sets the shared edited flag.
     */
    class EditTextListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            edited = true;
        }

    }

    /**
     * Reads, trims and checks the form in order, stopping at the first problem with a toast and
     * returning false. School name and field of study are required; degree, activities and content
     * may be empty. Both dates need a year and a month. The end may not come before the start:
     * start year Y month 9 with end year Y month 6 fails, while equal dates pass.
     */
    private boolean validateInput() {
        schoolName = schoolView.getText().toString().trim();
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_name_cannot_be_null);
            return false;
        }
        studyField = studyFieldEdit.getText().toString().trim();
        if (TextUtils.isEmpty(studyField)) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_dept_cannot_be_null);
            // Moves focus to the empty field so the user can type straight away.
            studyFieldEdit.requestFocus();
            return false;
        }
        degree = degreeView.getText().toString().trim();
        startYearText = startYearView.getText().toString().trim();
        startMonthText = startMonthView.getText().toString().trim();
        if (TextUtils.isEmpty(startYearText) || TextUtils.isEmpty(startMonthText)) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_start_time_cannot_be_null);
            return false;
        }
        try {
            startYear = Integer.parseInt(startYearText);
        } catch (NumberFormatException e) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_start_time_illegal);
            return false;
        }
        try {
            // For "9月" the substring is "9". An empty start month was rejected above, so length
            // minus one is never negative here.
            startMonth = Integer.parseInt(startMonthText.substring(0, startMonthText.length() - 1));
        } catch (NumberFormatException e) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_start_time_illegal);
            return false;
        }

        endYearText = endYearView.getText().toString().trim();
        endMonthText = endMonthView.getText().toString().trim();
        if (TextUtils.isEmpty(endYearText) || TextUtils.isEmpty(endMonthText)) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_end_time_cannot_be_null);
            return false;
        }
        try {
            endYear = Integer.parseInt(endYearText);
        } catch (NumberFormatException e) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_end_time_illegal);
            return false;
        }
        try {
            // Same trailing-月 removal as for the start month; a text of just "月" leaves an empty
            // string and fails parsing.
            endMonth = Integer.parseInt(endMonthText.substring(0, endMonthText.length() - 1));
        } catch (NumberFormatException e) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_end_time_illegal);
            return false;
        }
        // Years are compared first; months matter only when the years are equal.
        if (endYear < startYear) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_end_time_smaller_than_start_time);
            return false;
        }
        if (endYear == startYear && endMonth < startMonth) {
            ToastUtil.showToast(EditEduInfoTemp.this, R.string.edu_end_time_smaller_than_start_time);
            return false;
        }
        activities = activitiesEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        return true;
    }


    /**
     * Shared listener for the picker dialogs. It branches on the outer pickerType at tap time, not
     * on the dialog it was built for, writes the chosen option into the matching view, then closes
     * the dialog.
     */
    private class ChoiceOnClickListener implements DialogInterface.OnClickListener {
        private int selectedIndex = 0;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            selectedIndex = which;
            switch (pickerType) {
                case 0:
                    int startYear;
                    try {
                        // Year options are all digit strings, so the current-year fallback applies
                        // only to an unexpected option.
                        startYear = Integer.parseInt(yearMonthOptions[which]);
                    } catch (NumberFormatException e) {
                        startYear = getCurrentYear();
                    }
                    startYearView.setText(startYear + "");
                    break;
                case 1:
                    startMonthView.setText(yearMonthOptions[which]);
                    break;
                case 2:
                    int endYear;
                    try {
                        endYear = Integer.parseInt(yearMonthOptions[which]);
                    } catch (NumberFormatException e) {
                        endYear = getCurrentYear();
                    }
                    endYearView.setText(endYear + "");
                    break;
                case 3:
                    endMonthView.setText(yearMonthOptions[which]);
                    break;
                case 4:
                    degreeView.setText(yearMonthOptions[which]);
                    break;
                default:
                    break;
            }
            dialog.cancel();
        }
    }

    /**
     * Sets degreeIndex to the last option equal to degree, and acts only for type 4; with no match
     * degreeIndex keeps its previous value.
     */
    private void selectDegreeIndex(int choiceType, String degree) {
        if (choiceType == 4) {
            for (int j = 0; j < yearMonthOptions.length; j++) {
                if (yearMonthOptions[j].equals(degree)) {
                    degreeIndex = j;
                }
            }
        }
    }

    /**
     * year is the year to match for types 0 and 2. month is the month to match, as "N月", for types 1
     * and 3. With no match, the stored index keeps its previous value, which starts at 0 for the
     * first option.
     */
    private void selectOptionIndex(int choiceType, int year, int month) {
        // Year types parse each option and compare numbers; month types compare strings, so month
        // 9 matches "9月" at index 8.
        if (choiceType == 0) {
            for (int j = 0; j < yearMonthOptions.length; j++) {
                int startYear;
                try {
                    startYear = Integer.parseInt(yearMonthOptions[j]);
                } catch (NumberFormatException e) {
                    startYear = getCurrentYear();
                }
                if (startYear == year) {
                    startYearIndex = j;
                }
            }
        } else if (choiceType == 1) {
            for (int j = 0; j < yearMonthOptions.length; j++) {
                if (yearMonthOptions[j].equals(month + "月")) {
                    startMonthIndex = j;
                }
            }
        } else if (choiceType == 2) {
            for (int j = 0; j < yearMonthOptions.length; j++) {
                int endYear;
                try {
                    endYear = Integer.parseInt(yearMonthOptions[j]);
                } catch (NumberFormatException e) {
                    endYear = getCurrentYear();
                }
                if (endYear == year) {
                    endYearIndex = j;
                }
            }
        } else if (choiceType == 3) {
            for (int j = 0; j < yearMonthOptions.length; j++) {
                if (yearMonthOptions[j].equals(month + "月")) {
                    endMonthIndex = j;
                }
            }
        }
    }

    /**
     * Returns a new array on each call; an unknown type gives an empty array.
     */
    private String[] buildOptions(int choiceType) {
        String[] options = new String[0];
        switch (choiceType) {
            case 0:
            case 2:
                // Years run newest first, from the current year down to 1955, one per year. With
                // current year Y the array has Y − 1954 entries, and index k holds Y − k.
                int yearStart = 1955;
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                String[] yearArray = new String[currentYear - yearStart + 1];
                List<String> yearList = new ArrayList<String>();
                int index = 0;
                for (int i = currentYear; i >= yearStart && index < yearArray.length; i--) {
                    yearArray[index] = i + "";
                    index++;
                }
                options = yearArray;
                break;
            case 1:
            case 3:
                Calendar.getInstance().get(Calendar.MONTH);
                String[] monthArray = new String[12];
                List<String> monthList = new ArrayList<String>();
                // Index i holds (i + 1) followed by 月, so index 0 is "1月" and index 11 is "12月".
                for (int i = 0; i <= 11; i++) {
                    monthArray[i] = (i + 1) + "月";
                }
                options = monthArray;
                break;
            case 4:
                String[] degreeArray;
                // Degree labels come from the app's resource array, in the array's own order.
                degreeArray = getResources().getStringArray(R.array.edu_degree_choice_array);
                options = degreeArray;
        }
        return options;
    }

    /**
     * Fallback year for year text or options that do not parse.
     */
    public int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * Refetches the profile after a successful add, edit or delete and hands it back to the
     * calling activity.
     */
    class ProfileTask extends AsyncTask<String, Void, Profile> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Profile doInBackground(String... arg0) {
            Profile profile = null;
            try {
                profile = EditEduInfoTemp.this.getTaltatraApplication().getProfileService().fetchProfileByViewSId(arg0[0], arg0[1], arg0[2], EditEduInfoTemp.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return profile;
        }

        @Override
        protected void onPostExecute(Profile result) {
            super.onPostExecute(result);
            // Closes the loading dialog opened by the save or delete task, whatever the outcome.
            removeDialog(10);
            if (result != null) {

                // Only a state-1 profile with user info is returned, as RESULT_OK under the
                // "Profile" extra, before the screen finishes. Any other non-null result leaves
                // the screen open with no message, and a null result shows a network-error toast.
                if (1 == result.getState()) {
                    if (null != result.getUserInfo()) {
                        Intent i = new Intent();
                        i.putExtra("Profile", result);
                        EditEduInfoTemp.this.setResult(RESULT_OK, i);
                        EditEduInfoTemp.this.finish();
                        EditEduInfoTemp.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                }
            } else {
                ToastUtil.showNetworkError(EditEduInfoTemp.this);
            }
        }
    }
}
