/*
 * Screen where the user writes a reply to a public or private help request and sends it through
 * SeekHelpGrpcController. launch puts helpId and isPrivate into the intent; findView reads them to
 * pick the title, hint and whether the tip banner shows. onCreate starts a location lookup whose
 * callback stores the address sent with the reply. The confirm menu item calls publish, which
 * registers this activity with TaskManager under a shared taskId and shows a loading dialog.
 * onSuccess and onFailure close that dialog; success also posts a refresh event and finishes.
 */
package com.calrizo.taltatra.context.seekhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.eventbusbean.SeekHelpPageRefreshEvent;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.http.grpc.SeekHelpGrpcController;
import com.calrizo.taltatra.utils.BaiLocationHelp;
import com.calrizo.taltatra.utils.EmojiInputFilter;
import com.calrizo.taltatra.utils.KeyBoardUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextNumLimitView;
import com.calrizo.taltatra.view.TextView;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 回答公开或私有帮帮的页面
 */
public class AnswerSeekHelpActivity extends BaseActivity {
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tnl_content)
    TextNumLimitView tnlContent;
    @BindView(R.id.rhb_tip_content)
    TextView rhbTipContent;
    @BindView(R.id.publish_seek_help_tip)
    LinearLayout publishSeekHelpTip;

    /**
     * Static, so one id is taken when the class loads and shared by every instance; the in-flight
     * check in publish therefore applies across instances.
     */
    private static final int taskId = TaskManager.nextRequestId();
    private SeekHelpGrpcController grpcController = new SeekHelpGrpcController();
    private int helpId;
    private boolean isPrivate;
    /**
     * Stays empty until the location callback fires, so a reply sent quickly goes out with an
     * empty address.
     */
    private String address = "";
    private BaiLocationHelp locationHelper;

    public static void launch(Context context, int helpId, boolean isPrivate) {
        Intent intent = new Intent(context, AnswerSeekHelpActivity.class);
        intent.putExtra("helpId", helpId);
        intent.putExtra("isPrivate", isPrivate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_answer_seekhelp);
        ButterKnife.bind(this);
        locationHelper = new BaiLocationHelp();
        // The method reference adapts setAddress to the Kotlin function type the location helper
        // takes.
        locationHelper.startLocation(getContext(), this::setAddress);
    }

    private Unit setAddress(String address) {
        this.address = address;
        return null;
    }

    @Override
    protected void findView() {
        super.findView();
        // Missing extras fall back to helpId 0 and a public reply.
        helpId = getIntent().getIntExtra("helpId", 0);
        isPrivate = getIntent().getBooleanExtra("isPrivate", false);
        setTextValue(getString(isPrivate ? R.string.answerSeekHelps : R.string.answerSeekHelp));
        edtContent.setHint(isPrivate ? R.string.answerSeekHelpPrivateHint : R.string.answerSeekHelpHint);
        // Emoji are filtered out and input is hard-capped at 800 characters, the same limit the
        // counter below watches; the two numbers must change together.
        edtContent.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(800)});
        tnlContent.setWatchTextView(edtContent, 800);
        if (isPrivate) {
            publishSeekHelpTip.setVisibility(View.GONE);
        } else {
            publishSeekHelpTip.setVisibility(View.VISIBLE);
            // The tip text's format placeholder is filled with the answer-help string.
            rhbTipContent.setText(String.format(getString(R.string.rhb_tip_content), getString(R.string.answerSeekHelp)));
        }
        edtContent.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared confirm-only menu item is forced visible here.
        menu.findItem(R.id.action_confirm).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_confirm) {// 完成
            // The soft keyboard is hidden before the loading dialog appears.
            KeyBoardUtil.hideSoftKeyboard(edtContent, this);
            publish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void publish() {
        // A registered callback for taskId means a reply is already in flight, so repeated taps on
        // confirm are ignored.
        if (TaskManager.getInstance().hasCallback(taskId)) {
            return;
        }
        String content = edtContent.getText().toString();
        // Rejects both empty and whitespace-only input; for example "   " trims to empty and shows
        // the prompt toast.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast(this, "请输入内容");
            return;
        }
        showMaterialLoadingDialog(R.string.loading, false);
        // The callback is registered before the request is sent. This registration is also what
        // the duplicate check above looks for.
        TaskManager.getInstance().addCallback(this, taskId);
        grpcController.requestReplyAssistV2(taskId, helpId, content, isPrivate, address);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        hideMaterialLoadingDialog();
        // Only a response for this taskId shows the success toast, posts the refresh event and
        // closes the screen.
        if (requestId == taskId) {
            ToastUtil.showToastRes(this, isPrivate ? R.string.answerHelpSuccessHint : R.string.answerSeekHelpSuccessHint);
            EventBus.getDefault().post(new SeekHelpPageRefreshEvent(4));
            finish();
        }
    }

    @Override
    public void onFailure(int requestId, String errorMessage) {
        super.onFailure(requestId, errorMessage);
        hideMaterialLoadingDialog();
        // Failure closes the dialog and shows the server's message whatever the requestId.
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) locationHelper.stopLocation();
        // Removing the callbacks keeps a late response from reaching this destroyed activity and
        // clears the in-flight guard.
        TaskManager.getInstance().removeCallbacks(taskId);
    }
}
