/*
 * Shows the user's own QR code. initData puts the user's name in the name view and runs
 * GetSelfTwoDimenCodeTask with the user's sid, adSId and sid again. It then loads the returned QR
 * image address into the image view through Glide, or shows a server-error toast.
 */
package com.calrizo.taltatra.context.more;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.GlideApp;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.SelfTwoDimenCodeMessageBoardOperation;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.TextView;

/**
 * 我的二维码：别人扫码可查看我的档案
 */
public class TwoDimencodeActivity extends BaseActivity<Object> {

    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_share_dimcode_tip)
    TextView tvShareTip;
    @BindView(R.id.ly_share_chat)
    LinearLayout lyShareWechat;
    @BindView(R.id.ly_share_chat_circle)
    LinearLayout lyShareWechatCircle;
    @BindView(R.id.ly_share_relationship)
    LinearLayout lyShareHeliaoFriend;
    @BindView(R.id.ly_share_dongtai)
    LinearLayout lyShareDynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_two_dimencode, R.string.two_dimencode_title);
    }

    @Override
    protected void initData() {
        super.initData();
        UserInfo userInfo = getTaltatraApplication().getUserInfo();
        tvCircleName.setText(userInfo.getName());
        // An anonymous task: prepare shows nothing before the request, and handleResult receives
        // the parsed answer.
        new GetSelfTwoDimenCodeTask(this) {
            @Override
            public void prepare() {
            }

            @Override
            public void handleResult(SelfTwoDimenCodeMessageBoardOperation result) {
                // Only state 1 counts as success; a null result and any other state show the same
                // server-error toast.
                if (result != null && result.getState() == 1) {
                    GlideApp.with(TwoDimencodeActivity.this).load(result.getQrcode()).into(ivQrCode);
                } else {
                    ToastUtil.showToast(TwoDimencodeActivity.this, R.string.server_error);
                }
            }
        }.execute(userInfo.getSid(), userInfo.getAdSId(), userInfo.getSid());
    }
}
