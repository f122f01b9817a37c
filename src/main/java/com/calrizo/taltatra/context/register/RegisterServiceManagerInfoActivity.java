/*
 * Shows a service-manager contact card after registration. On start it requests WeChat contact
 * info and fills the title, avatar, QR code, descriptions and account number from the reply.
 * Tapping the QR code enlarges it, and a long press on the account copies it. The next button
 * requests a recommendation list and hands it to InviteHeliaoMemberActivity before finishing. Both
 * requests go through grpcController and come back through onSuccess or onFailure, which tell them
 * apart by the task id each one was sent with; both callbacks dismiss the loading dialog shown
 * before each request.
 */
package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.register.RegisterStep;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.context.room.ViewPhotoActivity;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RegisterServiceManagerInfoActivity extends BaseActivity {


    @BindView(R.id.register_title)
    TextView mRegisterTitle;
    @BindView(R.id.register_manager_avatar)
    ImageView mRegisterManagerAvatar;
    @BindView(R.id.register_manager_info)
    TextView mRegisterManagerInfo;
    @BindView(R.id.register_manager_qr_code)
    ImageView mRegisterManagerQrCode;
    @BindView(R.id.register_manager_tip)
    TextView mRegisterManagerTip;
    @BindView(R.id.register_manager_wechat_number)
    TextView mRegisterManagerWechatNumber;
    @BindView(R.id.register_manager_desc)
    TextView mRegisterManagerDesc;

    private ImageLoader imageLoader;
    /**
     * Set from the WeChat reply and read by the QR click; it stays null until that reply arrives.
     */
    private String qrCodeUrl;
    /**
     * Each id is drawn once per activity instance, so the two requests and their replies can be
     * told apart in onSuccess.
     */
    private int weixinTaskId = TaskManager.nextRequestId();
    private int recommendTaskId = TaskManager.nextRequestId();
    /**
     * Reused list that onSuccess refills and sends as the "PersonInfo" intent extra.
     */
    private ArrayList<RegisterStep.PersonInfo> personInfoList = new ArrayList<>();


    @Override
    protected void initData() {
        super.initData();
        imageLoader = ImageLoader.getInstance();
        if (null == materialDialogsUtil) {
            materialDialogsUtil = new MaterialDialogsUtil(RegisterServiceManagerInfoActivity.this);
        }
        // checkGrpcBeforeInvoke gates the request; when it returns false no dialog is shown and no
        // request is sent.
        if (checkGrpcBeforeInvoke(weixinTaskId)) {
            showLoadingDialog("加载中...");
            grpcController.getWeixinInfo(weixinTaskId);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRegisterManagerWechatNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String wechatNumber = mRegisterManagerWechatNumber.getText().toString();
                // An empty number returns false and leaves the long press unconsumed; otherwise
                // the text is copied and the event is consumed.
                if (TextUtils.isEmpty(wechatNumber)) {
                    return false;
                }
                new ContentUtil().copyToClipboard(RegisterServiceManagerInfoActivity.this, wechatNumber);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_register_serveice_manager_info);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoadingDialog(String content) {
        materialDialogsUtil.getLoadingBuilder(content).cancelable(false).build();
        materialDialogsUtil.show();
    }

    @Override
    public void onSuccess(int taskId, Object object) {
        super.onSuccess(taskId, object);
        // The dialog is dismissed before the null and finishing checks, so it does not stay up
        // after any reply, even an empty one.
        materialDialogsUtil.dismiss();
        if (object == null || isFinishing()) {
            return;
        }


        // Any id other than recommendTaskId is handled as the WeChat reply and cast to
        // WeixinResponse.
        if (taskId == recommendTaskId) {
            RegisterStep.RecommendReponse recommendResponse = (RegisterStep.RecommendReponse) object;
            // The local personInfoList shadows the field; clearing the field first means a second
            // reply replaces the list rather than appending to it.
            personInfoList.clear();
            List<RegisterStep.PersonInfo> personInfoList = recommendResponse.getPersonInfoList();
            this.personInfoList.addAll(personInfoList);
            Intent intent = new Intent(RegisterServiceManagerInfoActivity.this, InviteHeliaoMemberActivity.class);
            intent.putExtra("PersonInfo", this.personInfoList);
            startActivity(intent);
            finish();
        } else {
            RegisterStep.WeixinResponse weixinResponse = (RegisterStep.WeixinResponse) object;
            mRegisterTitle.setText(weixinResponse.getTitle());
            imageLoader.displayImage(weixinResponse.getNameFace(), mRegisterManagerAvatar, CacheManager.avatarOptions);
            mRegisterManagerInfo.setText(weixinResponse.getDesc());
            qrCodeUrl = weixinResponse.getQrCodeInfo().getOriginalUrl();
            GlideApp.with(this).load(qrCodeUrl).into(mRegisterManagerQrCode);
            mRegisterManagerDesc.setText(weixinResponse.getQrcodeDescOne());
            mRegisterManagerTip.setText(weixinResponse.getQrcodeDescTwo());
            mRegisterManagerWechatNumber.setText(weixinResponse.getAccount());
        }
    }

    @Override
    public void onFailure(int taskId, String errorMsg) {
        super.onFailure(taskId, errorMsg);
        materialDialogsUtil.dismiss();
        // Every failure shows the server's message as a toast and leaves the screen as it is, so
        // the user can tap again.
        ToastUtil.show(RegisterServiceManagerInfoActivity.this, errorMsg);
    }

    @OnClick({R.id.register_job_heliao_btn, R.id.register_manager_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_job_heliao_btn:
                requestRecommend();
                break;
            case R.id.register_manager_qr_code:
                Intent intent = new Intent(RegisterServiceManagerInfoActivity.this, ViewPhotoActivity.class);
                // ID 0 selects the first entry of middlePics, which holds only the QR code URL;
                // before the WeChat reply arrives that entry is null.
                intent.putExtra("ID", 0);
                CharSequence[] middlePics = {qrCodeUrl};
                intent.putExtra("middlePics", middlePics);
                startActivity(intent);
                break;
        }
    }

    private void requestRecommend() {
        if (checkGrpcBeforeInvoke(recommendTaskId)) {
            showLoadingDialog("加载中...");
            // The recommendation request is sent with the count 5, under the task id that
            // onSuccess checks to open the invite screen.
            grpcController.getRecommendList(recommendTaskId, 5);
        }
    }
}
