/*
 * Lets the signed-in user bind a mobile number. initData shows the current number only when the
 * extra isBindMobile is true and phoneNumber is non-empty. The bind button accepts a trimmed input
 * of exactly 11 characters and sends it, with the current user's sid and adSId, to BIND_MOBILE on
 * a BaseAsyncTask. On state 1 the screen returns RESULT_OK with the new number and closes;
 * otherwise it shows a network error or the server's message.
 */
package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.BaseAsyncTask;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机: shows the bound mobile ("isBindMobile", "phoneNumber") and binds a new one; the bound
 * number goes back to the caller under "phoneNumber".
 */
public class BindPhoneActivity extends BaseActivity {

    private TextView currentText;
    private EditText mobileEdit;
    private Button bindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_bind_phone, R.string.personal_info_mobile);
    }

    @Override
    protected void findView() {
        super.findView();
        currentText = (TextView) findViewById(R.id.tv_current_mobile);
        mobileEdit = (EditText) findViewById(R.id.edt_mobile);
        bindButton = (Button) findViewById(R.id.btn_bind_mobile);
    }

    @Override
    protected void initData() {
        super.initData();
        String phone = getIntent().getStringExtra("phoneNumber");
        // Both conditions are needed: a bound flag with an empty number also shows
        // bind_mobile_none.
        currentText.setText(getIntent().getBooleanExtra("isBindMobile", false) && !TextUtils.isEmpty(phone)
                ? getString(R.string.bind_mobile_current, phone) : getString(R.string.bind_mobile_none));
    }

    @Override
    protected void initListener() {
        super.initListener();
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = mobileEdit.getText().toString().trim();
                // Only the length of the trimmed text is checked. For example, "138 0000 0000" is
                // 13 characters and is refused.
                if (mobile.length() != 11) {
                    ToastUtil.showTextToast(BindPhoneActivity.this, getString(R.string.bind_mobile_wrong));
                    return;
                }
                new BaseAsyncTask<MessageBoardOperation>(BindPhoneActivity.this) {
                    @Override
                    public void prepare() {
                        // prepare shows the loading dialog, and handleResult hides it on every
                        // path.
                        showLoadingDialog();
                    }

                    @Override
                    protected MessageBoardOperation doInBackground(String... keys) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The keys are read by position, so they must match the order of execute's
                        // arguments below: sid, adSId, then mobile.
                        map.put("sid", keys[0]);
                        map.put("adSId", keys[1]);
                        map.put("mobile", keys[2]);
                        try {
                            return HttpUtil.request(Constants.Http.BIND_MOBILE, map, MessageBoardOperation.class, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception becomes null, which handleResult shows as a network
                            // error.
                            return null;
                        }
                    }

                    @Override
                    public void handleResult(MessageBoardOperation result) {
                        hideLoadingDialog();
                        if (result == null) {
                            ToastUtil.showNetworkError(BindPhoneActivity.this);
                        } else if (result.getState() == 1) {
                            // The caller reads the newly bound number from the phoneNumber extra
                            // of the result.
                            setResult(RESULT_OK, new Intent().putExtra("phoneNumber", mobile));
                            finish();
                        } else {
                            // A failed reply with no error text falls back to bind_mobile_wrong.
                            ToastUtil.showTextToast(BindPhoneActivity.this, TextUtils.isEmpty(result.getErrorInfo())
                                    ? getString(R.string.bind_mobile_wrong) : result.getErrorInfo());
                        }
                    }
                }.execute(getTaltatraApplication().getCurrentUser().getSid(),
                        getTaltatraApplication().getCurrentUser().getAdSId(), mobile);
            }
        });
    }
}
