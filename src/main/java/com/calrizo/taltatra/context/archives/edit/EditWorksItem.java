/*
 * Adds or edits one work entry of the current user, or deletes it, and returns the refreshed
 * profile. initData reads "isAdd" (true when absent), "simple" and the "workInfo" entry; edit mode
 * fills the fields and shows the delete button. Save and delete both end in afterSave, which on
 * success broadcasts "com.taltatra.refresh_archieve" and starts ProfileTask; that task hides the
 * loading dialog and, on success, sets the result and finishes. Simple mode hides the time and
 * content fields and leaves them out of the request.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.archives.edit.task.DeleteWorkInfoTask;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑工作经历: adds ("isAdd") or edits one work entry ("workInfo"); "simple" keeps to title and
 * company. After a save or a delete the profile is fetched again and given back under "Profile".
 */
public class EditWorksItem extends EditBaseActivity {

    private EditText companyEdit, titleEdit, timeEdit, contentEdit;
    private Button deleteButton;
    private boolean isAdd, simple;
    private Profile.UserInfo.WorkExperienceInfo workInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.edit_work_item, R.string.preview_resume_work);
    }

    @Override
    protected void findView() {
        super.findView();
        companyEdit = (EditText) findViewById(R.id.company_edit);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        timeEdit = (EditText) findViewById(R.id.time_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        deleteButton = (Button) findViewById(R.id.delete);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to add mode, so an intent without "isAdd" never sends an id and keeps delete
        // hidden.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        simple = getIntent().getBooleanExtra("simple", false);
        workInfo = (Profile.UserInfo.WorkExperienceInfo) getIntent().getSerializableExtra("workInfo");
        // Delete needs an existing entry: it appears only when editing with a workInfo passed,
        // since its click handler reads workInfo's id.
        deleteButton.setVisibility(isAdd || workInfo == null ? View.GONE : View.VISIBLE);
        timeEdit.setVisibility(simple ? View.GONE : View.VISIBLE);
        contentEdit.setVisibility(simple ? View.GONE : View.VISIBLE);
        // Fields stay blank when adding; in simple mode time and content are still filled here but
        // hidden.
        if (!isAdd && workInfo != null) {
            companyEdit.setText(workInfo.getCompany());
            titleEdit.setText(workInfo.getTitle());
            timeEdit.setText(workInfo.getTimeInfo());
            contentEdit.setText(workInfo.getContent());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends sid, adSId and the entry's id as strings, and routes the reply through
                // afterSave exactly like a save.
                new DeleteWorkInfoTask(EditWorksItem.this) {
                    @Override
                    public void prepare() {
                        showLoadingDialog();
                    }

                    @Override
                    public void handleResult(MessageBoardOperationWithErroInfo result) {
                        afterSave(result);
                    }
                }.execute(getTaltatraApplication().getCurrentUser().getSid(),
                        getTaltatraApplication().getCurrentUser().getAdSId(), String.valueOf(workInfo.getId()));
            }
        });
    }

    @Override
    public void confirmExit() {
        super.confirmExit();
        finish();
    }

    @Override
    public void saveProfile() {
        super.saveProfile();
        final String company = companyEdit.getText().toString().trim();
        final String title = titleEdit.getText().toString().trim();
        // Company and title are both required; either one blank after trimming stops here, before
        // any dialog or request.
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(title)) {
            ToastUtil.showTextToast(this, getString(R.string.work_item_empty));
            return;
        }
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", getTaltatraApplication().getCurrentUser().getSid());
        map.put("adSId", getTaltatraApplication().getCurrentUser().getAdSId());
        map.put("company", company);
        map.put("title", title);
        // In simple mode timeInfo and content are left out of the request rather than sent empty.
        if (!simple) {
            map.put("timeInfo", timeEdit.getText().toString().trim());
            map.put("content", contentEdit.getText().toString().trim());
        }
        // The id marks which entry to change and is sent only when editing an existing one.
        if (!isAdd && workInfo != null) {
            map.put("id", String.valueOf(workInfo.getId()));
        }
        new BaseAsyncTask<MessageBoardOperationWithErroInfo>(this) {
            @Override
            public void prepare() {
                showLoadingDialog();
            }

            @Override
            protected MessageBoardOperationWithErroInfo doInBackground(String... keys) {
                try {
                    // Add mode posts to ADD_WORK_INFO and every edit to EDIT_SIMPLE_WORK, whatever
                    // simple is; an exception becomes null.
                    return HttpUtil.request(isAdd ? Constants.Http.ADD_WORK_INFO : Constants.Http.EDIT_SIMPLE_WORK,
                            map, MessageBoardOperationWithErroInfo.class, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void handleResult(MessageBoardOperationWithErroInfo result) {
                afterSave(result);
            }
        }.execute();
    }

    /** A saved change fetches the profile again; a refused one says why and stays. */
    private void afterSave(MessageBoardOperationWithErroInfo result) {
        // Failure closes the dialog and keeps the screen open; the server's error text is shown
        // when it has one, otherwise the generic network message.
        if (result == null || result.getState() != 1) {
            hideLoadingDialog();
            ToastUtil.showTextToast(this, result == null || TextUtils.isEmpty(result.getErrorInfo())
                    ? getString(R.string.net_error_tip) : result.getErrorInfo());
            return;
        }
        // Broadcast before the refetch, so a MyHomeArchivesActivity with its receiver registered
        // hears of the change even if the fetch below fails.
        sendBroadcast(new Intent("com.taltatra.refresh_archieve"));
        // The own sid goes in twice, as viewed member and viewer, then the adSId; the dialog from
        // the save or delete stays open until this task ends.
        new ProfileTask().execute(getTaltatraApplication().getCurrentUser().getSid(),
                getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
    }

    @SuppressLint("StaticFieldLeak")
    class ProfileTask extends AsyncTask<String, Void, Profile> {
        @Override
        protected Profile doInBackground(String... params) {
            try {
                return getTaltatraApplication().getProfileService().fetchProfileByViewSId(params[0], params[1], params[2], EditWorksItem.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Profile result) {
            hideLoadingDialog();
            // Success returns the new profile under "Profile" and closes; failure only shows a
            // network error, and the screen stays open.
            if (result != null && result.getState() == 1 && result.getUserInfo() != null) {
                setResult(RESULT_OK, new Intent().putExtra("Profile", result));
                finish();
            } else {
                ToastUtil.showNetworkError(EditWorksItem.this);
            }
        }
    }
}
