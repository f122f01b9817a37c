/*
 * Shows a full-width dialog at the bottom of the screen with two share rows and a cancel button.
 * show parses a JSON string into ShareData with Gson and opens the dialog only when that yields an
 * object; otherwise it shows a toast. One row passes ShareData fields to
 * ShareUtil.shareMiniProgram and the other to ShareUtil.shareToContacts. Every click, cancel
 * included, dismisses the dialog.
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.ShareUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

public class GiveCouponMenu extends Dialog {

    private Context context;

    @BindView(R.id.ly_share_heliao_friend)
    LinearLayout lyShareHeliaoFriend;

    @BindView(R.id.ly_share_wechat)
    LinearLayout lyShareWechat;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Replaced on each show call. The share methods do nothing while it is null.
     */
    private ShareData shareData;

    private Gson gson;

    public GiveCouponMenu(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        setContentView(R.layout.drawer_dialog_give_coupon);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // Display width in pixels, used below to make the dialog span the screen.
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        gson = new Gson();
    }

    /**
     * Any Throwable, such as malformed JSON, yields null, as does a null result from Gson; show
     * treats both the same way.
     */
    private ShareData fromJson(String shareDataStr) {
        ShareData shareData = null;
        try {
            shareData = gson.fromJson(shareDataStr, ShareData.class);
        } catch (Throwable e) {
            return null;
        }

        return shareData;
    }

    private void shareToHLFriends() {
        if (shareData == null) {
            return;
        }

        // Uses only the webpage fields of ShareData, with a fixed 2 as the last argument.
        ShareUtil.shareToContacts(context, shareData.getWebpageUrl(),
                shareData.getWebpageTitle(), shareData.getWebpageTitle(), shareData.getWebpageImage(), 2);

    }

    private void shareToWeChat() {
        if (shareData == null) {
            return;
        }
        // Only a miniprogramType of exactly "release" gives 0. debug, any other value or a missing
        // field keeps 2.
        int proType = 2;
        if ("release".equals(shareData.getMiniprogramType())) {
            // 正式版小程序
            proType = 0;
        }

        // webpageUrl is read from the field directly; the other values come through getters.
        ShareUtil.shareMiniProgram(context, shareData.webpageUrl, proType, shareData.getUserName(),
                shareData.getPath(), shareData.getWxShareTitle(), shareData.getWxShareImage());
    }

    @OnClick({R.id.ly_share_wechat, R.id.ly_share_heliao_friend, R.id.btn_cancel})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_share_wechat:
                shareToWeChat();
                break;
            case R.id.ly_share_heliao_friend:
                shareToHLFriends();
                break;
            // Cancel and unknown ids share the default branch, so they only dismiss.
            case R.id.btn_cancel:
            default:
                break;
        }
        // Runs after every branch, so the dialog closes whether or not a share was started.
        dismiss();
    }

    public void show(String shareDataStr) {
        shareData = fromJson(shareDataStr);

        // Unparseable or missing data leaves the dialog hidden and shows a toast instead.
        if (shareData == null) {
            ToastUtil.showToast("赠送信息为空，请重试");
            return;
        }
        super.show();
        // Starts loading the WeChat share image after the dialog is visible. With a null listener,
        // nothing here uses the loaded result.
        ImageLoader.getInstance().loadImage(shareData.getWxShareImage(), null);
    }

    /**
     * Gson fills these fields by name from the JSON. Fields absent there stay null, or false for
     * withShareTicket.
     */
    public static class ShareData implements Serializable {
        private String webpageUrl;
        private String webpageImage;
        private String webpageTitle;
        private String webpageDesc;
        /**
         * 是否需要分享卡券的标识，true代表此分享消息带卡券
         */
        private boolean withShareTicket;
        private String userName;
        private String path;
        /**
         * 分享卡片标题
         */
        private String wxShareTitle;

        /**
         * 分享卡券图片
         */
        private String wxShareImage;

        /**
         * 小程序 type
         * debug（开发预览版）
         * release（启用版）
         */
        private String miniprogramType;

        public String getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public String getUserName() {
            return userName;
        }

        public String getWebpageDesc() {
            return webpageDesc;
        }

        public String getWebpageImage() {
            return webpageImage;
        }

        public String getWebpageTitle() {
            return webpageTitle;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public String getWxShareImage() {
            return wxShareImage;
        }

        public String getWxShareTitle() {
            return wxShareTitle;
        }

        public boolean isWithShareTicket() {
            return withShareTicket;
        }
    }
}
