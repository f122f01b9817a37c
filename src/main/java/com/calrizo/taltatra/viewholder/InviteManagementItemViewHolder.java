/*
 * Shows one row of the invitation list. convert takes the row object, keeps it when it is an
 * Invitees, and passes it to bindInvitee. bindInvitee fills the avatar, badge, name, a
 * title/company line, the date, the message and the status text, then shows or hides the invite
 * button. It also sets a source label and a click listener. The listener opens AddFriendAct using
 * the sid and fromType fields as they stand at click time, which means the values from the latest
 * bind. The holder reuses its fields across binds.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.InviteManagementBean;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.AddFriendAct;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.view.TextView;

/**
 * 邀约管理item
 */

public class InviteManagementItemViewHolder extends RecyclerHolder {

    @BindView(R.id.invite_time_tv)
    TextView inviteTimeTv;
    @BindView(R.id.addpurpose_txt)
    TextView addpurposeTxt;
    @BindView(R.id.addmessage_txt)
    TextView addmessageTxt;
    @BindView(R.id.invite_txt)
    TextView inviteTxt;
    @BindView(R.id.read_txt)
    TextView readTxt;
    @BindView(R.id.added_txt)
    TextView addedTxt;
    @BindView(R.id.avatar_img)
    ImageView avatarImg;
    @BindView(R.id.vip_image)
    ImageView vipImage;
    @BindView(R.id.username_txt)
    TextView usernameTxt;
    private Context context;
    private String sid, avatarUrl;
    private int accountType, fromType;
    private boolean realName;
    private String name, company, title, content, statusText;
    private long time;
    private int status;
    private InviteManagementBean.Invitees invitee;

    /**
     * Views are bound after the super constructor runs; context is kept for resources and for
     * starting the activity.
     */
    public InviteManagementItemViewHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(context, itemView, adapter);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    private void bindInvitee(InviteManagementBean.Invitees invitee) {
        // A null invitee returns early, leaving the views as they were.
        if (invitee == null) {
            return;
        }
        sid = invitee.getToSid();
        avatarUrl = invitee.getUserface();
        // An empty URL skips loading. Any exception from the loader is printed and binding
        // continues.
        if (!TextUtils.isEmpty(avatarUrl)) {
            try {
                imageLoader.displayImage(avatarUrl, avatarImg, CacheManager.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        accountType = invitee.getAccountType();
        realName = invitee.isRealName();
        // The badge is hidden before the switch, so a reused row does not keep an old badge; type
        // 0 without real name stays hidden.
        vipImage.setVisibility(View.GONE);
        switch (accountType) {
            case 0:
                if (realName) {
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.archive_realname);

                }
                break;
            case 1:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.archive_vip_1);
                break;
            case 2:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.archive_vip_2);
                break;
            case 3:
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.archive_vip_3);
                break;
            default:
                vipImage.setVisibility(View.GONE);
        }
        name = invitee.getName();
        usernameTxt.setText(name);
        company = invitee.getCompany();
        // Null or empty values are turned into "" so the checks below can compare against "".
        company = TextUtils.isEmpty(company) ? "" : company;
        title = invitee.getTitle();
        title = TextUtils.isEmpty(title) ? "" : title;
        // If either part is empty, concatenation shows only the other part. For example, "" and
        // "CTO" give "CTO", while company "Acme" with title "CTO" gives "CTO / Acme", with the
        // title first.
        if ("".equals(company) || "".equals(title)) {
            addpurposeTxt.setText(company + title);
        } else {
            addpurposeTxt.setText(title + " / " + company);
        }
        time = invitee.getTime();
        inviteTimeTv.setText(DateUtil.formatTimeWithPattern(time, "yyyy-MM-dd"));
        content = invitee.getContent();
        addmessageTxt.setText(content);
        status = invitee.getStatus();
        statusText = invitee.getStatusStr();
        // Statuses 1, 2 and 3 hide the invite button and give the status text a fixed ARGB colour.
        // Any other status shows the button and uses the bottom_textColor resource.
        if (status == 1 || status == 2 || status == 3) {
            inviteTxt.setVisibility(View.GONE);
            readTxt.setTextColor(Color.parseColor("#FF069B00"));
        } else {
            inviteTxt.setVisibility(View.VISIBLE);
            readTxt.setTextColor(context.getResources().getColor(R.color.bottom_textColor));
        }
        readTxt.setText(statusText);
        fromType = invitee.getFromType();
        String fromTypeStr = "来源：";
        // Types 0 to 9 each add a label; any other value leaves only the prefix.
        switch (fromType) {
            case 0:
                fromTypeStr += "找人脉";
                break;
            case 1:
                fromTypeStr += "网站";
                break;
            case 2:
                fromTypeStr += "人脉搜索";
                break;
            case 3:
                fromTypeStr += "档案二维码扫描";
                break;
            case 4:
                fromTypeStr += "名片扫描";
                break;
            case 5:
                fromTypeStr += "附近的人脉";
                break;
            case 6:
                fromTypeStr += "人脉推荐";
                break;
            case 7:
                fromTypeStr += "群";
                break;
            case 8:
                fromTypeStr += "邮箱通讯录";
                break;
            case 9:
                fromTypeStr += "手机通讯录";
                break;
        }
        addedTxt.setText(fromTypeStr);
        // Each bind sets a new listener that replaces the previous one. Because sid and fromType
        // are fields, a click uses the values from the most recent bind.
        inviteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddFriendAct.class);
                intent.putExtra("isFrom", fromType);
                intent.putExtra("mSid", sid);
                intent.putExtra("addfriend_from", "inviteManage");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void convert(RecyclerHolder holder, final Object o, int position) {
        // If holder or o is null, nothing is bound.
        if (holder == null) {
            return;
        }
        if (o == null) {
            return;
        }
        // If o is not an Invitees, the earlier invitee is kept and bound again, and bindInvitee
        // does nothing when there has been none.
        if (o instanceof InviteManagementBean.Invitees) {
            invitee = (InviteManagementBean.Invitees) o;
        }
        bindInvitee(invitee);
    }
}
