/*
 * Edits one of two tag lists of the current user's profile, picked by the boolean extra
 * "toProvide": true edits the preferred tags, false the aim tags. The tags of the "Profile" extra
 * are shown as one comma-joined text; saving splits it back into an array, posts it with the
 * user's sid and adSId, and on success fetches the profile again with ProfileTask. The loading
 * dialog opened before the post stays up through that second fetch and closes in whichever step
 * ends the chain. The refreshed profile is returned as the result, while leaving without saving
 * just finishes.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我能提供 ("toProvide") / 我想获得 ("toGet"): the tags of the "Profile" extra, one text split at
 * commas; after a save the profile is fetched again and given back under "Profile".
 */
public class EditProvideGetInfo extends EditBaseActivity {

    private EditText tagsEdit;
    private boolean toProvide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setMyContentView because it also picks the screen title.
        toProvide = getIntent().getBooleanExtra("toProvide", false);
        setMyContentView(R.layout.edit_tags_activity, toProvide ? R.string.preview_resume_provide : R.string.preview_resume_want_get);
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
        if (profile == null || profile.getUserInfo() == null) {
            return;
        }
        List<String> titles = new ArrayList<String>();
        // Each branch reads only the list that matches the mode, so a null list for the active
        // mode leaves the text empty.
        if (toProvide && profile.getUserInfo().getPreferredTagInfo() != null) {
            for (Profile.UserInfo.PreferredTagInfo tag : profile.getUserInfo().getPreferredTagInfo()) {
                titles.add(tag.getTitle());
            }
        } else if (!toProvide && profile.getUserInfo().getAimTagInfo() != null) {
            for (Profile.UserInfo.AimTagInfo tag : profile.getUserInfo().getAimTagInfo()) {
                titles.add(tag.getTitle());
            }
        }
        // Joined with the full-width comma; splitTags accepts both widths, so the text
        // round-trips: titles "A" and "B" become "A，B" and split back into the same two tags.
        tagsEdit.setText(TextUtils.join("，", titles));
    }

    @Override
    public void confirmExit() {
        super.confirmExit();
        finish();
    }

    @Override
    public void saveProfile() {
        super.saveProfile();
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("sid", getTaltatraApplication().getCurrentUser().getSid());
        map.put("adSId", getTaltatraApplication().getCurrentUser().getAdSId());
        // Sent as a String array, which is empty when the text holds only commas and spaces.
        map.put("tags", splitTags(tagsEdit.getText().toString()));
        new BaseAsyncTask<MessageBoardOperation>(this) {
            @Override
            public void prepare() {
                showLoadingDialog();
            }

            @Override
            protected MessageBoardOperation doInBackground(String... keys) {
                try {
                    // The mode picks the endpoint: toProvide posts to EDIT_PREFERRED_TAGS,
                    // otherwise to EDIT_AIM_TAGS; an exception becomes null and is reported as a
                    // network error.
                    return HttpUtil.request(toProvide ? Constants.Http.EDIT_PREFERRED_TAGS : Constants.Http.EDIT_AIM_TAGS,
                            map, MessageBoardOperation.class, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void handleResult(MessageBoardOperation result) {
                // The dialog is hidden here only on failure; on success it stays open for
                // ProfileTask, which hides it.
                if (result == null || result.getState() != 1) {
                    hideLoadingDialog();
                    ToastUtil.showResToast(EditProvideGetInfo.this, R.string.net_error_tip);
                    return;
                }
                // The current user's sid is passed twice, as the viewed member and as the viewer,
                // followed by the adSId, matching the argument order of fetchProfileByViewSId.
                new ProfileTask().execute(getTaltatraApplication().getCurrentUser().getSid(),
                        getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId());
            }
        }.execute();
    }

    /** The tags of a text written with commas (either width) between them, blanks left out. */
    static String[] splitTags(String text) {
        List<String> tags = new ArrayList<String>();
        // The character class matches either an ASCII or a full-width comma and each piece is
        // trimmed, so " a ,，b " splits into " a ", "" and "b " and yields ["a", "b"]; the empty
        // piece from the doubled comma is dropped.
        for (String tag : text.split("[,，]")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        return tags.toArray(new String[0]);
    }

    @SuppressLint("StaticFieldLeak")
    class ProfileTask extends AsyncTask<String, Void, Profile> {
        @Override
        protected Profile doInBackground(String... params) {
            try {
                return getTaltatraApplication().getProfileService().fetchProfileByViewSId(params[0], params[1], params[2], EditProvideGetInfo.this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Profile result) {
            // The dialog closes whatever the outcome; on success the fresh profile goes back to
            // the caller under "Profile" and the screen closes, while on failure it stays open so
            // the user can save again.
            hideLoadingDialog();
            if (result != null && result.getState() == 1 && result.getUserInfo() != null) {
                setResult(RESULT_OK, new Intent().putExtra("Profile", result));
                finish();
            } else {
                ToastUtil.showNetworkError(EditProvideGetInfo.this);
            }
        }
    }
}
