/*
 * Builds an invitation text and hands it to the system share chooser. On the share click,
 * invitation_code_share is formatted with the user's name, and the user's note is appended on a
 * new line when one was written.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;

/**
 * 邀请码（和小秘的通知 bizType 4 打开）：写一段邀请的话，分享出去。
 */
public class InvitationCodeActivity extends BaseActivity<Object> {
    private EditText inputEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_invitation_code, R.string.invitation_code_title);
    }

    @Override
    protected void findView() {
        inputEt = findViewById(R.id.invitationCode_input_et);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.invitationCode_share_btn).setOnClickListener(v -> {
            UserInfo user = TaltatraApplication.getInstance().getUserInfo();
            String note = inputEt.getText().toString().trim();
            // Without user info the name slot is empty. An empty or all-space note adds nothing;
            // otherwise a newline and the trimmed note follow the formatted line.
            String text = getString(R.string.invitation_code_share, user == null ? "" : user.getName())
                    + (TextUtils.isEmpty(note) ? "" : "\n" + note);
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // The chooser is titled with the screen's title, and the user picks which app receives
            // the plain text.
            startActivity(Intent.createChooser(send, getString(R.string.invitation_code_title)));
        });
    }
}
