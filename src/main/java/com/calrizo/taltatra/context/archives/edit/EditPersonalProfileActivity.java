/*
 * Lets the user edit their professional summary text. The text arrives in the "professionals"
 * intent extra, and a counter shows its length. saveProfile shows loading dialog 1 and sends sid,
 * adSId and the trimmed text through EditSummaryInfoProfessionTask. If the reply state is 1,
 * ProfileTask refetches the profile, broadcasts it and returns it as the activity result before
 * finishing; any other outcome closes the dialog and shows a toast. confirmExit uses
 * contentChanged to decide whether to prompt before leaving, and onDestroy cancels both tasks.
 */
package com.calrizo.taltatra.context.archives.edit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.archives.edit.task.EditSummaryInfoProfessionTask;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

import java.util.concurrent.Executors;

/**
 * 编辑专业概述
 */
@SuppressLint("DefaultLocale")
public class EditPersonalProfileActivity extends EditBaseActivity {

    @BindView(R.id.content_edt)
    EditText contentEdt;

    @BindView(R.id.tv_char_total)
    TextView tvCharTotal;

    private ProfileTask profileTask;
    private EditSummaryInfoProfessionTask summaryTask;

    /**
     * The text watcher sets this to true on any change, and nothing resets it, so one edit makes
     * confirmExit prompt from then on.
     */
    private boolean contentChanged = false;

    @Override
    protected void initData() {
        super.initData();
        setTextValue("个人简介");
        String professionals = getIntent().getStringExtra("professionals");
        if (!TextUtils.isEmpty(professionals)) {
            // The counter uses the untrimmed length, so a 45-character extra shows "45/200".
            tvCharTotal.setText(String.format("%d/200", professionals.length()));
            contentEdt.setText(professionals);
            // The cursor goes to the trimmed length, so with trailing spaces it lands before them
            // rather than at the very end.
            contentEdt.setSelection(contentEdt.getText().toString().trim().length());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        contentEdt.addTextChangedListener(new EditTextListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_edit_personal_profile);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the non-cancelable loading dialog. saveProfile shows it, and it is removed
        // either on a failed save or in ProfileTask.onPostExecute; every other id yields no
        // dialog.
        switch (id) {
            case 1:
                MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(this);
                return materialDialogsUtil.getLoadingBuilder(R.string.editing_text).cancelable(false).build();
            default:
                break;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts a running worker thread; for ProfileTask it means
        // onPostExecute is not called on the destroyed activity.
        if (summaryTask != null && !summaryTask.isCancelled()) {
            summaryTask.cancel(true);
        }
        if (profileTask != null && !profileTask.isCancelled()) {
            profileTask.cancel(true);
        }
    }

    @Override
    public void confirmExit() {
        super.confirmExit();
        // The positive button saves, and the activity closes only if the profile refetch succeeds.
        // The neutral button closes the activity without saving.
        if (contentChanged) {
            MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(this);
            materialDialogsUtil
                    .getBuilder(R.string.wanneng_dlg_title, getString(R.string.exit_create_new), R.string.save_and_exit, R.string.wanneng_cancel).neutralText(R.string.wanneng_queding)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            saveProfile();
                        }
                    })
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                            overridePendingTransition(2130771992, R.anim.slide_out_right);

                        }
                    });
            materialDialogsUtil.show();
        } else {
            finish();
            overridePendingTransition(2130771992, R.anim.slide_out_right);

        }
    }

    @Override
    public void saveProfile() {
        super.saveProfile();
        summaryTask = new EditSummaryInfoProfessionTask(this) {

            @Override
            public void prepare() {
                super.prepare();
                // The dialog stays up through the whole save-and-refetch chain when the save
                // succeeds.
                showDialog(1);
            }

            @Override
            public void handleResult(MessageBoardOperation messageBoardOperation) {
                super.handleResult(messageBoardOperation);
                // A null reply means the HTTP request threw.
                if (messageBoardOperation == null) {
                    removeDialog(1);
                    ToastUtil.showNetworkError(EditPersonalProfileActivity.this);
                } else if (messageBoardOperation.getState() == 1) {
                    // The loading dialog is deliberately left open here; ProfileTask removes it
                    // when the refetch ends. The current user's sid is passed as both the first
                    // and second argument, and adSId as the third.
                    profileTask = new ProfileTask();
                    profileTask.executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(),
                            getTaltatraApplication().getCurrentUser().getSid(),
                            getTaltatraApplication().getCurrentUser().getAdSId());

                } else if (messageBoardOperation.getState() == -3) {
                    removeDialog(1);
                    ToastUtil.showTextToast(EditPersonalProfileActivity.this, "个人简介不能为空");
                } else if (messageBoardOperation.getState() == -4) {
                    removeDialog(1);
                    ToastUtil.showTextToast(EditPersonalProfileActivity.this, "个人简介长度过长，长度不能超过500个字");
                } else {
                    removeDialog(1);
                    ToastUtil.showResToast(EditPersonalProfileActivity.this, R.string.net_error_tip);
                }
            }
        };
        // The arguments are sid, adSId, then the trimmed text, so text made only of whitespace is
        // sent as an empty string.
        summaryTask.executeOnExecutor(Executors.newCachedThreadPool(), getTaltatraApplication().getCurrentUser().getSid(), getTaltatraApplication().getCurrentUser().getAdSId(), contentEdt.getText().toString().trim());
    }

    class EditTextListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            contentChanged = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The raw length counts spaces and is never capped, so "abc " shows "4/200", and 250
            // characters show "250/200".
            int number = s.length();
            tvCharTotal.setText(String.format("%d/200", number));
        }

    }

    @SuppressLint("StaticFieldLeak")
    class ProfileTask extends AsyncTask<String, Void, Profile> {

        @Override
        protected Profile doInBackground(String... params) {
            try {
                return getTaltatraApplication().getProfileService().fetchProfileByViewSId(params[0], params[1], params[2], EditPersonalProfileActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Profile profile) {
            super.onPostExecute(profile);
            // The loading dialog is removed first on every outcome, including a failed refetch.
            removeDialog(1);
            if (profile != null) {
                // If the state is not 1 or the user info is missing, nothing else happens, and the
                // activity stays open without a message.
                if (1 == profile.getState() && profile.getUserInfo() != null) {
                    // The broadcast lets other screens refresh their copy, while setResult hands
                    // the same Profile back to whichever activity started this one.
                    Intent intent = new Intent("com.taltatra.refresh_archieve");
                    intent.putExtra("Profile", profile);
                    EditPersonalProfileActivity.this.sendBroadcast(intent);
                    intent = new Intent();
                    intent.putExtra("Profile", profile);
                    EditPersonalProfileActivity.this.setResult(RESULT_OK, intent);
                    EditPersonalProfileActivity.this.finish();
                    EditPersonalProfileActivity.this.overridePendingTransition(2130771992, R.anim.slide_out_right);

                }
            } else {
                ToastUtil.showNetworkError(EditPersonalProfileActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
}
