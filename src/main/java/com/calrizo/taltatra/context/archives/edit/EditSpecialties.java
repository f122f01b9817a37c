/*
 * Edits the current user's specialties: the titles from the "Profile" extra are shown as one text
 * joined with full-width commas, and saving splits it with EditProvideGetInfo.splitTags and sends
 * the tags through EditSummaryInfoSpecialtiesTask with the user's sid and adSId. A successful save
 * starts ProfileTask, whose fresh profile is returned under "Profile" before the screen finishes;
 * the loading dialog stays open across both steps.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.task.EditSummaryInfoSpecialtiesTask;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业技能: the specialties of the "Profile" extra, one text split at commas; after a save the
 * profile is fetched again and given back under "Profile".
 */
public class EditSpecialties extends EditBaseActivity {

    private EditText tagsEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.edit_tags_activity, R.string.preview_resume_specialties);
    }

    @Override
    protected void findView() {
        super.findView();
        tagsEdit = (EditText) findViewById(R.id.tags_edt);
    }

    @Override
    protected void initData() {
        super.initData();
        Profile profile = (Profile) getIntent().getSerializableExtra("Profile");
        // Any missing level (no profile, no user info or no specialties) leaves the field with its
        // layout text.
        if (profile != null && profile.getUserInfo() != null && profile.getUserInfo().getSpecialtiesInfo() != null) {
            List<String> titles = new ArrayList<String>();
            for (Profile.UserInfo.SpecialtiesInfo specialty : profile.getUserInfo().getSpecialtiesInfo()) {
                titles.add(specialty.getTitle());
            }
            tagsEdit.setText(TextUtils.join("，", titles));
        }
    }

    @Override
    public void confirmExit() {
        super.confirmExit();
        finish();
    }

    @Override
    public void saveProfile() {
        super.saveProfile();
        // Reuses the tag editor's splitting rule, so both comma widths separate tags and blank
        // pieces are dropped.
        new EditSummaryInfoSpecialtiesTask(this, EditProvideGetInfo.splitTags(tagsEdit.getText().toString())) {
            @Override
            public void prepare() {
                showLoadingDialog();
            }

            @Override
            public void handleResult(MessageBoardOperation result) {
                // Only failure hides the dialog here; on success it stays open until ProfileTask
                // ends.
                if (result == null || result.getState() != 1) {
                    hideLoadingDialog();
                    ToastUtil.showResToast(EditSpecialties.this, R.string.net_error_tip);
                    return;
                }
                // The own sid goes in as both the viewed member and the viewer, followed by the
                // adSId.
                new ProfileTask().execute(getTaltatraApplication().getCurrentUser().getSid(),
                        getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
            }
        }.execute(getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
    }

    @SuppressLint("StaticFieldLeak")
    class ProfileTask extends AsyncTask<String, Void, Profile> {
        @Override
        protected Profile doInBackground(String... params) {
            try {
                return getTaltatraApplication().getProfileService().fetchProfileByViewSId(params[0], params[1], params[2], EditSpecialties.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Profile result) {
            // The dialog closes either way; only a state of 1 with user info returns the profile
            // and finishes, otherwise the screen stays open for another try.
            hideLoadingDialog();
            if (result != null && result.getState() == 1 && result.getUserInfo() != null) {
                setResult(RESULT_OK, new Intent().putExtra("Profile", result));
                finish();
            } else {
                ToastUtil.showNetworkError(EditSpecialties.this);
            }
        }
    }
}
