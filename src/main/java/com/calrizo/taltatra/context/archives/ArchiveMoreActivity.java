/*
 * Offers actions on another member, opened with a serialized Profile. A remark editor is opened
 * for his sid. When the profile marks him as a connection, a delete button is also offered behind
 * a confirm dialog. Deleting runs DeleteFriendTask with his sid: on state 1 the screen returns
 * RESULT_OK with isDeleted true and closes, otherwise it stays open with an error toast.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.friendtag.RemarkInfoActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.MessageBoardOperationWithErroInfo;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.utils.ToastUtil;

/**
 * What one can do about another member from his home page (extra profile): set his remark, or
 * delete him as a friend (the result then carries isDeleted).
 */
public class ArchiveMoreActivity extends BaseActivity {
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_archive_more, R.string.archive_more);
    }

    @Override
    protected void initData() {
        // The profile extra is required; without it the next line throws on null.
        profile = (Profile) getIntent().getSerializableExtra("profile");
        findViewById(R.id.archive_more_delete).setVisibility(profile.isConnection() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.archive_more_remark).setOnClickListener(v ->
                startHlActivity(new Intent(this, RemarkInfoActivity.class).putExtra("sid", profile.getUserInfo().getSid())));
        // The confirm dialog names the member, and only its positive button starts the deletion.
        findViewById(R.id.archive_more_delete).setOnClickListener(v -> materialDialogsUtil
                .getBuilder(getString(R.string.archive_delete_friend_confirm, profile.getUserInfo().getName()))
                .onPositive((dialog, which) -> deleteFriend())
                .show());
    }

    private void deleteFriend() {
        new DeleteFriendTask(this) {
            @Override
            public void prepare() {
                // The dialog opened here is closed first thing in handleResult, on every outcome.
                showMaterialLoadingDialog();
            }

            @Override
            public void handleResult(MessageBoardOperationWithErroInfo result) {
                hideMaterialLoadingDialog();
                // null means the request failed outright; a state other than 1 carries the
                // server's reason, shown as it is.
                if (result == null) {
                    ToastUtil.showNetworkError(ArchiveMoreActivity.this);
                } else if (result.getState() == 1) {
                    setResult(RESULT_OK, new Intent().putExtra("isDeleted", true));
                    finish();
                } else {
                    ToastUtil.showToast(ArchiveMoreActivity.this, result.getErrorInfo());
                }
            }
        }.execute(profile.getUserInfo().getSid());
    }
}
