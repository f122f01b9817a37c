/*
 * Shows a bottom dialog of share targets for one Assist.AssistInfo item. showMenu stores the item
 * and an optional picture URL, then shows the dialog. onClick is wired up by
 * ShareSeekHelpMenu_ViewBinding through ButterKnife.bind in onCreate; it reads those fields to
 * build the share call for the tapped row and then dismisses. Because onClick uses assistInfo
 * without a null check, the dialog has to be opened through showMenu rather than a plain show().
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatra.heliao.idl.assist.Assist;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.ShareUtil;

public class ShareSeekHelpMenu extends Dialog {


    /**
     * Set only by showMenu and read by onClick; it stays null until the first showMenu call with a
     * non-null item.
     */
    private Assist.AssistInfo assistInfo;
    private String picUrl;
    private ShareUtil shareUtil;

    public ShareSeekHelpMenu(Context context) {
        super(context, R.style.BottomMenuDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_seek_help_menu);
        // Must come after setContentView. The one-argument binding constructor looks up the
        // clickable rows in the window's decor view, which holds them only once the layout is set.
        ButterKnife.bind(this);

        // 弹窗贴底并占满屏幕宽度
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);

    }

    public void showMenu(Assist.AssistInfo assistInfo, String picUrl) {

        // A null item returns without showing, so the fields and the dialog's visibility stay as
        // they were.
        if (assistInfo == null) {
            return;
        }
        this.assistInfo = assistInfo;
        this.picUrl = picUrl;

        show();
    }


    @OnClick({R.id.renmaiQuanLl, R.id.renmaiFriendLl, R.id.weixinLl, R.id.friendLl, R.id.item_popupwindows_cancel})
    protected void onClick(View view) {
        // The cancel id has no case and simply falls through to dismiss below, as every other tap
        // does.
        switch (view.getId()) {
            // This case and the next build the same ShareUtil and differ only in the flag passed
            // to share.
            case R.id.weixinLl:
                shareUtil = new ShareUtil(getContext(), assistInfo.getTitle(), 0, assistInfo.getH5Url(), assistInfo.getContent());
                shareUtil.share(false);
                break;
            case R.id.friendLl:
                shareUtil = new ShareUtil(getContext(), assistInfo.getTitle(), 0, assistInfo.getH5Url(), assistInfo.getContent());
                shareUtil.share(true);
                break;
            case R.id.renmaiQuanLl:
                ShareUtil.shareToDynamic(getContext(), assistInfo.getH5Url(), assistInfo.getContent(), picUrl, assistInfo.getTitle(), null);
                break;
            case R.id.renmaiFriendLl:
                ShareUtil.shareToContacts(getContext(), assistInfo.getH5Url(), assistInfo.getTitle(), assistInfo.getContent(), picUrl, 1);
                break;
        }
        dismiss();
    }
}
