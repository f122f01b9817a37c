/*
 * Loads the member's own profile in the background, shows his professional summary and one row per
 * education entry, and opens an editor for each. Both editors are started for a result. Any
 * Profile an editor returns with RESULT_OK replaces the shown one, so the screen re-renders
 * without fetching again. Until the first load succeeds, profile stays null and the click handlers
 * do nothing.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.EditEduInfoTemp;
import com.calrizo.taltatra.context.archives.edit.EditPersonalProfileActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.ToastUtil;

/**
 * Editing one's own home page: each part of the profile with its editor. Extras: EXTRA_SID (the
 * member's own sid); EXTRA_EDIT_FLAG or EXTRA_UPGRADE_GUIDE when opened to complete the profile.
 */
public class EditMyHomeArchivesActivity extends BaseActivity {
    /**
     * Reuses MyHomeArchivesActivity's key, so an intent built for either screen carries the sid
     * under the same name.
     */
    public static final String EXTRA_SID = MyHomeArchivesActivity.EXTRA_SID;
    public static final String EXTRA_EDIT_FLAG = "edit_flag";
    public static final String EXTRA_UPGRADE_GUIDE = "upgrade_guide";

    private Profile profile;
    private TextView summaryView;
    private LinearLayout eduLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_edit_my_home_archives, R.string.archive_edit);
    }

    @Override
    protected void findView() {
        summaryView = (TextView) findViewById(R.id.edit_archive_summary);
        eduLayout = (LinearLayout) findViewById(R.id.edit_archive_edu_layout);
    }

    @Override
    protected void initData() {
        UserInfo me = getTaltatraApplication().getCurrentUser();
        new AsyncTask<Void, Void, Profile>() {
            @Override
            protected Profile doInBackground(Void... params) {
                try {
                    // The member's own sid is passed both as the viewer and as the one viewed,
                    // which asks for his own profile.
                    return getTaltatraApplication().getProfileService().fetchProfileByViewSId(me.getSid(), me.getSid(), me.getAdSId(), EditMyHomeArchivesActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Profile result) {
                // A missing answer, a state other than 1 or a profile without user info all count
                // as failure: a network error is shown and nothing is rendered.
                if (result == null || result.getState() != 1 || result.getUserInfo() == null) {
                    ToastUtil.showNetworkError(EditMyHomeArchivesActivity.this);
                    return;
                }
                showProfile(result);
            }
        }.execute();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.edit_archive_summary_layout).setOnClickListener(v -> {
            if (profile == null) {
                return;
            }
            Intent intent = new Intent(this, EditPersonalProfileActivity.class);
            Profile.UserInfo.SummaryInfo summary = profile.getUserInfo().getSummaryInfo();
            // When the profile has no summary, the extra is put as null.
            intent.putExtra("professionals", summary == null ? null : summary.getProfessional());
            // Request code 1 is for the summary and 2 for education, though onActivityResult
            // treats both the same.
            startHlActivityForResult(intent, 1);
        });
        findViewById(R.id.edit_archive_add_edu).setOnClickListener(v -> {
            if (profile != null) {
                // addEdu true opens the editor for a new entry, while a row's click sends its
                // existing entry as edu instead.
                startHlActivityForResult(new Intent(this, EditEduInfoTemp.class).putExtra("Profile", profile).putExtra("addEdu", true), 2);
            }
        });
    }

    private void showProfile(Profile profile) {
        this.profile = profile;
        Profile.UserInfo.SummaryInfo summary = profile.getUserInfo().getSummaryInfo();
        summaryView.setText(summary == null || TextUtils.isEmpty(summary.getProfessional()) ? "" : summary.getProfessional());
        // Cleared first, so calling showProfile again after an edit replaces the rows instead of
        // adding to them.
        eduLayout.removeAllViews();
        if (profile.getUserInfo().getEduExperienceInfo() != null) {
            for (Profile.UserInfo.EduExperienceInfo edu : profile.getUserInfo().getEduExperienceInfo()) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.edit_archive_row, eduLayout, false);
                // Each row shows the school name and the time info joined by one space.
                row.setText(edu.getSchoolName() + " " + edu.getTimeInfo());
                row.setOnClickListener(v -> startHlActivityForResult(new Intent(this, EditEduInfoTemp.class)
                        .putExtra("Profile", profile).putExtra("edu", edu), 2));
                eduLayout.addView(row);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any request code; a cancelled editor, or one that returns no Profile, leaves the
        // screen as it is.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("Profile") != null) {
            showProfile((Profile) data.getSerializableExtra("Profile"));
        }
    }
}
